/*
 * Shared callback with no arguments that does nothing and returns Unit, for places that need an
 * action but should run none.
 */
package app.login;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NoopAction extends Lambda implements Function0 {
   public static final NoopAction INSTANCE = new NoopAction(0);

   public NoopAction(int arity) {
      super(arity);
   }

   @Override
   public final Object invoke() {
      return Unit.INSTANCE;
   }
}
