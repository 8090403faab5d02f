/*
 * Retrofit callback for the auto-login key request sent from AutoLoginActivity. A reply with a
 * non-empty key enables auto-login in the shared config, stores the key under pref_auto_lgn_key,
 * shows the registered toast and posts a runnable for the activity one second later. A failure
 * shows a fixed failure toast and, when the screen came from settings, returns there with false.
 * The reqAutoLgnKey progress view is dismissed on every path.
 */
package listeners;

import android.os.Handler;

import com.samsung.hwmobile.R;
import com.belrelor.com.belrelor.welfare.application.HppApplication;
import com.belrelor.com.belrelor.welfare.view.AutoLoginActivity;

import config.AppConfig;
import kotlin.jvm.internal.Intrinsics;
import app.model.ResultDTO;
import util.PrefHelper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ReqAutoLoginKeyCallback implements Callback<ResultDTO> {
    public final AutoLoginActivity activity;

    public ReqAutoLoginKeyCallback(AutoLoginActivity autoLoginActivity) {
        this.activity = autoLoginActivity;
    }

    @Override
    public final void onFailure(Call<ResultDTO> apiCall, Throwable t) {
        Intrinsics.checkNotNullParameter(apiCall, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        AutoLoginActivity autoLoginActivity = this.activity;
        autoLoginActivity.showToast("자동로그인 키 발급을 실패했습니다.");
        autoLoginActivity.dismissProgressView("reqAutoLgnKey");
        if (autoLoginActivity.forSetting) {
            AutoLoginActivity.returnToSettings(autoLoginActivity, false);
        }
    }

    @Override
    public final void onResponse(Call<ResultDTO> apiCall, Response<ResultDTO> apiResponseWrapper) {
        Intrinsics.checkNotNullParameter(apiCall, "call");
        Intrinsics.checkNotNullParameter(apiResponseWrapper, "response");
        ResultDTO body = apiResponseWrapper.body();
        AutoLoginActivity autoLoginActivity = this.activity;
        if (body != null) {
            // A null key or an empty key is rejected. Any other reply leaves the config and
            // preferences untouched, and no toast is shown.
            if (body.getAutoLgnUkeyNm() != null && !String.valueOf(body.getAutoLgnUkeyNm()).isEmpty()) {
                HppApplication.Globals.getConfigValue().setAutoLogin(true);
                AppConfig appConfig = HppApplication.Globals.getConfigValue();
                String autoLoginKey = String.valueOf(body.getAutoLgnUkeyNm());
                PrefHelper.putString(appConfig.getPreferences(), "pref_auto_lgn_key", autoLoginKey);
                String string = autoLoginActivity.getString(R.string.login_type_auto_login_registered);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                autoLoginActivity.showToast(string);
                // new Handler() binds to the Looper of the thread running this callback, so the
                // runnable runs on that thread 1000 ms later.
                new Handler().postDelayed(new androidx.activity.n_2(8, autoLoginActivity), 1000L);
            }
        }
        autoLoginActivity.dismissProgressView("reqAutoLgnKey");
    }
}
