/*
 * Stand-in for a part of the AhnLab V3 Mobile Plus client SDK that the app bundles (obfuscated;
 * served by no registry): the connection to the scanner app's service. The scanner app itself is
 * not on the device here, so connecting answers "not reachable" and no check runs.
 */
package connector;

import android.content.Context;

import app.guard.NetworkConfig;
import remote.RemoteService;

/** The client's current connection: mode 1 bound service, mode 2 fallback. */
public class ServiceSession {
    public int mode = 1;
    public RemoteService service;

    public RemoteService getService(Context context) {
        if (service == null) {
            service = new NetworkConfig(context);
            mode = 1;
        }
        return service;
    }
}
