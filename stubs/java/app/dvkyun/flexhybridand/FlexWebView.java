package app.dvkyun.flexhybridand;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.HashMap;
import java.util.Map;

import app.zendatix.ActionArray;
import app.zendatix.ActionEntry;
import app.zendatix.ExecutorProvider;
import app.zendatix.PromiseReturn;
import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

/**
 * Stand-in for FlexHybridApp's FlexWebView (JitPack, not on Maven Central): a plain WebView with
 * the coroutine context (g) and worker count (f) its scope is built from. The page calls a named
 * action through the "flexBridge" script interface (invoke(name, argsJson)); the web view runs
 * the handler registered for that name (g: an action settling its promise itself; h: an
 * interface whose return value settles it) with the page's promise and arguments.
 */
public class FlexWebView extends WebView {
    public CoroutineContext g;
    public int f = 1;
    /** Url patterns and whether the bridge is refused on them. */
    public final Map<String, Boolean> q = new HashMap<>();
    private final Map<String, Object> handlers = new HashMap<>();
    private final FlexWebChromeClient chromeClient = new FlexWebChromeClient();
    private CoroutineScope scope;
    private String baseUrl;

    public FlexWebView(Context context) {
        super(context);
        init();
    }

    public FlexWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        setWebChromeClient(chromeClient);
        addJavascriptInterface(this, "flexBridge");
    }

    /** Registers an action: the handler gets (scope, promise, arguments) and settles the promise. */
    public static void g(FlexWebView webView, String name, Function4<CoroutineScope, PromiseReturn, ActionArray, ?, ?> action) {
        webView.handlers.put(name, action);
    }

    /** Registers an interface: the handler gets (scope, arguments) and its result settles the promise. */
    public static void h(FlexWebView webView, String name, Function3<CoroutineScope, ActionArray, ?, ?> action) {
        webView.handlers.put(name, action);
    }

    @Override
    @org.jetbrains.annotations.NotNull
    public FlexWebChromeClient getWebChromeClient() {
        return chromeClient;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String url) {
        this.baseUrl = url;
    }

    public void setAllowFileAccessAndUrlAccessInFile(boolean allow) {
        WebSettings settings = getSettings();
        settings.setAllowFileAccess(allow);
        settings.setAllowFileAccessFromFileURLs(allow);
        settings.setAllowUniversalAccessFromFileURLs(allow);
    }

    /** Called by the page: runs the action named, with the JSON array of its arguments. */
    @JavascriptInterface
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void invoke(String name, String argsJson) {
        final Object handler = handlers.get(name);
        final PromiseReturn promise = new PromiseReturn(this, name);
        if (handler == null) {
            promise.onConnectionResult(new app.zendatix.StringResult(name + " is not registered"));
            return;
        }
        final ActionArray args = toArguments(argsJson);
        if (scope == null) {
            scope = (CoroutineScope) new ExecutorProvider(this).invoke();
        }
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, cont) -> {
            if (handler instanceof Function4) {
                ((Function4) handler).invoke(s, promise, args, cont);
            } else {
                Object result = ((Function3) handler).invoke(s, args, cont);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    promise.onConnectionResult(result);
                }
            }
            return Unit.INSTANCE;
        });
    }

    private static ActionArray toArguments(String json) {
        ActionEntry[] entries = new ActionEntry[0];
        if (json != null && !json.isEmpty()) {
            try {
                JSONArray array = new JSONArray(json);
                entries = new ActionEntry[array.length()];
                for (int i = 0; i < array.length(); i++) {
                    entries[i] = new ActionEntry(array.get(i));
                }
            } catch (JSONException e) {
                entries = new ActionEntry[]{new ActionEntry(json)};
            }
        }
        return new ActionArray(entries);
    }

    /**
     * Stand-in for FlexHybridApp's chrome client: a WebChromeClient holding the launcher (f) the
     * page's file chooser starts through.
     */
    public static class FlexWebChromeClient extends WebChromeClient {
        public androidx.activity.result.ActivityResultLauncher<android.content.Intent> f;
    }
}
