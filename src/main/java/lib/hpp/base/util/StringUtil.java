package lib.hpp.base.util;

/**
 * Text checks of the older base library (imported before as lib.push.sdk.common.util.StringUtil ...).
 */
public final class StringUtil {
    private StringUtil() {
    }

    /** True for null and for a value whose text is empty. */
    public static boolean isEmpty(Object value) {
        return value == null || value.toString().length() == 0;
    }
}
