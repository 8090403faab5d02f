/*
 * Stand-in for a part of the AhnLab V3 Mobile Plus client SDK that the app bundles (obfuscated;
 * served by no registry): the connection to the scanner app's service. The scanner app itself is
 * not on the device here, so connecting answers "not reachable" and no check runs.
 */
package status;

import android.app.ActivityManager;
import android.content.Context;

/** Whether the scanner app's process runs. */
public final class ServiceStatus {
    private ServiceStatus() {
    }

    public static boolean isRunning(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null || manager.getRunningAppProcesses() == null) return false;
        for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
            if (process.processName != null && process.processName.startsWith("com.ahnlab.v3mobileplus")) return true;
        }
        return false;
    }
}
