package util;

/**
 * R8 StringBuilder outlines of the launcher SDK.
 */
public final class StringBuilderUtil {
    private StringBuilderUtil() {
    }

    public static StringBuilder newBuilder(int capacity, String start) {
        StringBuilder builder = new StringBuilder(capacity);
        builder.append(start);
        return builder;
    }

    public static String appendToString(Object value, StringBuilder builder) {
        builder.append(value);
        return builder.toString();
    }
}
