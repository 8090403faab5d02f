package listeners;

import android.content.Intent;
import android.view.View;

import com.belrelor.com.belrelor.welfare.view.LockNumberMainLoginActivity;
import com.belrelor.com.belrelor.welfare.view.SelectCompanyActivity;
import com.samsung.hwmobile.R;

import java.util.Locale;

import app.common.AlertDialogBuilder;
import app.util2.AppUtils;

/**
 * Mode 0 is the company name of the lock-number main screen (confirm, then company selection); any
 * other mode switches the language between Korean and English.
 */
public final class MainLoginActionListener implements View.OnClickListener {
    public final LockNumberMainLoginActivity activity;
    public final int mode;

    public MainLoginActionListener(LockNumberMainLoginActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        if (mode == 0) {
            AlertDialogBuilder.Builder builder = new AlertDialogBuilder.Builder(activity, null,
                    Integer.valueOf(R.string.login_select_company_text6), Integer.valueOf(R.string.btn_yes), null,
                    Integer.valueOf(R.string.btn_no), 466);
            builder.positiveAction = () -> {
                AppUtils.resetPreferences();
                activity.startActivity(new Intent(activity, SelectCompanyActivity.class));
                activity.finish();
                return kotlin.Unit.INSTANCE;
            };
            builder.build().show();
            return;
        }
        Intent intent = new Intent(activity, LockNumberMainLoginActivity.class);
        Locale locale = activity.getBaseContext().getResources().getConfiguration().locale;
        if (Locale.KOREA.equals(locale)) {
            AppUtils.restartWithLocale(activity.getString(R.string.locale_ENGLISH), activity, intent);
        } else if (new Locale(activity.getString(R.string.locale_ENGLISH)).equals(locale)) {
            AppUtils.restartWithLocale(activity.getString(R.string.locale_KOREAN), activity, intent);
        }
    }
}
