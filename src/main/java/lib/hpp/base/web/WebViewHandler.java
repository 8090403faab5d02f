package lib.hpp.base.web;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebViewClient of the old hybrid screens: links that UrlRouter takes (phone, mail, store, intent) leave the
 * WebView; page start, end and errors go to the callback.
 */
public class WebViewHandler extends WebViewClient {
    private WebCommCallback callback;

    public void setCallback(WebCommCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return UrlRouter.getInstance().handleUrl(view.getContext(), request.getUrl().toString());
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (callback != null) {
            callback.onPageStarted();
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (callback != null) {
            callback.onPageFinished(url);
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        if (callback != null && request.isForMainFrame()) {
            callback.onPageError();
        }
    }
}
