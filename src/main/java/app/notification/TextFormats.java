package app.notification;

import android.text.TextUtils;

import java.util.regex.Pattern;

/** Text checks of the notification builder. */
public final class TextFormats {
    /** An HTML tag, so the text is shown as styled HTML. */
    public static final Pattern HTML_TAG = Pattern.compile("<[a-zA-Z/][^>]*>");

    /** An unset setting counts as "use the default" (on for ring/vibrate, the message for content). */
    public static boolean isAffirmative(String value) {
        return TextUtils.isEmpty(value);
    }
}
