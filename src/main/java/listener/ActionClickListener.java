package listener;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.belrelor.com.belrelor.welfare.view.SCIDLoginActivity;

import app.dialog.PushPopupDialog;

/**
 * R8-merged click listeners of several screens; the mode picks the job, the target is its owner.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public ActionClickListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 6: {
                // detail button beside the site text of the member settings: the web view's home
                ((com.belrelor.com.belrelor.welfare.view.AppSettingMemberActivity) this.target).openWebView("home");
                return;
            }
            case 7: {
                // back button of the non-member settings
                ((android.app.Activity) this.target).onBackPressed();
                return;
            }
            case 2: {
                // "later" on the push-consent popup: no consent, go on
                PushPopupDialog popup = (PushPopupDialog) this.target;
                popup.callback.invoke(Boolean.FALSE);
                try {
                    popup.dialog.dismiss();
                } catch (Throwable ignored) {
                }
                return;
            }
            case 11: {
                // customer centre on the ID login screen: the phone dialer
                SCIDLoginActivity activity = (SCIDLoginActivity) this.target;
                activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:+82 200000000")));
                return;
            }
            case 8: {
                // login button of the fingerprint screen: register the fingerprint first, then
                // authenticate with it
                com.belrelor.com.belrelor.welfare.view.FingerLoginActivity activity = (com.belrelor.com.belrelor.welfare.view.FingerLoginActivity) this.target;
                if (activity.checkFingerprintRegistered()) {
                    activity.registerFingerprint();
                }
                return;
            }
            case 9: {
                // PIN area of the lock-number setting: the secure keypad
                com.belrelor.com.belrelor.welfare.view.LockNumberInputActivity activity = (com.belrelor.com.belrelor.welfare.view.LockNumberInputActivity) this.target;
                activity.bindKeypad(activity.getBinding().holderEditLockNumber.editNfilterPw);
                return;
            }
            case 10: {
                // sign-up on the lock-number main screen, in the web view
                com.belrelor.com.belrelor.welfare.application.HppApplication.openSignUp((android.app.Activity) this.target);
                return;
            }
            case 12: {
                // clear button of the company search field: the full list again
                ((com.belrelor.com.belrelor.welfare.view.SelectCompanyActivity) this.target).binding.editLoginTypeSelectCompany.setText("");
                return;
            }
            default:
                return;
        }
    }
}
