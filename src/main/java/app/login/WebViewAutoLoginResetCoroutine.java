/*
 * Clears saved auto-login when the web page calls this handler: the shared config's auto-login
 * flag is switched off, and the stored auto-login key preference is overwritten with an empty
 * string. The body has no suspension point, so a call through invoke finishes before invoke
 * returns.
 */
package app.login;

import util.PrefHelper;
import com.belrelor.com.belrelor.welfare.application.HppApplication;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function4;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(
        c = "com.belrelor.com.belrelor.welfare.SCWebViewActivity$configureWebViewInterfaces$3",
        f = "SCWebViewActivity.kt",
        l = {},
        m = "invokeSuspend"
)
public final class WebViewAutoLoginResetCoroutine extends SuspendLambda implements Function4<CoroutineScope, app.zendatix.PromiseReturn, app.zendatix.ActionArray, Continuation<? super Unit>, Object> {
    public WebViewAutoLoginResetCoroutine(int arity, Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final Object invoke(CoroutineScope scope, app.zendatix.PromiseReturn action, app.zendatix.ActionArray arguments, Continuation<? super Unit> completion) {
        // Each call builds a fresh instance bound to the caller's continuation and runs its body
        // at once; scope, action and arguments are not used.
        WebViewAutoLoginResetCoroutine coroutine = new WebViewAutoLoginResetCoroutine(4, completion);
        return coroutine.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // invoke passes Unit, so this throws only when the coroutine is resumed with a failure
        // result.
        ResultKt.throwOnFailure(result);
        com.belrelor.com.belrelor.welfare.application.HppApplication.Globals.getConfigValue().setAutoLogin(false);
        // The in-memory flag is cleared first, then the persisted key, so code reading the config
        // in memory sees auto-login off even before the preference is written.
        PrefHelper.putString(com.belrelor.com.belrelor.welfare.application.HppApplication.Globals.getConfigValue().getPreferences(), "pref_auto_lgn_key", "");
        return Unit.INSTANCE;
    }
}
