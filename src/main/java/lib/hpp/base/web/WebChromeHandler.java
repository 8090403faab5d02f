package lib.hpp.base.web;

import android.app.Activity;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * WebChromeClient of the old hybrid screens; the page title becomes the screen's title.
 */
public class WebChromeHandler extends WebChromeClient {
    private final Activity activity;

    /** Request code of the file chooser this client starts, or -1 when the screen picks files itself. */
    private final int chooserRequest;
    private ValueCallback<Uri[]> fileCallback;

    public WebChromeHandler(Activity activity, WebView webView) {
        this.activity = activity;
        this.chooserRequest = -1;
    }

    /** Pages' file inputs open a chooser with request code 1; the screen hands its result to onFileChosen. */
    public WebChromeHandler(Activity activity) {
        this.activity = activity;
        this.chooserRequest = 1;
    }

    @Override
    public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
        if (chooserRequest < 0) {
            return false;
        }
        onFileChosen(null);
        fileCallback = callback;
        activity.startActivityForResult(params.createIntent(), chooserRequest);
        return true;
    }

    /** The file picked (or photo taken) for the page, null when none. */
    public void onFileChosen(Uri uri) {
        if (fileCallback != null) {
            fileCallback.onReceiveValue(uri == null ? null : new Uri[]{uri});
            fileCallback = null;
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        activity.setTitle(title);
    }
}
