package listeners;

import android.content.Intent;

import com.belrelor.com.belrelor.welfare.view.FingerLoginActivity;
import com.belrelor.com.belrelor.welfare.view.SelectCompanyActivity;

import app.util2.AppUtils;

/**
 * Resets the session and returns to company selection, replacing the finger login screen.
 */
public final class FingerLoginOpenCompanyAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final FingerLoginActivity activity;

    public FingerLoginOpenCompanyAction(FingerLoginActivity fingerLoginActivity) {
        super(0);
        this.activity = fingerLoginActivity;
    }

    @Override
    public final Object invoke() {
        // The session is cleared before the next screen starts.
        AppUtils.resetPreferences();
        FingerLoginActivity fingerLoginActivity = this.activity;
        fingerLoginActivity.startActivity(new Intent(fingerLoginActivity, SelectCompanyActivity.class));
        // Finishing removes the login screen from the back stack.
        fingerLoginActivity.finish();
        return kotlin.Unit.INSTANCE;
    }
}
