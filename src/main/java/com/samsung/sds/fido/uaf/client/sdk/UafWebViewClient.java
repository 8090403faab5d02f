/*
 * Connects a WebView page to the FIDO UAF client. The page calls the @JavascriptInterface methods
 * with a UAF message and the names of its JavaScript callback functions. Those names are stored in
 * fields, and a matching Operation is built and launched. The Activity that hosts the WebView must
 * pass its activity results to setResult, which hands them to the operation started last. The
 * operation reports back through mOperationCallback, which moves to the UI thread and calls the
 * stored script function by loading a javascript: URL. Only one operation is held at a time: each
 * new call replaces mOperation and the stored callback names.
 */
package com.samsung.sds.fido.uaf.client.sdk;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.util.concurrent.CountDownLatch;

import com.samsung.sds.fido.uaf.client.sdk.operation.Operation;
import com.samsung.sds.fido.uaf.client.sdk.operation.OperationCallback;
import com.samsung.sds.fido.uaf.client.sdk.operation.Operations;
import com.samsung.sds.fido.uaf.message.protocol.ChannelBinding;
import com.samsung.sds.fido.uaf.message.protocol.UafMessage;

public class UafWebViewClient {

    private final static String TAG = "UafWebViewClient";
    private Activity mActivity;
    private WebView mWebView;
    private String mCompletionCallback;
    private String mErrorCallback;
    private int mRequestCode;
    private Operation mOperation;

