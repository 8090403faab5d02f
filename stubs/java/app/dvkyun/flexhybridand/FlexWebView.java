package app.dvkyun.flexhybridand;

import android.content.Context;
import android.webkit.WebView;

import kotlin.coroutines.CoroutineContext;

/**
 * Stand-in for FlexHybridApp's FlexWebView (JitPack, not on Maven Central): a plain WebView with
 * the coroutine context (g) and worker count (f) its scope is built from.
 */
public class FlexWebView extends WebView {
    public CoroutineContext g;
    public int f = 1;

    public FlexWebView(Context context) {
        super(context);
    }
}
