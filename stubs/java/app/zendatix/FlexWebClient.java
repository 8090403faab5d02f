package app.zendatix;

import android.webkit.WebViewClient;

/**
 * Stand-in for FlexHybridApp's FlexWebViewClient (JitPack, not on Maven Central): a plain
 * WebViewClient.
 */
public class FlexWebClient extends WebViewClient {
}
