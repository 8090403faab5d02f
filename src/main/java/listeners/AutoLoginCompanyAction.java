/*
 * No-argument action that clears stored preferences through AppUtils.resetPreferences, opens
 * SelectCompanyActivity and finishes the auto-login screen, returning Unit.
 */
package listeners;

import android.content.Intent;

import com.belrelor.com.belrelor.welfare.view.AutoLoginActivity;
import com.belrelor.com.belrelor.welfare.view.SelectCompanyActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.util2.AppUtils;

public final class AutoLoginCompanyAction extends Lambda implements Function0 {
    public final AutoLoginActivity activity;

    public AutoLoginCompanyAction(AutoLoginActivity autoLoginActivity) {
        super(0);
        this.activity = autoLoginActivity;
    }

    @Override
    public final Object invoke() {
        AppUtils.resetPreferences();
        AutoLoginActivity autoLoginActivity = this.activity;
        autoLoginActivity.startActivity(new Intent(autoLoginActivity, SelectCompanyActivity.class));
        // Finishing after the start request removes this screen from the back stack, so Back from
        // company selection does not return to it.
        autoLoginActivity.finish();
        return Unit.INSTANCE;
    }
}
