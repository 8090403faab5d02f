/*
 * Callback for the ID login screen that switches the layout on a Boolean flag. True disables the
 * title, scrolls down and routes touches on the options layout to the activity's touch listener.
 * False re-enables the title, scrolls back to the top, revalidates the password and removes that
 * listener.
 */
package listeners;

import com.belrelor.com.belrelor.welfare.view.SCIDLoginActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BiometricToggleAction extends Lambda implements Function1 {
    public final SCIDLoginActivity activity;

    public BiometricToggleAction(SCIDLoginActivity sCIDLoginActivity) {
        super(1);
        this.activity = sCIDLoginActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean booleanValue = ((Boolean) obj).booleanValue();
        SCIDLoginActivity sCIDLoginActivity = this.activity;
        if (booleanValue) {
            sCIDLoginActivity.getBinding().textTitle.setEnabled(false);
            // The target is the title's bottom plus 1000 pixels. ScrollView clamps smoothScrollTo
            // to its scroll range, so an oversized target simply stops at the end.
            sCIDLoginActivity.getBinding().scrollView.smoothScrollTo(0, sCIDLoginActivity.getBinding().textTitle.getBottom() + 1000);
            sCIDLoginActivity.getBinding().layoutOptions.setOnTouchListener(sCIDLoginActivity.getActivityTouchListener());
        } else {
            sCIDLoginActivity.getBinding().textTitle.setEnabled(true);
            sCIDLoginActivity.getBinding().scrollView.smoothScrollTo(0, 0);
            sCIDLoginActivity.validatePassword();
            sCIDLoginActivity.getBinding().layoutOptions.setOnTouchListener(null);
        }
        return Unit.INSTANCE;
    }
}
