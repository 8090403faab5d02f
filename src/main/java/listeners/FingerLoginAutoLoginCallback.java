package listeners;

import com.samsung.hwmobile.R;
import com.belrelor.com.belrelor.welfare.application.HppApplication;
import com.belrelor.com.belrelor.welfare.view.FingerLoginActivity;

import config.AppConfig;
import app.model.ResultDTO;
import util.PrefHelper;

/**
 * Callback for the auto-login key request from the finger login screen; unlike the pay variant it
 * always dismisses the progress view.
 */
public final class FingerLoginAutoLoginCallback implements retrofit2.Callback<ResultDTO> {
    public final FingerLoginActivity activity;

    public FingerLoginAutoLoginCallback(FingerLoginActivity fingerLoginActivity) {
        this.activity = fingerLoginActivity;
    }

    @Override
    public final void onFailure(retrofit2.Call<ResultDTO> call, Throwable t) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(call, "call");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(t, "t");
        t.printStackTrace();
        // Failure clears the "reqAutoLgnKey" progress view opened for the request.
        this.activity.dismissProgressView("reqAutoLgnKey");
    }

    @Override
    public final void onResponse(retrofit2.Call<ResultDTO> call, retrofit2.Response<ResultDTO> response) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(call, "call");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(response, "response");
        ResultDTO body = response.body();
        FingerLoginActivity fingerLoginActivity = this.activity;
        if (body != null) {
            // A null key is skipped so String.valueOf never stores it as "null".
            if (body.getAutoLgnUkeyNm() != null && String.valueOf(body.getAutoLgnUkeyNm()).length() != 0) {
                HppApplication.Globals.getConfigValue().setAutoLogin(true);
                AppConfig configValue = HppApplication.Globals.getConfigValue();
                String autoLoginKey = String.valueOf(body.getAutoLgnUkeyNm());
                PrefHelper.putString(configValue.getContext(), "pref_auto_lgn_key", autoLoginKey);
                String string = fingerLoginActivity.getString(R.string.login_type_auto_login_registered);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                fingerLoginActivity.showToast(string);
            }
        }
        // Runs for a null body and for an empty key too, so the progress view never stays up.
        fingerLoginActivity.dismissProgressView("reqAutoLgnKey");
    }
}
