/*
 * Turns a list result into a call of a named JavaScript function in the web view, passing the
 * whole list as one JSON string argument and discarding what the script returns.
 */
package app.login;

import app.dvkyun.flexhybridand.FlexWebView;
import com.google.gson.Gson;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class JsonEvaluateCallback extends Lambda implements Function1 {
    public final String script;
    public final FlexWebView webView;

    public JsonEvaluateCallback(FlexWebView webView, String script) {
        super(1);
        this.script = script;
        this.webView = webView;
    }

    @Override
    public final Object invoke(Object result) {
        List it = (List)result;
        Intrinsics.checkNotNullParameter(it, "it");
        Gson gson = new Gson();
        String jsonArray = gson.toJson(it);
        // The list is serialised twice, first to JSON array text and then to a quoted JS string
        // literal. For example, [1, 2] becomes [1,2], which becomes "[1,2]", giving
        // javascript:fn("[1,2]"); void 0; so the page must parse the argument itself.
        String jsStr = "javascript:" + this.script + "(" + gson.toJson(jsonArray) + "); void 0;";
        JsResultCallback resultCallback = new JsResultCallback();
        this.webView.evaluateJavascript(jsStr, resultCallback);
        return Unit.INSTANCE;
    }
}
