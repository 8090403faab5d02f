package com.samsung.hwmobile.acty.web;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;

import lib.hpp.base.web.WebViewHandler;

/**
 * WebViewClient of the old main screen (links as WebViewHandler routes them), with the pop-up window a page may
 * open over it (openPopup); back closes that first.
 */
public class WebViewClientImpl extends WebViewHandler {
    private final Activity activity;
    private final WebView webView;
    private WebView popup;

    public WebViewClientImpl(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    /** Shows a page's pop-up window over the main WebView. */
    public void openPopup(WebView window) {
        closePopup();
        popup = window;
        ((ViewGroup) webView.getParent()).addView(window, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public boolean isPopupShowing() {
        return popup != null;
    }

    public void closePopup() {
        if (popup != null) {
            ViewGroup parent = (ViewGroup) popup.getParent();
            if (parent != null) {
                parent.removeView(popup);
            }
            popup.destroy();
            popup = null;
        }
    }
}
