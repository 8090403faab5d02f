package listeners;

import com.samsung.hwmobile.R;
import com.belrelor.com.belrelor.welfare.application.HppApplication;
import com.belrelor.com.belrelor.welfare.view.FingerLoginActivity;

import config.AppConfig;
import app.model.ResultDTO;
import util.PrefHelper;

import java.util.Objects;

/**
 * Callback for the auto-login key request from the finger login screen; unlike the pay variant it
 * always dismisses the progress view.
 */
public final class FingerLoginAutoLoginCallback implements sg.e_2<ResultDTO> {
    public final FingerLoginActivity activity;

    public FingerLoginAutoLoginCallback(FingerLoginActivity fingerLoginActivity) {
        this.activity = fingerLoginActivity;
    }

    @Override
    public final void a(sg.c_2<ResultDTO> call, Throwable t) {
        tc.j_2.e(call, "call");
        tc.j_2.e(t, "t");
        t.toString();
        t.printStackTrace();
        fc.p_2 unit = fc.p_2.a;
        // Failure clears the "reqAutoLgnKey" progress view opened for the request.
        this.activity.dismissProgressView("reqAutoLgnKey");
    }

    @Override
    public final void b(sg.c_2<ResultDTO> call, sg.a0_2<ResultDTO> response) {
        tc.j_2.e(call, "call");
        tc.j_2.e(response, "response");
        ResultDTO body = response.b;
        FingerLoginActivity fingerLoginActivity = this.activity;
        if (body != null) {
            Objects.toString(body);
            // A null key becomes "null" through String.valueOf and so is still stored as a key.
            if (String.valueOf(body.getAutoLgnUkeyNm()).length() != 0) {
                HppApplication.Globals.getConfigValue().setAutoLoginRegistered(true);
                AppConfig configValue = HppApplication.Globals.getConfigValue();
                String autoLoginKey = String.valueOf(body.getAutoLgnUkeyNm());
                PrefHelper.putString(configValue.getContext(), "pref_auto_lgn_key", autoLoginKey);
                String string = fingerLoginActivity.getString(R.string.login_type_auto_login_registered);
                tc.j_2.d(string, "getString(...)");
                fingerLoginActivity.showToast(string);
            }
        }
        // Runs for a null body and for an empty key too, so the progress view never stays up.
        fingerLoginActivity.dismissProgressView("reqAutoLgnKey");
    }
}
