/*
 * Retrofit callback that registers auto-login from the lock-number login screen. A reply with a
 * non-null, non-empty key sets the shared config's auto-login flag, saves the key with PrefHelper
 * under pref_auto_lgn_key and shows the registered toast. A failure only prints the stack trace. A
 * null body or a missing key changes nothing and shows nothing.
 */
package listeners;

import com.samsung.hwmobile.R;
import com.belrelor.com.belrelor.welfare.application.HppApplication;
import com.belrelor.com.belrelor.welfare.view.LockNumberLoginInputActivity;

import config.AppConfig;
import kotlin.jvm.internal.Intrinsics;
import app.model.ResultDTO;
import util.PrefHelper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class LockNumberAutoLoginCallback implements Callback<ResultDTO> {
    public final LockNumberLoginInputActivity activity;

    public LockNumberAutoLoginCallback(LockNumberLoginInputActivity lockNumberLoginInputActivity) {
        this.activity = lockNumberLoginInputActivity;
    }

    @Override
    public final void onFailure(Call<ResultDTO> apiCall, Throwable t) {
        Intrinsics.checkNotNullParameter(apiCall, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        t.printStackTrace();
    }

    @Override
    public final void onResponse(Call<ResultDTO> apiCall, Response<ResultDTO> apiResponseWrapper) {
        Intrinsics.checkNotNullParameter(apiCall, "call");
        Intrinsics.checkNotNullParameter(apiResponseWrapper, "response");
        ResultDTO body = apiResponseWrapper.body();
        if (body != null) {
            // The null check comes first because String.valueOf turns null into the text "null",
            // which is not empty. A key of "" is rejected by the second test.
            if (body.getAutoLgnUkeyNm() != null && !String.valueOf(body.getAutoLgnUkeyNm()).isEmpty()) {
                HppApplication.Globals.getConfigValue().setAutoLogin(true);
                AppConfig appConfig = HppApplication.Globals.getConfigValue();
                String autoLoginKey = String.valueOf(body.getAutoLgnUkeyNm());
                // ReqAutoLoginKeyCallback writes under the same key name, so both registration
                // paths store the key in one preference entry.
                PrefHelper.putString(appConfig.getPreferences(), "pref_auto_lgn_key", autoLoginKey);
                LockNumberLoginInputActivity lockNumberLoginInputActivity = this.activity;
                String string = lockNumberLoginInputActivity.getString(R.string.login_type_auto_login_registered);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                lockNumberLoginInputActivity.showToast(string);
            }
        }
    }
}
