/*
 * Sends the single result of a FlexAction back to the page's promise named by funName. A
 * StringResult rejects that promise, and any other value resolves it. The called flag makes only
 * the first delivery count; later calls are logged and dropped.
 */
package app.zendatix;

import android.util.Log;

import app.dvkyun.flexhybridand.FlexWebView;
import app.text.BuilderUtils;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class PromiseReturn {
    public final String funName;
    public final FlexWebView webView;
    public boolean called;

    public PromiseReturn(FlexWebView flexWebView, String str) {
        Intrinsics.checkNotNullParameter(flexWebView, "webView");
        this.funName = str;
        this.webView = flexWebView;
    }

    public final void onConnectionResult(final Object request) {
        if (this.called) {
            Log.i("FLEXWEBVIEW", "PromiseReturn cannot be called twice in a single FlexAction.");
            return;
        }

        // A StringResult means failure; its value is wrapped in double quotes so it reaches
        // JavaScript as a string literal, e.g. abc becomes "abc". A null value rejects with no
        // reason.
        boolean destChanged = request instanceof StringResult;
        String str = this.funName;
        FlexWebView flexWebView = this.webView;
        if (destChanged) {
            String str2 = ((StringResult) request).value;
            FlexPromises.reject(flexWebView, str, str2 != null ? BuilderUtils.concat("\"", str2, "\"") : null);
        } else if (request == null || (request instanceof Unit) || (request instanceof Void)) {
            FlexPromises.resolve(flexWebView, null, str);
        } else {
            FlexPromises.resolve(flexWebView, request, str);
        }
        // Set only after dispatch, so if reject or resolve throws, a later call can still try.
        this.called = true;
    }
}
