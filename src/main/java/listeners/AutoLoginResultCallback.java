/*
 * Retrofit callback for the auto-login request sent from AutoLoginActivity. On code 3000 or 98 it
 * either reports back to settings, when the screen was opened from settings, or saves the login,
 * applies the TMS settings, syncs TMS messages for the member number and opens SCWebViewActivity
 * flagged as a splash start. Other codes show the server message in a dialog, and a network
 * failure shows a fixed failure toast. The doAutoLogin progress view is dismissed on all paths
 * except the settings return.
 */
package listeners;

import android.content.Intent;

import com.samsung.hwmobile.R;
import com.belrelor.com.belrelor.welfare.SCWebViewActivity;
import com.belrelor.com.belrelor.welfare.application.HppApplication;
import com.belrelor.com.belrelor.welfare.view.AutoLoginActivity;

import kotlin.jvm.internal.Intrinsics;
import app.model.AppService;
import app.model.ResultDTO;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.tms.TmsManager;
import app.common.AlertDialogBuilder;

public final class AutoLoginResultCallback implements Callback<ResultDTO> {
    public final AutoLoginActivity activity;

    public AutoLoginResultCallback(AutoLoginActivity autoLoginActivity) {
        this.activity = autoLoginActivity;
    }

    @Override
    public final void onFailure(Call<ResultDTO> apiCall, Throwable t) {
        Intrinsics.checkNotNullParameter(apiCall, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        AutoLoginActivity autoLoginActivity = this.activity;
        autoLoginActivity.showToast("자동 로그인이 실패했습니다.");
        autoLoginActivity.dismissProgressView("doAutoLogin");
    }

    @Override
    public final void onResponse(Call<ResultDTO> apiCall, Response<ResultDTO> apiResponseWrapper) {
        Intrinsics.checkNotNullParameter(apiCall, "call");
        Intrinsics.checkNotNullParameter(apiResponseWrapper, "response");
        ResultDTO body = apiResponseWrapper.body();
        AutoLoginActivity autoLoginActivity = this.activity;
        if (body != null) {
            String code = String.valueOf(body.getCode());
            if (Intrinsics.areEqual(code, "3000") || Intrinsics.areEqual(code, "98")) {
                if (autoLoginActivity.forSetting) {
                    // The boolean sent back is whether the stored customer management number
                    // equals the one in the reply. This branch returns here, before the final
                    // dismissProgressView call.
                    AutoLoginActivity.returnToSettings(autoLoginActivity, HppApplication.Globals.getConfigValue().getCstMngtNo().equals(body.getCstMngtNo()));
                    return;
                }
                new HppApplication();
                HppApplication.saveLoginInfo(body);
                new HppApplication();
                HppApplication.setTmsSetting();
                String itgspMbno = body.getItgspMbno();
                // The TMS sync runs only when the reply carries a member number, and it needs the
                // activity's retrofitService to be initialised or the helper throws.
                if (itgspMbno != null) {
                    AppService appService = autoLoginActivity.retrofitService;
                    if (appService != null) {
                        TmsManager.syncTmsMessages(itgspMbno, appService);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("retrofitService");
                        throw null;
                    }
                }
                Intent intent = new Intent(autoLoginActivity, SCWebViewActivity.class);
                // The web view starts in a new task with isSplash set to "Y". The slide animation
                // is then applied and this screen finishes.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("isSplash", "Y");
                autoLoginActivity.startActivity(intent);
                autoLoginActivity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                autoLoginActivity.finish();
            } else {
                String message = String.valueOf(body.getMsg());
                autoLoginActivity.getClass();
                new AlertDialogBuilder.Builder(autoLoginActivity, null, message, Integer.valueOf(R.string.btn_ok), null, null, 498).build().show();
            }
        }
        // This also runs for a null body, so an empty reply only closes the progress view.
        autoLoginActivity.dismissProgressView("doAutoLogin");
    }
}
