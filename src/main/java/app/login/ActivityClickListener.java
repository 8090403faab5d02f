/*
 * Runs one of twelve click actions, picked by the integer mode given at construction: modes 0 to
 * 10 each have a case, and every other value takes the default. Each action casts target to the
 * screen or dialog type its mode expects, so the mode and target pair is fixed when the listener
 * is built and a mismatch only surfaces on click as a ClassCastException. Modes 0 and 5 go back, 1
 * and 2 confirm dialogs, 3 opens a contact picker, and 4, 6 and 7 open sign-up. Modes 8 and 10
 * write a preference and then start the next screen, 9 asks for confirmation, and the default
 * opens the dialer.
 */
package app.login;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import com.samsung.hwmobile.R;
import com.belrelor.com.belrelor.welfare.SCWebViewActivity;
import com.belrelor.com.belrelor.welfare.application.HppApplication;
import com.belrelor.com.belrelor.welfare.util.ContactsActivity;
import com.belrelor.com.belrelor.welfare.view.AppCardLoginActivity;
import com.belrelor.com.belrelor.welfare.view.AppSettingNonMemberActivity;
import com.belrelor.com.belrelor.welfare.view.AutoLoginActivity;
import com.belrelor.com.belrelor.welfare.view.FingerLoginActivity;
import com.belrelor.com.belrelor.welfare.view.LockNumberInputActivity;
import com.belrelor.com.belrelor.welfare.view.LockNumberLoginInputActivity;
import com.belrelor.com.belrelor.welfare.view.OnBoardingVideoActivity;
import com.belrelor.com.belrelor.welfare.view.SelectCompanyActivity;

import app.util2.AppUtils;
import app.common.AlertDialogBuilder;
import app.dialog.ActionHolder;
import app.dialog.AuthGuideDialog;
import app.dialog.PushAgreeCallback;
import app.dialog.PushPopupDialog;
import app.model.AppService;
import app.model.PushConfig;
import util.PrefHelper;
import app.util.PermissionChecker;
import kotlin.jvm.internal.Intrinsics;
import listeners.ToCompanySelectAction;

