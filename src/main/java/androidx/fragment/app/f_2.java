package androidx.fragment.app;

import android.content.Intent;
import android.widget.FrameLayout;

import com.belrelor.com.belrelor.welfare.SCWebViewActivity;
import com.belrelor.com.belrelor.welfare.view.SpeechRecognitionActivity;

import app.dvkyun.flexhybridand.FlexWebView;

/**
 * R8-merged runnable of the app: kind 8 opens a sub web view over the main one
 * (SubWebViewComponent webViewOpen); kind 11 hands the recognised text of the speech screen back
 * to its caller, or opens the web view with it when nothing waits for a result.
 */
public final class f_2 implements Runnable {
    public final Object first;
    public final int kind;
    public final Object second;

    public f_2(Object first, int kind, Object second) {
        this.first = first;
        this.kind = kind;
        this.second = second;
    }

    @Override
    public void run() {
        switch (kind) {
            case 8: {
                SCWebViewActivity activity = (SCWebViewActivity) first;
                FlexWebView webView = new FlexWebView(activity);
                activity.registerJsBridge(webView);
                activity.binding.webViewContainer.addView(webView, new FrameLayout.LayoutParams(-1, -1));
                activity.getWebViews().add(webView);
                webView.loadUrl((String) second);
                return;
            }
            case 11: {
                Intent intent = (Intent) first;
                SpeechRecognitionActivity activity = (SpeechRecognitionActivity) second;
                intent.putExtra("voiceSearchResult", activity.binding.speechRecognitionTxt.getText().toString());
                if (activity.getCallingActivity() != null) {
                    activity.setResult(1000, intent);
                } else {
                    activity.startActivity(intent);
                }
                activity.finish();
                return;
            }
            case 10: {
                // PIN area of the lock-number login: the secure keypad over the PIN field
                com.belrelor.com.belrelor.welfare.view.LockNumberLoginInputActivity activity =
                        (com.belrelor.com.belrelor.welfare.view.LockNumberLoginInputActivity) first;
                activity.attachKeypad(activity.getBinding().holderEditLockNumber.editNfilterPw);
                return;
            }
            default:
        }
    }
}
