package listeners;

import android.content.Intent;

import com.belrelor.com.belrelor.welfare.view.SCIDLoginActivity;
import com.belrelor.com.belrelor.welfare.view.SelectCompanyActivity;

import app.util2.AppUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * "Yes" to changing company: clears the saved login and moves from the ID login to company selection.
 */
public final class ScidCompanyDialogListener extends Lambda implements Function0 {
    public final SCIDLoginActivity activity;

    public ScidCompanyDialogListener(SCIDLoginActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        AppUtils.resetPreferences();
        activity.startActivity(new Intent(activity, SelectCompanyActivity.class));
        activity.finish();
        return Unit.INSTANCE;
    }
}
