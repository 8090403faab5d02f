package com.drataro.sdk.push;

/** Loads the rich popup's content: a link ("L") as a URL, else the HTML. */
final class LoadContentTask implements Runnable {
    private final PushPopupActivity popup;
    private final String data;

    LoadContentTask(PushPopupActivity popup, String data) {
        this.popup = popup;
        this.data = data;
    }

    @Override
    public void run() {
        if ("L".equals(popup.pushMessage.messageType)) {
            popup.webView.loadUrl(data);
        } else {
            popup.webView.loadDataWithBaseURL(null, popup.stripTargetDensity(data), "text/html", "UTF-8", null);
        }
    }
}
