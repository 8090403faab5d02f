/*
 * Runs one of five deferred callbacks chosen by kind, with each case casting the three untyped
 * arguments to its own types. Kind 0 resolves a page function with a value, kind 1 forwards a
 * connection result with its tag, and kind 2 submits a task through a Dispatcher to a delegate
 * executor. Kind 3 lets IntentHandlerService handle an intent and then completes a task, and any
 * other kind reports an HTTP failure. Arguments that don't match a kind's casts make run throw
 * ClassCastException.
 */
package app.zendatix;

import android.content.Intent;
import android.util.Log;
import android.webkit.WebView;

import app.concurrent.DelegatingExecutor;
import app.concurrent.ScheduledTask;
import b4.ConfigHolder;
import app.connection.ConnectionCallbackHolder;
import app.dispatch.Dispatcher;
import app.http.CallbackExecutorAdapter;
import app.http.ResponseCallback;
import app.messaging.IntentHandlerService;
import app.callquest.payload.SessionRegistry;
import app.tasks.TaskSource;

import kotlin.jvm.internal.Intrinsics;

public final class CallbackRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public CallbackRunnable(int kind, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                String str = (String) this.second;
                WebView webView = (WebView) this.third;
                Intrinsics.checkNotNullParameter(str, "$funName");
                try {
                    // A non-null value goes through FlexPromises.toJsValue and is passed third,
                    // after true and null; a null value calls the function with true alone. The
                    // typeof guard skips pages without the function.
                    webView.evaluateJavascript("javascript:if(typeof $flex.flex." + str + " === 'function'){ " + (this.first
                            != null ? "$flex.flex." + str + "(true, null, " + FlexPromises.toJsValue(this.first) + ")"
                            : "$flex.flex." + str + "(true)") + " }; void 0;", null);
                } catch (Exception e) {
                    // If building or running the script throws, the error is logged and the same
                    // promise is rejected with the cause's message, left unquoted, or null when
                    // there is no cause.
                    Log.e("FLEXWEBVIEW", String.valueOf(e));
                    Throwable cause = e.getCause();
                    FlexPromises.reject(webView, str, cause != null ? cause.getMessage() : null);
                }
                return;
            case 1:
                ConnectionCallbackHolder holder = (ConnectionCallbackHolder) this.first;
                SessionRegistry sessionRegistry = (SessionRegistry) this.second;
                ConfigHolder configHolder = (ConfigHolder) this.third;
                // The holder's tag is passed as a third argument, along with the config read from
                // its holder at run time.
                holder.callback.onConnectionResult(sessionRegistry, configHolder.config, holder.tag);
                return;
            case 2:
                DelegatingExecutor delegatingExecutor = (DelegatingExecutor) this.first;
                Runnable runnable = (Runnable) this.second;
                ScheduledTask.Completer completer = (ScheduledTask.Completer) this.third;
                // getClass() serves only as a null check before the executor is used.
                delegatingExecutor.getClass();
                // Dispatcher wraps the runnable together with the completer before it reaches the
                // delegate's executor.
                delegatingExecutor.executor.execute(new Dispatcher(runnable, completer));
                return;
            case 3:
                IntentHandlerService service = (IntentHandlerService) this.first;
                Intent intent = (Intent) this.second;
                TaskSource taskSource = (TaskSource) this.third;
                int i = IntentHandlerService.flag;
                service.getClass();
                try {
                    service.handleIntent(intent);
                    return;
                } finally {
                    taskSource.setResult(null);
                }
            default:
                CallbackExecutorAdapter.ExecutorCall.ResponseForwarder forwarder =
                        (CallbackExecutorAdapter.ExecutorCall.ResponseForwarder) this.first;
                ResponseCallback callback = (ResponseCallback) this.second;
                // The throwable is passed to onFailure unchanged, with the outer call.
                Throwable th = (Throwable) this.third;
                callback.onFailure(forwarder.outer, th);
                return;
        }
    }
}
