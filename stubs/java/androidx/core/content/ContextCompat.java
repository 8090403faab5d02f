package androidx.core.content;

import android.content.Context;

/**
 * Stand-in for androidx.core.content.ContextCompat (an AAR): the permission check, through the
 * platform.
 */
public class ContextCompat {
    public static int checkSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
