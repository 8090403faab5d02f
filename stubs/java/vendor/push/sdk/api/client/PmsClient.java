// Stand-in for the PMS push SDK's client API (also named lib.push.sdk.api.client.PmsClient): registering a member
// stores it as the push SDK's customer id, the user the pushes are addressed to.
package vendor.push.sdk.api.client;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import prefs.KeyboardHelper;

public class PmsClient {
    public interface Callback {
        void onResult(boolean registered);
    }

    private final Context context;

    public PmsClient(Context context) {
        this.context = context;
    }

    /** Registers memberNo (with an optional extra name) and tells the callback on the main thread. */
    public void register(String memberNo, String name, final Callback callback) {
        final boolean ok = memberNo != null && memberNo.length() > 0;
        if (ok) {
            KeyboardHelper.putString(context, "cust_id", memberNo);
        }
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onResult(ok);
                }
            });
        }
    }
}
