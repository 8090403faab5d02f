package listeners;

import android.content.Intent;
import android.view.View;

import com.belrelor.com.belrelor.welfare.application.HppApplication;
import com.belrelor.com.belrelor.welfare.view.FingerLoginActivity;
import com.belrelor.com.belrelor.welfare.view.SCIDLoginActivity;

/**
 * Mode 0 opens sign-up in the web view; any other mode resets the fingerprint login: it is turned
 * off and the ID login opens to register the fingerprint again.
 */
public final class SettingClickListener implements View.OnClickListener {
    public final FingerLoginActivity activity;
    public final int mode;

    public SettingClickListener(FingerLoginActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        if (mode == 0) {
            HppApplication.openSignUp(activity);
            return;
        }
        HppApplication.Globals.getConfigValue().setFingerLogin(false);
        Intent intent = new Intent(activity, SCIDLoginActivity.class);
        intent.putExtra("isForFinger", true);
        activity.startActivity(intent);
        activity.finish();
    }
}
