package listeners;

import android.content.Intent;
import android.view.View;

import com.belrelor.com.belrelor.welfare.view.FingerLoginActivity;
import com.samsung.hwmobile.R;

import java.util.Locale;

import app.common.AlertDialogBuilder;
import app.util2.AppUtils;

/**
 * Mode 0 switches the fingerprint screen's language between Korean and English; any other mode is
 * the company name: confirm, then company selection.
 */
public final class FingerLoginClickListener implements View.OnClickListener {
    public final FingerLoginActivity activity;
    public final int mode;

    public FingerLoginClickListener(FingerLoginActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        if (mode == 0) {
            Intent intent = new Intent(activity, FingerLoginActivity.class);
            Locale locale = activity.getBaseContext().getResources().getConfiguration().locale;
            if (Locale.KOREA.equals(locale)) {
                AppUtils.restartWithLocale(activity.getString(R.string.locale_ENGLISH), activity, intent);
            } else if (new Locale(activity.getString(R.string.locale_ENGLISH)).equals(locale)) {
                AppUtils.restartWithLocale(activity.getString(R.string.locale_KOREAN), activity, intent);
            }
            return;
        }
        AlertDialogBuilder.Builder builder = new AlertDialogBuilder.Builder(activity, null,
                Integer.valueOf(R.string.login_select_company_text6), Integer.valueOf(R.string.btn_yes), null,
                Integer.valueOf(R.string.btn_no), 466);
        builder.positiveAction = new FingerLoginOpenCompanyAction(activity);
        builder.build().show();
    }
}
