/*
 * Handles two buttons on the main screen: mode 0 opens the login screen that matches the stored
 * login settings, and any other mode shows the exit popup. The login choice reads the shared
 * config on each click, so it follows the most recently saved settings.
 */
package app.login;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.belrelor.com.belrelor.welfare.MainActivity;
import com.belrelor.com.belrelor.welfare.application.HppApplication;
import com.belrelor.com.belrelor.welfare.view.AppCardLoginActivity;
import com.belrelor.com.belrelor.welfare.view.AutoLoginActivity;
import com.belrelor.com.belrelor.welfare.view.FingerLoginActivity;
import com.belrelor.com.belrelor.welfare.view.LockNumberLoginInputActivity;
import com.belrelor.com.belrelor.welfare.view.LockNumberMainLoginActivity;
import com.belrelor.com.belrelor.welfare.view.MonimoPayLoginActivity;
import com.belrelor.com.belrelor.welfare.view.SCIDLoginActivity;

import app.dialog.ExitPopupDialog;
import kotlin.jvm.internal.Intrinsics;

public final class LoginClickListener implements View.OnClickListener {
    /**
     * 0 opens login; every other value, negatives included, shows the exit popup.
     */
    public final int mode;
    public final MainActivity activity;

    public LoginClickListener(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        Intent intent;
        MainActivity owner;
        switch (this.mode) {
            case 0:
                owner = this.activity;
                int loginMode = MainActivity.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                Context appContext = HppApplication.appContext;
                // The auto-login flag takes precedence over the stored login type: when it is set,
                // AutoLoginActivity opens no matter what getLoginType holds.
                if (com.belrelor.com.belrelor.welfare.application.HppApplication.Globals.getConfigValue().isAutoLogin()) {
                    intent = new Intent(owner, AutoLoginActivity.class);
                } else {
                    String loginType = com.belrelor.com.belrelor.welfare.application.HppApplication.Globals.getConfigValue().getLoginType();
                    // A string switch on null throws NullPointerException, so getLoginType must
                    // not return null; any unlisted value falls back to SCIDLoginActivity, the
                    // same screen as scId.
                    switch (loginType) {
                        case "monimoPay":
                            intent = new Intent(owner, MonimoPayLoginActivity.class);
                            break;
                        case "finger":
                            intent = new Intent(owner, FingerLoginActivity.class);
                            break;
                        case "appCard":
                            intent = new Intent(owner, AppCardLoginActivity.class);
                            break;
                        case "auto":
                            intent = new Intent(owner, AutoLoginActivity.class);
                            break;
                        case "scId":
                            intent = new Intent(owner, SCIDLoginActivity.class);
                            break;
                        case "lockNumber":
                            // The input screen opens only when lock-number use is Y and a lock
                            // number is stored. For example, Y with an empty number, or N with any
                            // number, goes to LockNumberMainLoginActivity. length() runs only
                            // after the Y check passes.
                            if (Intrinsics.areEqual(com.belrelor.com.belrelor.welfare.application.HppApplication.Globals.getConfigValue().getLockNumberYn(), "Y") && com.belrelor.com.belrelor.welfare.application.HppApplication.Globals.getConfigValue().getLockNumber().length() > 0) {
                                intent = new Intent(owner, LockNumberLoginInputActivity.class);
                            } else {
                                intent = new Intent(owner, LockNumberMainLoginActivity.class);
                            }
                            break;
                        default:
                            intent = new Intent(owner, SCIDLoginActivity.class);
                    }
                }

                // The main activity is not finished, so back returns to it from the login screen.
                owner.startActivity(intent);
                break;
            default:
                owner = this.activity;
                int exitMode = MainActivity.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                // Each click creates and shows a new dialog instance, added under the fragment tag
                // exitPopup.
                new ExitPopupDialog().show(owner.getSupportFragmentManager(), "exitPopup");
        }

    }
}
