/*
 * No-argument action for the lock-number login screen that resets stored preferences through
 * AppUtils.resetPreferences, starts SelectCompanyActivity and finishes the current screen,
 * returning Unit.
 */
package listeners;

import android.content.Intent;

import com.belrelor.com.belrelor.welfare.view.LockNumberLoginInputActivity;
import com.belrelor.com.belrelor.welfare.view.SelectCompanyActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.util2.AppUtils;

public final class ToCompanySelectAction extends Lambda implements Function0 {
    public final LockNumberLoginInputActivity activity;

    public ToCompanySelectAction(LockNumberLoginInputActivity lockNumberLoginInputActivity) {
        super(0);
        this.activity = lockNumberLoginInputActivity;
    }

    @Override
    public final Object invoke() {
        AppUtils.resetPreferences();
        LockNumberLoginInputActivity lockNumberLoginInputActivity = this.activity;
        lockNumberLoginInputActivity.startActivity(new Intent(lockNumberLoginInputActivity, SelectCompanyActivity.class));
        // finish runs after startActivity, so the company screen is already requested when this
        // screen leaves the back stack, and Back will not return to PIN entry.
        lockNumberLoginInputActivity.finish();
        return Unit.INSTANCE;
    }
}
