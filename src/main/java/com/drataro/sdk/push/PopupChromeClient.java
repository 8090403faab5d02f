package com.drataro.sdk.push;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

/** Shows the rich popup's loading progress and hides the bar once loaded. */
final class PopupChromeClient extends WebChromeClient {
    private final PushPopupActivity popup;
    private final ProgressBar progressBar;

    PopupChromeClient(PushPopupActivity popup, ProgressBar progressBar) {
        this.popup = popup;
        this.progressBar = progressBar;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        progressBar.setProgress(newProgress);
        progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
    }
}
