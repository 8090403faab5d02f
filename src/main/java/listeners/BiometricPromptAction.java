/*
 * One-argument callback for the ID login screen that unboxes the Boolean it receives without using
 * it and always opens the activity's web view, returning Unit. The argument must be a non-null
 * Boolean, or the cast or the unboxing throws.
 */
package listeners;

import com.belrelor.com.belrelor.welfare.view.SCIDLoginActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BiometricPromptAction extends Lambda implements Function1 {
    public final SCIDLoginActivity activity;

    public BiometricPromptAction(SCIDLoginActivity sCIDLoginActivity) {
        super(1);
        this.activity = sCIDLoginActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        ((Boolean) obj).booleanValue();
        this.activity.openWebView();
        return Unit.INSTANCE;
    }
}
