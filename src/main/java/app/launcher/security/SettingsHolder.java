package app.launcher.security;

import callquest.PririRa;

/**
 * Holds the call service state that LauncherPririRa.startService fills.
 */
public final class SettingsHolder {
    private static final PririRa SETTINGS = new PririRa();

    public static PririRa getSettings() {
        return SETTINGS;
    }
}
