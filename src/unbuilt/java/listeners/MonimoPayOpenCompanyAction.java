package listeners;

import android.content.Intent;

import com.belrelor.com.belrelor.welfare.view.MonimoPayLoginActivity;
import com.belrelor.com.belrelor.welfare.view.SelectCompanyActivity;

import app.util2.AppUtils;

/**
 * Resets the session and returns to company selection, replacing the pay login screen.
 */
public final class MonimoPayOpenCompanyAction extends tc.l_2 implements sc.a_2 {
    public final MonimoPayLoginActivity activity;

    public MonimoPayOpenCompanyAction(MonimoPayLoginActivity monimoPayLoginActivity) {
        super(0);
        this.activity = monimoPayLoginActivity;
    }

    @Override
    public final Object c() {
        // The session is cleared before the next screen starts.
        AppUtils.clearSession();
        MonimoPayLoginActivity monimoPayLoginActivity = this.activity;
        monimoPayLoginActivity.startActivity(new Intent(monimoPayLoginActivity, (Class<?>) SelectCompanyActivity.class));
        // Finishing removes the login screen, so back does not return to it.
        monimoPayLoginActivity.finish();
        return fc.p_2.a;
    }
}
