/*
 * Answers a web page request by calling back a JavaScript function whose name arrives as the first
 * argument. When a user is logged in, a message lookup is launched on an IO scope, and
 * JsonEvaluateCallback later calls the function with the result list as JSON text. Otherwise the
 * function is called at once with no arguments. invoke copies the arguments into a fresh instance
 * that shares the same web view and runs the body immediately.
 */
package app.login;

import app.dvkyun.flexhybridand.FlexWebView;
import app.tms.GetAllMessageCoroutine;
import com.belrelor.com.belrelor.welfare.application.HppApplication;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function4;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

@DebugMetadata(
        c = "com.belrelor.com.belrelor.welfare.SCWebViewActivity$configureWebViewInterfaces$2",
        f = "SCWebViewActivity.kt",
        l = {},
        m = "invokeSuspend"
)
public final class WebViewJsEvaluateCoroutine extends SuspendLambda implements Function4<CoroutineScope, app.zendatix.PromiseReturn, app.zendatix.ActionArray, Continuation<? super Unit>, Object> {
    // The arguments of the current call; only invoke sets this, so invokeSuspend on an instance
    // not made by invoke throws on the get below.
    public app.zendatix.ActionArray state;
    public final FlexWebView webView;

    public WebViewJsEvaluateCoroutine(FlexWebView webView, Continuation<? super WebViewJsEvaluateCoroutine> completion) {
        super(4, (Continuation)completion);
        this.webView = webView;
    }

    @Override
    public final Object invoke(CoroutineScope scope, app.zendatix.PromiseReturn action, app.zendatix.ActionArray arguments, Continuation<? super Unit> completion) {
        WebViewJsEvaluateCoroutine coroutine = new WebViewJsEvaluateCoroutine(this.webView, (Continuation)completion);
        coroutine.state = arguments;
        return coroutine.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        Object firstArgument = this.state.get(0);
        // Spliced into script text unchanged, so it must be a callable expression such as a global
        // function name; null becomes the text null.
        String jsStr = String.valueOf(firstArgument);
        // Reads the global login flag at the moment the request arrives, not when any lookup
        // finishes.
        if (HppApplication.isLoggedIn) {
            // This coroutine returns right after launching; the page gets its call only when
            // GetAllMessageCoroutine invokes this callback with a list.
            JsonEvaluateCallback callback = new JsonEvaluateCallback(this.webView, jsStr);
            // launches the message lookup on a background scope; 3 leaves the optional launch arguments at their defaults
            app.coroutine.CoroutineUtils.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), null, new GetAllMessageCoroutine(callback, null), 3);
        } else {
            FlexWebView view = this.webView;
            StringBuilder script = new StringBuilder();
            script.append("javascript:");
            script.append(jsStr);
            script.append("(); void 0;");
            // For example, a first argument cb yields javascript:cb(); void 0;; the null callback
            // discards the result, which void 0 makes undefined anyway.
            view.evaluateJavascript(script.toString(), null);
        }

        return Unit.INSTANCE;
    }
}
