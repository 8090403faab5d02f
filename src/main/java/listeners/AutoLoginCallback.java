/*
 * Handles the reply to an auto-login registration for AppCardLoginActivity. When the reply carries
 * a non-empty key, the code turns on the auto-login flag in HppApplication's config, saves the key
 * in that config's preferences and shows a confirmation. Any other reply changes nothing. A
 * network failure only prints its stack trace.
 */
package listeners;

import com.samsung.hwmobile.R;
import com.belrelor.com.belrelor.welfare.application.HppApplication;
import com.belrelor.com.belrelor.welfare.view.AppCardLoginActivity;

import util.PrefHelper;
import config.AppConfig;
import app.model.ResultDTO;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import kotlin.jvm.internal.Intrinsics;

public final class AutoLoginCallback implements Callback<ResultDTO> {
    public final AppCardLoginActivity activity;

    public AutoLoginCallback(AppCardLoginActivity appCardLoginActivity) {
        super();
        this.activity = appCardLoginActivity;
    }

    @Override
    public final void onFailure(Call<ResultDTO> apiCall, Throwable throwable) {
        Intrinsics.checkNotNullParameter(apiCall, "call");
        Intrinsics.checkNotNullParameter(throwable, "t");
        throwable.printStackTrace();
    }

    @Override
    public final void onResponse(Call<ResultDTO> apiCall, Response<ResultDTO> apiResponseWrapper) {
        Intrinsics.checkNotNullParameter(apiCall, "call");
        Intrinsics.checkNotNullParameter(apiResponseWrapper, "response");
        // A null body, such as on an error status, is ignored without a message.
        ResultDTO resultDto = apiResponseWrapper.body();
        if (resultDto != null) {
            // A missing key is rejected before String.valueOf could turn it into "null", which is
            // not empty.
            if (resultDto.getAutoLgnUkeyNm() != null && String.valueOf(resultDto.getAutoLgnUkeyNm()).length() != 0) {
                // The flag is switched on before the key is written.
                HppApplication.Companion.getConfigValue().setAutoLogin(true);
                AppConfig appConfig = HppApplication.Companion.getConfigValue();
                String autoLoginKey = String.valueOf(resultDto.getAutoLgnUkeyNm());
                // Stored under the preference name pref_auto_lgn_key, as the string form of the
                // reply's key.
                PrefHelper.putString(appConfig.getPreferences(), "pref_auto_lgn_key", autoLoginKey);
                AppCardLoginActivity appCardLoginActivity = this.activity;
                String string = appCardLoginActivity.getString(R.string.login_type_auto_login_registered);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                // The confirmation appears only after the flag and the key are saved.
                appCardLoginActivity.showMessage(string);
            }
        }
    }
}
