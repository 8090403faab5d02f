package listeners;

import android.view.View;

import com.belrelor.com.belrelor.welfare.view.LockNumberMainLoginActivity;

/**
 * Mode 0 is the back button of the lock-number main screen; any other mode opens the other-login
 * sheet for the lock-number type.
 */
public final class MainLoginClickListener implements View.OnClickListener {
    public final LockNumberMainLoginActivity activity;
    public final int mode;

    public MainLoginClickListener(LockNumberMainLoginActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        if (mode == 0) {
            activity.onBackPressed();
        } else {
            activity.runWithCallback(activity, "lockNumber", activity.isLoginCheck, activity.isForFinger);
        }
    }
}
