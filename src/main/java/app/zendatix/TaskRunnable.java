/*
 * Packs several unrelated deferred jobs into one Runnable. kind chooses the job, and each case
 * casts the three untyped arguments to its own types. Kind 0 rejects a page function through
 * evaluateJavascript, kind 1 forwards a connection result, kind 2 hands a task to a delegate
 * executor, and kind 3 handles a web view closing in SCWebViewActivity. Any other kind delivers an
 * HTTP response, or a cancellation in its place. Arguments that don't match the casts for their
 * kind make run throw ClassCastException.
 */
package app.zendatix;

import android.view.ViewGroup;
import android.webkit.WebView;

import app.binding.WebViewBinding;
import app.concurrent.DelegatingExecutor;
import app.concurrent.ScheduledTask;
import b4.ConfigHolder;
import b4.RequestSender;
import app.dvkyun.flexhybridand.FlexWebView;
import app.http.CallbackExecutorAdapter;
import app.http.HttpResponse;
import app.http.ResponseCallback;
import app.callquest.payload.SessionRegistry;
import app.text.BuilderUtils;

import com.belrelor.com.belrelor.welfare.SCWebViewActivity;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

public final class TaskRunnable implements Runnable {
    /**
     * Chooses the branch in run; values other than 0 to 3 take the default branch.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Shortcut for kind 3: the url goes into first, the activity into second and the web view into
     * third, matching that case's casts.
     */
    public TaskRunnable(SCWebViewActivity sCWebViewActivity, FlexWebView flexWebView, String str) {
        kind = 3;
        this.second = sCWebViewActivity;
        this.third = flexWebView;
        this.first = str;
    }

    public TaskRunnable(int kind, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                String string = (String) this.first;
                String str = (String) this.second;
                WebView webView = (WebView) this.third;
                // Kotlin null check on the function name; the string is the captured parameter's
                // name, shown in the exception.
                Intrinsics.checkNotNullParameter(str, "$funName");
                // A non-null message becomes a backquoted template argument, e.g. message a`b with
                // funName done gives $flex.flex.done(false, `a\`b`); a null message calls
                // done(false).
                String s = string != null
                        ? "$flex.flex." + str + "(false, `" + escapeTemplateLiteral(string) + "`)"
                        : BuilderUtils.concat("$flex.flex.", str, "(false)");
                // The typeof guard skips the call when the page lacks the function, and void 0
                // makes the script evaluate to undefined; no result callback is given.
                webView.evaluateJavascript("javascript:if(typeof $flex.flex." + str + " === 'function'){ " + s + " }; void 0;", null);
                return;
            case 1:
                RequestSender requestSender = (RequestSender) this.first;
                SessionRegistry sessionRegistry = (SessionRegistry) this.second;
                ConfigHolder configHolder = (ConfigHolder) this.third;
                // The config is read from its holder when this runs, not when the task was built.
                requestSender.callback.onConnectionResult(sessionRegistry, configHolder.config);
                return;
            case 2:
                DelegatingExecutor delegatingExecutor = (DelegatingExecutor) this.first;
                Runnable runnable = (Runnable) this.second;
                ScheduledTask.Completer completer = (ScheduledTask.Completer) this.third;
                // getClass() serves only as a null check, throwing NullPointerException before
                // execute is reached.
                delegatingExecutor.getClass();
                // The runnable and completer are wrapped together and submitted to the delegate's
                // own executor, so the work runs on that executor's threads.
                delegatingExecutor.executor.execute(new androidx.fragment.app.f_2(runnable, 6, completer));
                return;
            case 3:
                SCWebViewActivity sCWebViewActivity = (SCWebViewActivity) this.second;
                FlexWebView flexWebView = (FlexWebView) this.third;
                String str2 = (String) this.first;
                int i = SCWebViewActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(sCWebViewActivity, "this$0");
                Intrinsics.checkNotNullParameter(flexWebView, "$webView");
                Intrinsics.checkNotNullParameter(str2, "$url");
                WebViewBinding binding = sCWebViewActivity.binding;
                // Kotlin lateinit check: binding must be set before this runs, or
                // UninitializedPropertyAccessException is thrown.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The closing view is the main web view: a non-empty url tells the page to close
                // and loads the url into that view; an empty url does nothing.
                if (Intrinsics.areEqual(flexWebView, binding.webView)) {
                    if (str2.length() > 0) {
                        sCWebViewActivity.callWebFunction("closeWebView");
                        // binding is read again after callWebFunction, so the check applies to its
                        // current value.
                        WebViewBinding binding2 = sCWebViewActivity.binding;
                        if (binding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        binding2.webView.loadUrl(str2);
                    }
                } else {
                    // Otherwise the closing view is an extra one stacked in the container.
                    int length = str2.length();
                    ViewGroup viewGroup = binding.container;
                    if (length > 0) {
                        // Keep only the first child before reloading the main page.
                        while (viewGroup.getChildCount() > 1) {
                            viewGroup.removeViewAt(viewGroup.getChildCount() - 1);
                        }
                        sCWebViewActivity.callWebFunction("closeWebView");
                        WebViewBinding binding3 = sCWebViewActivity.binding;
                        if (binding3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        binding3.webView.loadUrl(str2);
                    } else {
                        // With an empty url only this extra view is removed, and the main page is
                        // left as it is.
                        viewGroup.removeView(flexWebView);
                    }
                }
                return;
            default:
                CallbackExecutorAdapter.ExecutorCall.ResponseForwarder forwarder =
                        (CallbackExecutorAdapter.ExecutorCall.ResponseForwarder) this.first;
                ResponseCallback callback = (ResponseCallback) this.second;
                HttpResponse response = (HttpResponse) this.third;
                // Callbacks receive the outer call, not the forwarder.
                CallbackExecutorAdapter.ExecutorCall call = forwarder.outer;
                // Cancellation is checked at delivery time, so a call canceled after its response
                // arrived reports onFailure with an IOException reading Canceled in place of the
                // response.
                if (call.delegate.isCanceled()) {
                    callback.onFailure(call, new IOException("Canceled"));
                } else {
                    callback.onResponse(call, response);
                }
                return;
        }
    }

    /**
     * Puts a backslash before \, ` and $ so the text stays inside a JavaScript template literal
     * and ${...} is not evaluated, e.g. a$b becomes a\$b; newlines and other characters pass
     * through as they are.
     */
    private static String escapeTemplateLiteral(String value) {
        // The 16 extra capacity leaves room for a few escapes before the builder must grow.
        StringBuilder sb = new StringBuilder(value.length() + 16);
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c == '\\' || c == '`' || c == '$') {
                sb.append('\\');
            }
            sb.append(c);
        }
        return sb.toString();
    }
}
