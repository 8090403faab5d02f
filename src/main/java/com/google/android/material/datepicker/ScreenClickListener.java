package com.google.android.material.datepicker;

import android.content.Intent;
import android.view.View;

import com.belrelor.com.belrelor.welfare.application.HppApplication;
import com.belrelor.com.belrelor.welfare.view.AutoLoginActivity;
import com.belrelor.com.belrelor.welfare.view.MonimoPayLoginActivity;
import com.belrelor.com.belrelor.welfare.view.SCIDLoginActivity;
import com.samsung.hwmobile.R;

import java.util.Locale;

import app.dialog.LoginBottomSheet;
import app.dialog.PushPopupDialog;
import app.util2.AppUtils;

/**
 * The app's own R8-merged click listeners filed under this library package; the mode picks the
 * job, the target is its owner.
 */
public final class ScreenClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public ScreenClickListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 15: {
                // centre circle of the speech screen: listen again
                com.belrelor.com.belrelor.welfare.view.SpeechRecognitionActivity activity = (com.belrelor.com.belrelor.welfare.view.SpeechRecognitionActivity) this.target;
                com.belrelor.com.belrelor.welfare.view.SpeechRecognitionActivity.Companion.showSearchingState(activity);
                activity.speechRecognizer.startListening(activity.getIntent());
                return;
            }
            case 8: {
                // member info (name and cart count) of the member settings: the cart page
                ((com.belrelor.com.belrelor.welfare.view.AppSettingMemberActivity) this.target).openWebView("cart");
                return;
            }
            case 9: {
                // update row of the non-member settings: the app's store page
                app.util2.AppUtils.openMarketDetails((android.app.Activity) this.target, "com.samsung.hwmobile", null);
                return;
            }
            case 3: {
                // "MonimoPay" row of the other-login sheet
                LoginBottomSheet sheet = (LoginBottomSheet) this.target;
                sheet.listener.deliverResult(new Intent(sheet.dialog.getContext(), MonimoPayLoginActivity.class).putExtra("className", "MonimoPayLoginActivity"));
                sheet.dismiss();
                return;
            }
            case 4: {
                // close button of the push-consent popup: no consent, go on
                PushPopupDialog popup = (PushPopupDialog) this.target;
                popup.callback.invoke(Boolean.FALSE);
                try {
                    popup.dialog.dismiss();
                } catch (Throwable ignored) {
                }
                return;
            }
            case 10: {
                // language toggle on the auto-login screen: Korean <-> English
                AutoLoginActivity activity = (AutoLoginActivity) this.target;
                boolean korean = activity.getResources().getConfiguration().locale.equals(Locale.KOREA);
                AppUtils.restartWithLocale(korean ? activity.getString(R.string.locale_ENGLISH) : "ko", activity, activity.getIntent());
                return;
            }
            case 13: {
                // password reset / sign-up page on the ID login screen, in the web view
                HppApplication.openSignUp((SCIDLoginActivity) this.target);
                return;
            }
            case 11: {
                // back button of the lock-number setting
                ((com.belrelor.com.belrelor.welfare.view.LockNumberInputActivity) this.target).onBackPressed();
                return;
            }
            case 12: {
                // "set the lock number" on the lock-number main screen: ID login first, which
                // then opens the lock-number setting
                android.app.Activity activity = (android.app.Activity) this.target;
                activity.startActivity(new Intent(activity, SCIDLoginActivity.class).putExtra("isForLockNum", true));
                return;
            }
            case 14: {
                // the company field on the company selection: start the search there
                com.belrelor.com.belrelor.welfare.view.SelectCompanyActivity activity = (com.belrelor.com.belrelor.welfare.view.SelectCompanyActivity) this.target;
                activity.binding.editLoginTypeSelectCompany.requestFocus();
                return;
            }
            default:
                return;
        }
    }
}
