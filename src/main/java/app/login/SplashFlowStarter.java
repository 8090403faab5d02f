/*
 * Callback with no arguments that launches the splash flow coroutine in a new scope on the main
 * dispatcher and returns without waiting for it. Each call builds a new scope and coroutine, so
 * invoking it twice runs the flow twice.
 */
package app.login;

import com.belrelor.com.belrelor.welfare.SplashActivity;

import app.coroutine.CoroutineUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.internal.MainDispatcherLoader;

public final class SplashFlowStarter extends Lambda implements Function0 {
   public final SplashActivity activity;

   public SplashFlowStarter(SplashActivity activity) {
      super(0);
      this.activity = activity;
   }

   @Override
   public final Object invoke() {
      CoroutineUtils.launch(CoroutineScopeKt.CoroutineScope(MainDispatcherLoader.dispatcher), null, new SplashFlowCoroutine(this.activity, null), 3);
      return Unit.INSTANCE;
   }
}
