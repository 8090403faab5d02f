package app.dvkyun.flexhybridand;

import android.content.Context;
import android.webkit.WebView;

/**
 * Stand-in for FlexHybridApp's FlexWebView (JitPack, not on Maven Central): a plain WebView.
 */
public class FlexWebView extends WebView {
    public FlexWebView(Context context) {
        super(context);
    }
}
