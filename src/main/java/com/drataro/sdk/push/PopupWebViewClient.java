package com.drataro.sdk.push;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Keeps the rich popup's links inside its web view. */
final class PopupWebViewClient extends WebViewClient {
    private final PushPopupActivity popup;

    PopupWebViewClient(PushPopupActivity popup) {
        this.popup = popup;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
