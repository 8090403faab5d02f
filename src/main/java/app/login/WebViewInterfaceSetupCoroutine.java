/*
 * Sends a read receipt through TmsManager for the value the web page passes as its first argument,
 * together with a ComponentHandler built with 8. invoke copies the call's arguments into a fresh
 * instance's state and runs the body immediately, with no suspension point, so the receipt call is
 * started before invoke returns.
 */
package app.login;

import app.settings.ComponentHandler;
import app.tms.TmsManager;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function4;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(
        c = "com.belrelor.com.belrelor.welfare.SCWebViewActivity$configureWebViewInterfaces$1",
        f = "SCWebViewActivity.kt",
        l = {},
        m = "invokeSuspend"
)
public final class WebViewInterfaceSetupCoroutine extends SuspendLambda implements Function4<CoroutineScope, app.zendatix.PromiseReturn, app.zendatix.ActionArray, Continuation<? super Unit>, Object> {
    // The arguments of the current call; only invoke sets this, so running invokeSuspend on an
    // instance not made by invoke fails with a NullPointerException.
    public app.zendatix.ActionArray state;

    public WebViewInterfaceSetupCoroutine(int arity, Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final Object invoke(CoroutineScope scope, app.zendatix.PromiseReturn action, app.zendatix.ActionArray arguments, Continuation<? super Unit> completion) {
        WebViewInterfaceSetupCoroutine coroutine = new WebViewInterfaceSetupCoroutine(4, completion);
        coroutine.state = arguments;
        return coroutine.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        Object firstArgument = this.state.get(0);
        // String.valueOf turns a null first argument into the text null rather than failing, and
        // that text is what gets sent.
        TmsManager.sendReadReceipt(String.valueOf(firstArgument), new ComponentHandler(8));
        return Unit.INSTANCE;
    }
}
