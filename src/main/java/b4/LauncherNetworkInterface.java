package b4;

import android.content.Context;

import com.pririra.launcher.LauncherServiceType;

/**
 * One request of the launcher SDK to its CallQuest server.
 */
public interface LauncherNetworkInterface {
    void request(Context context, LauncherServiceType type);

    boolean execute();
}
