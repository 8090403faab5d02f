/*
 * Stand-in for the NetFunnel traffic-queue SDK (vendor library, not on any registry) as the login
 * listeners call it: LoginFlow.Holder.INSTANCE.start(activity, LoginType.LOGIN, callback).
 * There is no queue server here, so each request is let through: the callback's onProceed runs on
 * the main thread right after start returns, as the SDK does when no one is waiting ahead.
 */
package netfunnel;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class LoginFlow {
    public enum LoginType { LOGIN }

    public enum NetFunnelStatus { PASS }

    public enum NetFunnelError { NETWORK }

    public interface NetFunnelCallback {
        void onProceed();

        void onResult(NetFunnelStatus status);

        void onError(NetFunnelError error);

        void onCancel();
    }

    public static final class Holder {
        public static final Holder INSTANCE = new Holder();

        public void start(Activity activity, LoginType type, NetFunnelCallback callback) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (activity.isFinishing()) {
                    callback.onCancel();
                } else {
                    callback.onProceed();
                }
            });
        }
    }
}
