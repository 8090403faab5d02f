package androidx.activity;

/**
 * R8 outlines of the app (StringBuilder helpers), filed under this package by the shrinker.
 */
public final class z_2 {
    private z_2() {
    }

    public static String q(String prefix, StringBuilder builder, int start, String value, String suffix) {
        builder.append(prefix).append(value).append(suffix);
        return builder.substring(start);
    }

    public static String i(StringBuilder builder, String value, String end) {
        return builder.append(value).append(end).toString();
    }

    public static StringBuilder j(String start) {
        return new StringBuilder(start);
    }
}
