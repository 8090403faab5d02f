/*
 * Stand-in for a part of the AhnLab V3 Mobile Plus client SDK that the app bundles (obfuscated;
 * served by no registry): the connection to the scanner app's service. The scanner app itself is
 * not on the device here, so connecting answers "not reachable" and no check runs.
 */
package app.guard;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.IBinder;

import remote.RemoteService;

/** The bound-service connection to the scanner app. */
public class NetworkConfig extends RemoteService {
    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            serviceInterface = () -> service;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            serviceInterface = null;
        }
    };

    public NetworkConfig(Context context) {
        super(context);
    }

    /** 0 when the scanner's service could be bound, 103 when it is not reachable. */
    public int connect(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.ahnlab.v3mobileplus", 0);
        } catch (PackageManager.NameNotFoundException e) {
            return NOT_REACHABLE;
        }
        Intent intent = new Intent("com.ahnlab.v3mobileplus.interfaces.SERVICE").setPackage("com.ahnlab.v3mobileplus");
        return context.bindService(intent, connection, Context.BIND_AUTO_CREATE) ? 0 : NOT_REACHABLE;
    }

    @Override
    public void close() {
        if (serviceInterface != null) {
            try {
                context.unbindService(connection);
            } catch (IllegalArgumentException ignored) {
            }
        }
        super.close();
    }
}
