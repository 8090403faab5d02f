/*
 * Callback with no arguments that ends the app through the held activity's killApp and returns
 * Unit, as a Kotlin function type requires.
 */
package app.login;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CancelAction extends Lambda implements Function0 {
   public final BaseActivity activity;

   public CancelAction(BaseActivity activity) {
      super(0);
      this.activity = activity;
   }

   @Override
   public final Object invoke() {
      this.activity.killApp();
      return Unit.INSTANCE;
   }
}
