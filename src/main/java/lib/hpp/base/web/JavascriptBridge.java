package lib.hpp.base.web;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

/**
 * The "HppAppInterface" object of the old hybrid pages. Page calls arrive on the WebView's thread and are handed to
 * the screen (a WebCommCallback) on its UI thread; after release they are dropped.
 */
public class JavascriptBridge {
    private final Activity activity;
    private final WebView webView;
    private boolean released;

    public JavascriptBridge(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    private void post(Runnable r) {
        if (!released && activity instanceof WebCommCallback) {
            activity.runOnUiThread(r);
        }
    }

    private WebCommCallback callback() {
        return (WebCommCallback) activity;
    }

    /** The login page's result: {"rtrnUrl": ...}. */
    @JavascriptInterface
    public void sappLgnAk(final String param) {
        post(new Runnable() {
            @Override
            public void run() {
                callback().onLoginResult(param);
            }
        });
    }

    @JavascriptInterface
    public void sappLgotAk() {
        post(new Runnable() {
            @Override
            public void run() {
                callback().onLogoutCompleted();
            }
        });
    }

    @JavascriptInterface
    public void talkClose() {
        post(new Runnable() {
            @Override
            public void run() {
                callback().onTalkClose();
            }
        });
    }

    @JavascriptInterface
    public void talkPause(final String param) {
        post(new Runnable() {
            @Override
            public void run() {
                callback().onTalkPause(param);
            }
        });
    }

    @JavascriptInterface
    public void ipClctCallAk(final String param) {
        post(new Runnable() {
            @Override
            public void run() {
                callback().onIpCollect(param);
            }
        });
    }

    @JavascriptInterface
    public void openSsoWindow(final String param) {
        post(new Runnable() {
            @Override
            public void run() {
                callback().openSsoWindow(param);
            }
        });
    }

    @JavascriptInterface
    public void openExternalUrl(final String param) {
        post(new Runnable() {
            @Override
            public void run() {
                callback().openExternalUrl(param);
            }
        });
    }

    /** The bridge holds no timers or pending calls, so there is nothing to stop while the screen is paused. */
    public void pause() {
    }

    public void release() {
        released = true;
        webView.removeJavascriptInterface("HppAppInterface");
    }
}
