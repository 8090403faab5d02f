package app.launcher.security;

import com.pririra.launcher.LauncherPririRa;

/**
 * Holds the launcher SDK's single LauncherPririRa.
 */
public final class PririRaHolder {
    private static final LauncherPririRa INSTANCE = new LauncherPririRa();

    public static LauncherPririRa getInstance() {
        return INSTANCE;
    }
}
