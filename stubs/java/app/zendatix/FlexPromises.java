package app.zendatix;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Collection;
import java.util.Map;

import app.dvkyun.flexhybridand.FlexWebView;

/**
 * Stand-in for FlexHybridApp's promise settling (JitPack, not on Maven Central): calls the page's
 * $flex.flex.<name>(ok, error, value) callback, in the form app.zendatix.CallbackRunnable uses.
 */
public final class FlexPromises {
    private FlexPromises() {
    }

    public static void resolve(FlexWebView webView, Object value, String name) {
        String call = value != null ? "$flex.flex." + name + "(true, null, " + toJsValue(value) + ")" : "$flex.flex." + name + "(true)";
        run(webView, name, call);
    }

    public static void reject(FlexWebView webView, String name, String message) {
        run(webView, name, message != null ? "$flex.flex." + name + "(false, " + message + ")" : "$flex.flex." + name + "(false)");
    }

    private static void run(FlexWebView webView, String name, String call) {
        String script = "javascript:if(typeof $flex.flex." + name + " === 'function'){ " + call + " }; void 0;";
        webView.post(() -> webView.evaluateJavascript(script, null));
    }

    public static String toJsValue(Object value) {
        if (value == null) {
            return "null";
        }
        if (value instanceof Number || value instanceof Boolean || value instanceof JSONObject || value instanceof JSONArray) {
            return value.toString();
        }
        if (value instanceof Map) {
            return new JSONObject((Map<?, ?>) value).toString();
        }
        if (value instanceof Collection) {
            return new JSONArray((Collection<?>) value).toString();
        }
        return JSONObject.quote(value.toString());
    }
}
