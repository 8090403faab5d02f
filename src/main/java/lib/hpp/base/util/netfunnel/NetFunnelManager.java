package lib.hpp.base.util.netfunnel;

import android.app.Activity;

import lib.hpp.base.util.AppLog;

/**
 * Traffic queue of the older base library: one slot per service. check() takes the slot and runs the callback's
 * onPass at once when it is free, and onBlocked while a request holds it; complete() frees it.
 */
public final class NetFunnelManager {
    private static final NetFunnelManager INSTANCE = new NetFunnelManager();

    public enum ServiceType {
        LOGIN
    }

    public interface Callback {
        void onPass();

        void onBlocked();
    }

    private ServiceType busy;

    public static NetFunnelManager getInstance() {
        return INSTANCE;
    }

    public void check(Activity activity, ServiceType type, Callback callback) {
        if (busy == type) {
            AppLog.debug("NetFunnelManager", type + " busy");
            callback.onBlocked();
            return;
        }
        busy = type;
        callback.onPass();
    }

    public void complete() {
        busy = null;
    }
}
