package lib.hpp.base.web;

import android.app.Activity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * WebChromeClient of the old hybrid screens; the page title becomes the screen's title.
 */
public class WebChromeHandler extends WebChromeClient {
    private final Activity activity;

    public WebChromeHandler(Activity activity, WebView webView) {
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        activity.setTitle(title);
    }
}
