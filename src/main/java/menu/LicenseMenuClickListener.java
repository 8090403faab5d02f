package menu;

import android.view.View;

import com.belrelor.com.belrelor.welfare.view.AutoLoginActivity;
import com.belrelor.com.belrelor.welfare.view.SCIDLoginActivity;
import com.belrelor.com.belrelor.welfare.view.SelectCompanyActivity;
import com.samsung.hwmobile.R;

import android.content.Intent;

import java.util.Locale;

import app.dialog.LoginBottomSheet;
import app.util2.AppUtils;

/**
 * R8-merged click listeners of several screens; the mode picks the job, the target is its owner.
 */
public final class LicenseMenuClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public LicenseMenuClickListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 11: {
                // cancel button of the speech screen
                ((android.app.Activity) this.target).finish();
                return;
            }
            case 8: {
                // licence screen: the full open-source licence text in the web view
                android.app.Activity activity = (android.app.Activity) this.target;
                activity.startActivity(new android.content.Intent(activity, com.belrelor.com.belrelor.welfare.SCWebViewActivity.class).putExtra("webViewFlag", "openSrcLicense"));
                return;
            }
            case 4: {
                // licence button in the title bar of the member settings
                android.app.Activity activity = (android.app.Activity) this.target;
                activity.startActivity(new android.content.Intent(activity, com.belrelor.com.belrelor.welfare.view.OpenLicenseActivity.class));
                return;
            }
            case 5: {
                // detail button of the non-member settings: the web view's home
                android.app.Activity activity = (android.app.Activity) this.target;
                activity.startActivity(new android.content.Intent(activity, com.belrelor.com.belrelor.welfare.SCWebViewActivity.class));
                return;
            }
            case 2: {
                // "lock number" row of the other-login sheet
                LoginBottomSheet sheet = (LoginBottomSheet) this.target;
                sheet.listener.deliverResult(new Intent(sheet.dialog.getContext(), com.belrelor.com.belrelor.welfare.view.LockNumberMainLoginActivity.class).putExtra("className", "LockNumberMainLoginActivity"));
                sheet.dismiss();
                return;
            }
            case 6: {
                // "select company" on the auto-login screen
                AutoLoginActivity activity = (AutoLoginActivity) this.target;
                activity.startActivity(new Intent(activity, SelectCompanyActivity.class));
                return;
            }
            case 9: {
                // language toggle on the ID login screen: Korean <-> English
                SCIDLoginActivity activity = (SCIDLoginActivity) this.target;
                boolean korean = activity.getResources().getConfiguration().locale.equals(Locale.KOREA);
                AppUtils.restartWithLocale(korean ? activity.getString(R.string.locale_ENGLISH) : "ko", activity, activity.getIntent());
                return;
            }
            case 7: {
                // sign-up on the Monimo screen, in the web view
                com.belrelor.com.belrelor.welfare.application.HppApplication.openSignUp((android.app.Activity) this.target);
                return;
            }
            case 10: {
                // back button of the company selection
                ((com.belrelor.com.belrelor.welfare.view.SelectCompanyActivity) this.target).onBackPressed();
                return;
            }
            default:
                return;
        }
    }
}
