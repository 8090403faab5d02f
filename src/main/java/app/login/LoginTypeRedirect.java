/*
 * Decides where the activity goes once a login-screen intent is ready. When fingerprint and auto
 * login are both on, the intent is not started. Instead its "className" extra is mapped to a short
 * login-type name, a FingerLoginActivity intent is set as the activity result with code 1000, and
 * the activity finishes. Otherwise the given intent is started and the activity finishes with no
 * transition. A null intent does nothing.
 */
package app.login;

import android.app.Activity;
import android.content.Intent;

import com.belrelor.com.belrelor.welfare.view.FingerLoginActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LoginTypeRedirect extends Lambda implements Function1 {
    public final boolean $fingerLoginEnabled;
    public final boolean $autoLoginEnabled;
    public final Activity $activity;

    public LoginTypeRedirect(boolean fingerLoginEnabled, boolean autoLoginEnabled, Activity activity) {
        super(1);
        this.$fingerLoginEnabled = fingerLoginEnabled;
        this.$autoLoginEnabled = autoLoginEnabled;
        this.$activity = activity;
    }

    @Override
    public final Object invoke(Object p1) {
        Intent intent = (Intent) p1;
        if (intent != null) {
            // Only when both finger and auto login are on is a result handed back for the finger
            // login screen; otherwise the intent is started below.
            if (this.$fingerLoginEnabled && this.$autoLoginEnabled) {
                String returnActionName = null;
                String className = intent.getStringExtra("className");
                if (className != null) {
                    // The switch on hashCode, then a confirming equals, maps each of the three
                    // known screen names to a type name. Any other name, or a hash match that
                    // fails equals, leaves returnActionName null.
                    switch (className.hashCode()) {
                        case 858086503:
                            if (className.equals("AppCardLoginActivity")) {
                                returnActionName = "appCard";
                                break;
                            }
                            break;
                        case 1541879119:
                            if (className.equals("MonimoPayLoginActivity")) {
                                returnActionName = "monimoPay";
                                break;
                            }
                            break;
                        case 1683547117:
                            if (className.equals("SCIDLoginActivity")) {
                                returnActionName = "scId";
                                break;
                            }
                            break;
                    }
                }
                Intent fingerLogin = new Intent(this.$activity, FingerLoginActivity.class);
                // With no recognized class name, the result intent carries no "changeAct" extra.
                if (returnActionName != null) {
                    fingerLogin.putExtra("changeAct", returnActionName);
                }
                this.$activity.setResult(1000, fingerLogin);
                // Skipping the transition and finish when already finishing avoids a second finish
                // call here.
                if (!this.$activity.isFinishing()) {
                    this.$activity.overridePendingTransition(0, 0);
                    this.$activity.finish();
                }
                return Unit.INSTANCE;
            }
            // Starting the target, then finishing with a zero-length transition, swaps the current
            // screen for the target without animation.
            this.$activity.startActivity(intent);
            this.$activity.overridePendingTransition(0, 0);
            this.$activity.finish();
        }
        return Unit.INSTANCE;
    }
}
