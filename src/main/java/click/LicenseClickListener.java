package click;

import android.content.Intent;
import android.view.View;

import com.belrelor.com.belrelor.welfare.view.AutoLoginActivity;
import com.belrelor.com.belrelor.welfare.view.FingerLoginActivity;

import app.dialog.LoginBottomSheet;

/**
 * R8-merged click listeners of several screens; the mode picks the job, the target is its owner.
 */
public final class LicenseClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public LicenseClickListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 10: {
                // back button of the open-source licence screen
                ((android.app.Activity) this.target).onBackPressed();
                return;
            }
            case 4: {
                // licence button of the non-member settings
                android.app.Activity activity = (android.app.Activity) this.target;
                activity.startActivity(new Intent(activity, com.belrelor.com.belrelor.welfare.view.OpenLicenseActivity.class));
                return;
            }
            case 1: {
                // licence button of the licence page in the web view closes the page
                ((android.app.Activity) this.target).finish();
                return;
            }
            case 2: {
                // "fingerprint" row of the other-login sheet
                LoginBottomSheet sheet = (LoginBottomSheet) this.target;
                sheet.listener.deliverResult(new Intent(sheet.dialog.getContext(), FingerLoginActivity.class).putExtra("className", "FingerLoginActivity"));
                sheet.dismiss();
                return;
            }
            case 5: {
                // "other login method" on the auto-login screen opens the sheet
                AutoLoginActivity activity = (AutoLoginActivity) this.target;
                activity.runWithCallback(activity, "auto", activity.loginCheck, activity.forFinger);
                return;
            }
            case 6: {
                // "other login method" on the fingerprint screen opens the sheet
                com.belrelor.com.belrelor.welfare.view.FingerLoginActivity activity = (com.belrelor.com.belrelor.welfare.view.FingerLoginActivity) this.target;
                activity.runWithCallback(activity, "finger", activity.getLoginCheck(), activity.getForFinger());
                return;
            }
            case 7:
            case 8: {
                // "set the lock number" (lock-number login) and the login button (no number set
                // yet): ID login first, which then opens the lock-number setting
                android.app.Activity activity = (android.app.Activity) this.target;
                Intent intent = new Intent(activity, com.belrelor.com.belrelor.welfare.view.SCIDLoginActivity.class);
                intent.putExtra("isForLockNum", true);
                activity.startActivity(intent);
                return;
            }
            case 9: {
                // company name on the Monimo screen: confirm, then company selection
                com.belrelor.com.belrelor.welfare.view.MonimoPayLoginActivity activity = (com.belrelor.com.belrelor.welfare.view.MonimoPayLoginActivity) this.target;
                app.common.AlertDialogBuilder.Builder builder = new app.common.AlertDialogBuilder.Builder(activity, null,
                        Integer.valueOf(com.samsung.hwmobile.R.string.login_select_company_text6), Integer.valueOf(com.samsung.hwmobile.R.string.btn_yes),
                        null, Integer.valueOf(com.samsung.hwmobile.R.string.btn_no), 466);
                builder.positiveAction = new listeners.MonimoPayOpenCompanyAction(activity);
                builder.build().show();
                return;
            }
            default:
                return;
        }
    }
}
