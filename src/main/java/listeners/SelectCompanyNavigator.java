/*
 * Zero-argument callback that resets the stored preferences, then sends the user from
 * AppCardLoginActivity to company selection.
 */
package listeners;

import android.content.Intent;

import com.belrelor.com.belrelor.welfare.view.AppCardLoginActivity;
import com.belrelor.com.belrelor.welfare.view.SelectCompanyActivity;

import app.util2.AppUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SelectCompanyNavigator
extends Lambda
implements Function0 {
    public final AppCardLoginActivity activity;

    public SelectCompanyNavigator(AppCardLoginActivity appCardLoginActivity) {
        super(0);
        this.activity = appCardLoginActivity;
    }

    @Override
    public final Object invoke() {
        AppUtils.resetPreferences();
        AppCardLoginActivity appCardLoginActivity = this.activity;
        appCardLoginActivity.startActivity(new Intent(appCardLoginActivity, SelectCompanyActivity.class));
        // Finishing after the start removes the login screen from the back stack, so going back
        // from company selection does not return to it.
        appCardLoginActivity.finish();
        return Unit.INSTANCE;
    }
}
