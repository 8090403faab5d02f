/*
 * Wraps another action so that, before running it, the agreement to query all packages is saved as
 * true in preferences. The flag is saved first, so it stays set even if the wrapped action throws.
 */
package app.login;

import com.belrelor.com.belrelor.welfare.application.HppApplication;

import util.PrefHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PackageAgreeAction extends Lambda implements Function0 {
   public final Function0<Unit> action;

   public PackageAgreeAction(Function0<Unit> action) {
      super(0);
      this.action = action;
   }

   @Override
   public final Object invoke() {
      PrefHelper.putBoolean(HppApplication.Companion.getConfigValue().getContext(), "query_all_package_agree", true);
      this.action.invoke();
      return Unit.INSTANCE;
   }
}
