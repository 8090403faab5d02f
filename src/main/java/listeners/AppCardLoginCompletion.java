/*
 * One-argument callback that resumes the login on AppCardLoginActivity by calling its
 * proceedLogin, whatever Boolean it receives.
 */
package listeners;

import com.belrelor.com.belrelor.welfare.view.AppCardLoginActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AppCardLoginCompletion
extends Lambda
implements Function1 {
    public final AppCardLoginActivity activity;

    public AppCardLoginCompletion(AppCardLoginActivity appCardLoginActivity) {
        super(1);
        this.activity = appCardLoginActivity;
    }

    @Override
    public final Object invoke(Object object) {
        ((Boolean) object).booleanValue();
        this.activity.proceedLogin();
        return Unit.INSTANCE;
    }
}
