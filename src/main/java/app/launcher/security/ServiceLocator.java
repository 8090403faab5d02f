package app.launcher.security;

import android.content.Context;
import android.provider.Settings;

import app.feedback.PreferenceStore;

/**
 * Device checks of the launcher SDK: global settings that stop it, and the permission it needs.
 */
public final class ServiceLocator {
    private static final ServiceLocator INSTANCE = new ServiceLocator();
    private static final PreferenceStore STORE = new PreferenceStore();

    public static ServiceLocator getInstance() {
        return INSTANCE;
    }

    public static PreferenceStore getPreferenceStore() {
        return STORE;
    }

    public boolean isSet(Context context, String name) {
        return Settings.Global.getInt(context.getContentResolver(), name, 0) == 1;
    }

    public boolean isAccepted(Context context) {
        return PreferenceStore.isAvailable(context);
    }
}
