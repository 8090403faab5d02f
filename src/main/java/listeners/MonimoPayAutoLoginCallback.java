package listeners;

import com.samsung.hwmobile.R;
import com.belrelor.com.belrelor.welfare.application.HppApplication;
import com.belrelor.com.belrelor.welfare.view.MonimoPayLoginActivity;

import config.AppConfig;
import app.model.ResultDTO;
import util.PrefHelper;

/**
 * Retrofit-style callback for the auto-login key request from the pay login screen; a is failure,
 * b is the response.
 */
public final class MonimoPayAutoLoginCallback implements retrofit2.Callback<ResultDTO> {
    public final MonimoPayLoginActivity activity;

    public MonimoPayAutoLoginCallback(MonimoPayLoginActivity monimoPayLoginActivity) {
        this.activity = monimoPayLoginActivity;
    }

    @Override
    public final void onFailure(retrofit2.Call<ResultDTO> call, Throwable t) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(call, "call");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(t, "t");
        // Failure is only printed; no progress view is dismissed and no message is shown.
        t.printStackTrace();
    }

    @Override
    public final void onResponse(retrofit2.Call<ResultDTO> call, retrofit2.Response<ResultDTO> response) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(call, "call");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(response, "response");
        // A null body ends the handler silently.
        ResultDTO body = response.body();
        if (body == null) {
            return;
        }
        // String.valueOf turns a null key into the text "null", so a missing key is excluded before this
        // length check and is not stored.
        if (body.getAutoLgnUkeyNm() != null && String.valueOf(body.getAutoLgnUkeyNm()).length() != 0) {
            HppApplication.Globals.getConfigValue().setAutoLogin(true);
            AppConfig configValue = HppApplication.Globals.getConfigValue();
            String autoLoginKey = String.valueOf(body.getAutoLgnUkeyNm());
            // The flag is set before the key is saved under pref_auto_lgn_key.
            PrefHelper.putString(configValue.getContext(), "pref_auto_lgn_key", autoLoginKey);
            MonimoPayLoginActivity monimoPayLoginActivity = this.activity;
            String string = monimoPayLoginActivity.getString(R.string.login_type_auto_login_registered);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            monimoPayLoginActivity.showToast(string);
        }
    }
}