public final class ActivityClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick; any value outside 0 to 10, negative ones included, falls to
     * the dial default, which expects a SelectCompanyActivity target.
     */
    public final int mode;
    /**
     * Held as Object and cast per mode; a null target passes the cast but then fails the not-null
     * check that follows it.
     */
    public final Object target;

    public ActivityClickListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View it) {
        switch (this.mode) {
            case 0:
                SCWebViewActivity webViewActivity = (SCWebViewActivity)this.target;
                Intrinsics.checkNotNullParameter(webViewActivity, "this$0");
                webViewActivity.onBackPressed();
                break;
            case 1:
                AuthGuideDialog guideDialog = (AuthGuideDialog)this.target;
                Intrinsics.checkNotNullParameter(guideDialog, "this$0");
                // callbackHolder is a late-initialised property: if it was never set, the else
                // branch throws UninitializedPropertyAccessException naming listener, and the
                // action does not run.
                ActionHolder holder = guideDialog.callbackHolder;
                if (holder != null) {
                    // The action gets TRUE before the dialog is dismissed, so it runs while the
                    // dialog is still on screen.
                    holder.action.invoke(Boolean.TRUE);
                    guideDialog.dialog.dismiss();
                    break;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("listener");
                    throw null;
                }
            case 2:
                PushPopupDialog popup = (PushPopupDialog)this.target;
                Intrinsics.checkNotNullParameter(popup, "this$0");
                Context context = com.belrelor.com.belrelor.welfare.application.HppApplication.Globals.getAppContext();
                // Permission is checked with the application context, not the dialog's; the push
                // setting is sent only when it is granted.
                boolean result = (new PermissionChecker(context)).isGranted();
                Dialog popupDialog = popup.dialog;
                // Without permission the user is sent to the permission request and the dialog
                // stays open, so the same button still works afterwards.
                if (!result) {
                    Context dialogContext = popupDialog.getContext();
                    Intrinsics.checkNotNullExpressionValue(dialogContext, "getContext(...)");
                    AppUtils.requestPermission(dialogContext);
                    break;
                } else {
                    String udid = AppUtils.getDeviceUuid(context);
                    PushConfig config = new PushConfig(udid, "Y", "2");
                    AppService service = popup.service;
                    if (service != null) {
                        // enqueue does not wait for the server, so the callback below gets TRUE at
                        // once; PushAgreeCallback, built on the same config, receives the outcome.
                        service.updatePushConfig(config).enqueue(new PushAgreeCallback(config));
                        popup.callback.invoke(Boolean.TRUE);
                    } else {
                        // A service that was never set throws here, before the dialog is
                        // dismissed, so the popup stays on screen.
                        Intrinsics.throwUninitializedPropertyAccessException("retrofitService");
                        throw null;
                    }

                    // An exception from dismiss is swallowed, so it cannot break the click after
                    // the setting was sent and the callback ran.
                    try {
                        popupDialog.dismiss();
                    } catch (Throwable ignored) {
                    }
                    break;
                }
            case 3:
                ContactsActivity contactsActivity = (ContactsActivity)this.target;
                Intrinsics.checkNotNullParameter(contactsActivity, "this$0");
                // ACTION_PICK on the phone content URI lets the user choose one phone entry; the
                // choice comes back through the result callback registered with requestLauncher.
                Intent contactsIntent = new Intent("android.intent.action.PICK", ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
                ActivityResultLauncher<Intent> launcher = contactsActivity.requestLauncher;
                if (launcher != null) {
                    launcher.launch(contactsIntent);
                    break;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("requestLauncher");
                    throw null;
                }
            case 4:
                AppCardLoginActivity appCardActivity = (AppCardLoginActivity)this.target;
                Intrinsics.checkNotNullParameter(appCardActivity, "this$0");
                new HppApplication();
                // Modes 4, 6 and 7 share this sign-up entry point and differ only in which
                // activity starts it.
                HppApplication.openSignUp(appCardActivity);
                break;
            case 5:
                AppSettingNonMemberActivity settingActivity = (AppSettingNonMemberActivity)this.target;
                Intrinsics.checkNotNullParameter(settingActivity, "this$0");
                settingActivity.onBackPressed();
                break;
            case 6:
                AutoLoginActivity autoLoginActivity = (AutoLoginActivity)this.target;
                Intrinsics.checkNotNullParameter(autoLoginActivity, "this$0");
                new HppApplication();
                HppApplication.openSignUp(autoLoginActivity);
                break;
            case 7:
                FingerLoginActivity fingerActivity = (FingerLoginActivity)this.target;
                Intrinsics.checkNotNullParameter(fingerActivity, "this$0");
                new HppApplication();
                HppApplication.openSignUp(fingerActivity);
                break;
            case 8:
                LockNumberInputActivity lockInputActivity = (LockNumberInputActivity)this.target;
                Intrinsics.checkNotNullParameter(lockInputActivity, "this$0");
                // pref_simple_sign_yn is written as N before the web view starts, so the new
                // screen already sees it; the lock-number screen is not finished and stays
                // beneath.
                PrefHelper.putString(com.belrelor.com.belrelor.welfare.application.HppApplication.Globals.getConfigValue().getPreferences(), "pref_simple_sign_yn", "N");
                Intent startIntent = new Intent(lockInputActivity, SCWebViewActivity.class);
                startIntent.putExtra("isSplash", "Y");
                lockInputActivity.startActivity(startIntent);
                // Must follow startActivity to apply to that transition: the new screen slides in
                // from the left and the old one out to the right.
                lockInputActivity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                break;
            case 9:
                LockNumberLoginInputActivity lockLoginActivity = (LockNumberLoginInputActivity)this.target;
                Intrinsics.checkNotNullParameter(lockLoginActivity, "this$0");
                Integer messageRes = Integer.valueOf(R.string.login_select_company_text6);
                Integer yesRes = Integer.valueOf(R.string.btn_yes);
                Integer noRes = Integer.valueOf(R.string.btn_no);
                // 466 marks the builder arguments that take their default values
                AlertDialogBuilder.Builder builder = new AlertDialogBuilder.Builder(lockLoginActivity, null, messageRes, yesRes, null, noRes, 466);
                // Only the yes button is given an action, built on this activity; the no button
                // keeps the builder's default behaviour.
                builder.positiveAction = new ToCompanySelectAction(lockLoginActivity);
                Dialog dialog = builder.build();
                dialog.show();
                break;
            case 10:
                OnBoardingVideoActivity onBoardingActivity = (OnBoardingVideoActivity)this.target;
                Intrinsics.checkNotNullParameter(onBoardingActivity, "this$0");
                // The tutorial is marked done before leaving, so the preference is saved even
                // though this activity finishes right after.
                PrefHelper.putBoolean(com.belrelor.com.belrelor.welfare.application.HppApplication.Globals.getConfigValue().getPreferences(), "pref_tutorial_done", Boolean.TRUE);
                Intent myIntent = new Intent(onBoardingActivity, SelectCompanyActivity.class);
                // setFlags replaces any flags already on the intent; finishing the onboarding
                // activity below keeps back from returning to the video.
                myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                onBoardingActivity.startActivity(myIntent);
                onBoardingActivity.finish();
                break;
            default:
                SelectCompanyActivity selectCompanyActivity = (SelectCompanyActivity)this.target;
                Intrinsics.checkNotNullParameter(selectCompanyActivity, "this$0");
                // ACTION_DIAL only opens the dialer with the number filled in; the user places the
                // call, so no call permission is needed.
                Intent telIntent = new Intent("android.intent.action.DIAL", Uri.parse("tel:+82 200000000"));
                selectCompanyActivity.startActivity(telIntent);
        }

    }
}
