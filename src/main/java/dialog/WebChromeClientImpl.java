package dialog;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.tms.sdk.DefaultDialog;

/** Shows the page's load progress in the popup's progress bar. */
public final class WebChromeClientImpl extends WebChromeClient {
    public final DefaultDialog dialog;

    public WebChromeClientImpl(DefaultDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        dialog.progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
    }
}
