package app.feedback;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The launcher's permission gate: it may keep and use its data only while the phone-state
 * permission is granted (result -300 otherwise).
 */
public final class PreferenceStore {
    public static boolean isAvailable(Context context) {
        return context != null
                && context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
    }
}
