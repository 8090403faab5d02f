/*
 * Writes "N" to the stored simple-sign preference and returns Unit. One shared instance serves as
 * the no action of the five-failure dialog.
 */
package listeners;

import com.belrelor.com.belrelor.welfare.application.HppApplication;
import config.AppConfig;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import util.PrefHelper;

public final class SimpleSignResetLambda extends Lambda implements Function0 {
  public static final SimpleSignResetLambda instance = new SimpleSignResetLambda(0);

  public SimpleSignResetLambda(int arity) {
    super(arity);
  }

  @Override
  public final Object invoke() {
    AppConfig config = HppApplication.Globals.getConfigValue();
    // Only the preference is written here; nothing on screen changes.
    PrefHelper.putString(config.getPreferences(), "pref_simple_sign_yn", "N");
    return Unit.INSTANCE;
  }
}
