package app.login;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * "OK" of NetworkAwareActivity's no-network alert: closes it and leaves the screen as it is; the
 * alert comes back on the next resume while there is still no network.
 */
public final class OkAction extends Lambda implements Function0 {
   public final NetworkAwareActivity activity;

   public OkAction(NetworkAwareActivity activity) {
      super(0);
      this.activity = activity;
   }

   @Override
   public final Object invoke() {
      return Unit.INSTANCE;
   }
}
