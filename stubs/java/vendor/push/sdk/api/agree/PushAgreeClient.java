// Stand-in for the PMS push SDK's push-agreement API (also named lib.push.sdk.api.agree.PushAgreeClient): the
// device's choice to receive pushes is kept in the push SDK's settings, where AnalyticsConfig.getPushYn reads it.
package vendor.push.sdk.api.agree;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import prefs.KeyboardHelper;

public class PushAgreeClient {
    public interface Callback {
        void onResult(boolean saved);
    }

    static final String KEY_PUSH_YN = "push_yn";
    static final String KEY_TERMS_YN = "push_terms_yn";

    private final Context context;

    public PushAgreeClient(Context context) {
        this.context = context;
    }

    /** termsYn: the push terms are accepted; pushYn: pushes may be shown ("Y"/"N"). */
    public void sendPushAgree(String termsYn, String pushYn, final Callback callback) {
        KeyboardHelper.putString(context, KEY_TERMS_YN, termsYn);
        KeyboardHelper.putString(context, KEY_PUSH_YN, pushYn);
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onResult(true);
                }
            });
        }
    }
}
