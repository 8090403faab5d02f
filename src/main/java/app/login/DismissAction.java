package app.login;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Button action that only closes its dialog (the dialog closes itself on any button): the "yes" of
 * BaseActivity's daily install-the-scanner prompt.
 */
public final class DismissAction extends Lambda implements Function0 {
   public static final DismissAction INSTANCE = new DismissAction();

   public DismissAction() {
      super(0);
   }

   @Override
   public final Object invoke() {
      return Unit.INSTANCE;
   }
}
