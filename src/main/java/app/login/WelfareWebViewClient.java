/*
 * Ties the web content's events to the activity. A navigation request shows the progress dialog,
 * and a committed page or a load error dismisses it. On a committed page with the header visible,
 * it also slides the header out to the left while the web content slides in from the right, then
 * hides the header.
 */
package app.login;

import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import app.binding.WebViewBinding;
import app.zendatix.FlexWebClient;

import com.samsung.hwmobile.R;
import com.belrelor.com.belrelor.welfare.SCWebViewActivity;

import kotlin.jvm.internal.Intrinsics;

public final class WelfareWebViewClient extends FlexWebClient {

    public final SCWebViewActivity activity;

    public WelfareWebViewClient(SCWebViewActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onPageCommitVisible(WebView view, String url) {
        super.onPageCommitVisible(view, url);
        SCWebViewActivity activity = this.activity;
        activity.dismissProgressView("onPageCommitVisible");

        // Reading binding before it is set throws UninitializedPropertyAccessException instead of
        // going on with null.
        WebViewBinding binding = activity.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        // After the first slide-out the header is GONE, so later pages return here and only
        // dismiss the progress dialog.
        if (binding.header.headerView.getVisibility() != View.VISIBLE) {
            return;
        }

        Animation animSlideOut = AnimationUtils.loadAnimation(activity, R.anim.slide_out_left);
        animSlideOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                WebViewBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.header.headerView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });


        WebViewBinding binding_ = activity.binding;
        if (binding_ == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding_.header.headerView.startAnimation(animSlideOut);
        WebViewBinding binding__ = activity.binding;
        if (binding__ == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Animation animSlideIn = AnimationUtils.loadAnimation(activity, R.anim.slide_in_right);
        // Both animations start in the same call, so header and content move together.
        binding__.webContent.startAnimation(animSlideIn);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // The progress view shows before the default decision is made; its own guard skips it if
        // it is already showing.
        activity.showProgressView("shouldOverrideUrlLoading");
        return super.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // Dismisses after the base handling for any error reported here, so a failed load does not
        // leave the dialog up.
        activity.dismissProgressView("webView");
    }
}
