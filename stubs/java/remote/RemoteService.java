/*
 * Stand-in for a part of the AhnLab V3 Mobile Plus client SDK that the app bundles (obfuscated;
 * served by no registry): the connection to the scanner app's service. The scanner app itself is
 * not on the device here, so connecting answers "not reachable" and no check runs.
 */
package remote;

import android.content.Context;
import android.os.IInterface;

import connector.ServiceCallback;

/** A connection to the scanner service; every request answers 103 (service not reachable) while none is bound. */
public class RemoteService {
    public static final int NOT_REACHABLE = 103;
    public final Context context;
    public IInterface serviceInterface;
    protected ServiceCallback callback;

    public RemoteService(Context context) {
        this.context = context;
    }

    public void setCallback(ServiceCallback callback) {
        this.callback = callback;
    }

    public int initialize(int mode, Context context, String licenseKey, String packageName) {
        return serviceInterface == null ? NOT_REACHABLE : 0;
    }

    public int shutdown() {
        return serviceInterface == null ? NOT_REACHABLE : 0;
    }

    public int setOption(int option) {
        return serviceInterface == null ? NOT_REACHABLE : 0;
    }

    public int requestCheck(int kind, String packageName) {
        return serviceInterface == null ? NOT_REACHABLE : 0;
    }

    public void close() {
        serviceInterface = null;
    }
}
