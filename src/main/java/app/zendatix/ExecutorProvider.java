/*
 * Kotlin no-argument function that builds the coroutine scope a FlexWebView runs its work in. Each
 * invoke makes a new scope: from the web view's own context when one is set, otherwise from a new
 * fixed thread pool.
 */
package app.zendatix;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.ExecutorsKt;
import app.dvkyun.flexhybridand.FlexWebView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ExecutorProvider extends Lambda implements Function0 {
    public final FlexWebView webView;

    public ExecutorProvider(FlexWebView flexWebView) {
        // super(0) declares an arity of zero, matching Function0.
        super(0);
        this.webView = flexWebView;
    }

    @Override
    public final Object invoke() {
        FlexWebView webView = this.webView;
        CoroutineContext context = webView.g;
        if (context != null) {
            return CoroutineScopeKt.CoroutineScope(context);
        }
        // No context configured: run on a fixed pool sized by the web view.
        ExecutorService service = Executors.newFixedThreadPool(webView.f);
        Intrinsics.checkNotNullExpressionValue(service, "newFixedThreadPool(...)");
        // ExecutorsKt.from turns the pool into a coroutine dispatcher, so the scope's coroutines
        // run on the pool's threads.
        return CoroutineScopeKt.CoroutineScope(ExecutorsKt.from(service));
    }
}
