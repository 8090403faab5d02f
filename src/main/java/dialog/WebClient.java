package dialog;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tms.sdk.DefaultDialog;

/** Hides the popup's progress bar once its page has loaded. */
public final class WebClient extends WebViewClient {
    public final DefaultDialog dialog;

    public WebClient(DefaultDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        dialog.progressBar.setVisibility(View.GONE);
    }
}
