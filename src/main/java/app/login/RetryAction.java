/*
 * Positive action of the generic violation alert; invoking it ends the app through the held
 * activity's killApp and returns Unit.
 */
package app.login;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RetryAction extends Lambda implements Function0 {
   public final BaseActivity activity;

   public RetryAction(BaseActivity activity) {
      super(0);
      this.activity = activity;
   }

   @Override
   public final Object invoke() {
      this.activity.killApp();
      return Unit.INSTANCE;
   }
}
