package listeners;

import android.content.Intent;

import com.belrelor.com.belrelor.welfare.view.MonimoPayLoginActivity;
import com.belrelor.com.belrelor.welfare.view.SelectCompanyActivity;

import app.util2.AppUtils;

/**
 * Resets the session and returns to company selection, replacing the pay login screen.
 */
public final class MonimoPayOpenCompanyAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final MonimoPayLoginActivity activity;

    public MonimoPayOpenCompanyAction(MonimoPayLoginActivity monimoPayLoginActivity) {
        super(0);
        this.activity = monimoPayLoginActivity;
    }

    @Override
    public final Object invoke() {
        // The session is cleared before the next screen starts.
        AppUtils.resetPreferences();
        MonimoPayLoginActivity monimoPayLoginActivity = this.activity;
        monimoPayLoginActivity.startActivity(new Intent(monimoPayLoginActivity, SelectCompanyActivity.class));
        // Finishing removes the login screen, so back does not return to it.
        monimoPayLoginActivity.finish();
        return kotlin.Unit.INSTANCE;
    }
}
