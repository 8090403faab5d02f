package messages;

import android.content.Context;
import android.content.res.Resources;

/**
 * R8 outline: a result message taken from the app's string resource of the given name.
 */
public final class BuilderUtils {
    private BuilderUtils() {
    }

    public static String buildMessage(String prefix, Context context, String name, Resources resources) {
        int id = resources.getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? prefix : prefix + resources.getString(id);
    }
}