    /**
     * Shared by every operation this client starts. It reads the callback names that are current
     * when the result arrives, not the ones set when the operation began.
     */
    OperationCallback mOperationCallback = new OperationCallback() {

        @Override
        public void onComplete(final String message) {
            // Without a completion function name the result is dropped.
            if (mCompletionCallback == null) {
                return;
            }

            // WebView methods must run on the UI thread, so the script call is posted there.
            mActivity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    if (message == null) {
                        Log.v(TAG, "message is null");
                        // Concatenating null gives the text null, so the script function receives
                        // the JavaScript value null rather than a string.
                        mWebView.loadUrl("javascript:" + mCompletionCallback
                                + "(" + null + ");");
                    } else {
                        Log.v(TAG, message);
                        // Turn JSON arrays that arrive quoted as strings
                        // back into plain arrays.
                        String messageSubstituted
                            = message.replace("}]\"}", "}]}")
                                     .replace(":\"[{", ":[{");
                        // The message is placed inside single quotes, so it is escaped to stay one
                        // literal. For example, an apostrophe in the message becomes \' and a line
                        // break becomes \n.
                        String callback = "javascript:" + mCompletionCallback
                                + "('" + escapeForJsLiteral(messageSubstituted)
                                + "');";
                        Log.v(TAG, callback);
                        mWebView.loadUrl(callback);
                    }
                }
            });
        }

        @Override
        public void onError(final short errorCode, final int statusCode) {
            if (mErrorCallback == null) {
                return;
            }

            mActivity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    // Only the error code reaches the script; statusCode is not forwarded.
                    String callback = "javascript:" + mErrorCallback + "("
                            + String.valueOf(errorCode) + ");";
                    Log.d(TAG, callback);
                    mWebView.loadUrl(callback);
                }
            });
        }
    };

    private UafWebViewClient(Activity activity, WebView webView,
            int requestCode) {
        mActivity = activity;
        mWebView = webView;
        mRequestCode = requestCode;
    }

    /**
     * WebView.getUrl may only be called on the UI thread, so the read is posted there and the
     * calling thread blocks on the latch until it is done. The latch also makes the write to
     * url[0] visible to this thread. If the wait is interrupted, the interrupt flag is restored
     * and url[0] may still be null.
     */
    private String currentOrigin() {
        final String[] url = new String[1];
        final CountDownLatch latch = new CountDownLatch(1);
        mActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                url[0] = mWebView.getUrl();
                latch.countDown();
            }
        });
        try {
            latch.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return url[0];
    }
    
    /**
     * Prepares text for a single-quoted JavaScript string literal. Existing
     * backslash escape sequences are kept so that they are read by the
     * script as before; quotes, line terminators and percent signs are
     * written as escape sequences.
     */
    private static String escapeForJsLiteral(String s) {
        StringBuilder sb = new StringBuilder(s.length() + 16);
        int len = s.length();
        for (int i = 0; i < len; i++) {
            char c = s.charAt(i);
            // A backslash followed by an ordinary character is copied together with that character
            // as one pair, so \" stays \". A backslash followed by a percent sign or a line
            // terminator, or one at the very end, is doubled instead. For example, \% becomes
            // \\\x25 and a trailing \ becomes \\.
            if (c == '\\') {
                char next = (i + 1 < len) ? s.charAt(i + 1) : '\0';
                if (i + 1 < len && next != '%' && next != '\n'
                        && next != '\r' && next != '\u2028'
                        && next != '\u2029') {
                    sb.append(c).append(next);
                    i++;
                } else {
                    sb.append("\\\\");
                }
            } else if (c == '\'') {
                sb.append("\\'");
            } else if (c == '%') {
                sb.append("\\x25");
            } else if (c == '\n') {
                sb.append("\\n");
            } else if (c == '\r') {
                sb.append("\\r");
            } else if (c == '\u2028') {
                sb.append("\\u2028");
            } else if (c == '\u2029') {
                sb.append("\\u2029");
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Parses the message only to test it; only IllegalArgumentException marks it illegal. The
     * callers then parse it a second time to get the object.
     */
    private boolean isLegalUafMessage(String message) {
        Log.v(TAG, "message : " + message);
        try {
            UafMessage.fromJson(message);
        } catch (IllegalArgumentException e) {
            Log.w(TAG, "message is illegal");
            Log.w(TAG, e.getMessage());
            return false;
        }
        return true;
    }

    /**
     * Returns null instead of throwing when activity or webView is null, so the caller must check
     * the result.
     */
    public static UafWebViewClient newUafWebViewClient(Activity activity,
            WebView webView, int requestCode) {
        if (activity == null || webView == null) {
            return null;
        }
        return new UafWebViewClient(activity, webView, requestCode);
    }

    @JavascriptInterface
    public void checkPolicy(String message, String callback) {
        Log.v(TAG, "checkPolicy message: " + message + ", cb: " + callback);

        // An illegal message returns without calling any script function.
        if (!isLegalUafMessage(message)) {
            return;
        }

        // Only the error callback is set, because CheckPolicy reports its outcome through onError.
        mErrorCallback = callback;
        // setOrigin receives currentOrigin(), which blocks until the UI thread has read the page
        // URL.
        mOperation = Operations.newCheckPolicy(mActivity,
                UafMessage.fromJson(message), mOperationCallback)
                .setRequestCode(mRequestCode).setOrigin(currentOrigin());
        mOperation.execute();
    }

    @JavascriptInterface
    public void discover(String completionCallback, String errorCallback) {
        Log.v(TAG, "discover completionCallback: " + completionCallback
                + ", errorCallback: " + errorCallback);

        // discover takes no message, so there is no validity check before the names are stored.
        this.mCompletionCallback = completionCallback;
        this.mErrorCallback = errorCallback;
        mOperation = Operations.newDiscover(mActivity, mOperationCallback)
                .setRequestCode(mRequestCode);
        mOperation.execute();
    }

    @JavascriptInterface
    public void notifyUAFResult(int responseCode, String uafResponse) {
        Log.v(TAG, "notifyUAFResult responseCode: " + responseCode
                + ", uafResponse: " + uafResponse);

        if (!isLegalUafMessage(uafResponse)) {
            return;
        }

        // No callback is attached: NotifyUafResult starts the client with startActivity and
        // expects no reply.
        mOperation = Operations.newNotifyUafResult(mActivity, responseCode,
                UafMessage.fromJson(uafResponse));
        mOperation.execute();
    }

    @JavascriptInterface
    public void processUAFOperation(String message, String completionCallback,
            String errorCallback) {
        Log.v(TAG, "processUAFOperation message: " + message);
        Log.v(TAG, "completionCallback: " + completionCallback
                + ", errorCallback: " + errorCallback);

        if (!isLegalUafMessage(message)) {
            return;
        }

        // A ChannelBinding built without setting any field is sent, in its JSON form, with each
        // request.
        ChannelBinding cb = ChannelBinding.newBuilder().build();

        // The names are stored only after validation, so an illegal message leaves the earlier
        // names in place.
        this.mCompletionCallback = completionCallback;
        this.mErrorCallback = errorCallback;

        mOperation = Operations.newProcessUafOperation(mActivity,
                UafMessage.fromJson(message), cb.toJson(), mOperationCallback)
                .setRequestCode(mRequestCode).setOrigin(currentOrigin());
        mOperation.execute();
    }

    /**
     * Returns false when the result is not for this client, that is, a different request code or
     * an intent without the UAFIntentType extra, so the host can handle it elsewhere. Otherwise
     * the operation started last handles the result.
     */
    public boolean setResult(int requestCode, int resultCode, Intent intent) {
        if (mRequestCode != requestCode) {
            Log.w(TAG, "requestCode:" + requestCode + " is invalid");
            return false;
        }

        if (intent == null
                || !intent.hasExtra("UAFIntentType")) {
            Log.w(TAG, "data is invalid");
            return false;
        }

        mOperation.setResult(requestCode, resultCode, intent);
        return true;
    }
}
