package androidx.activity;

/* R8 outlines of the app's own code (string building shared by several classes) */
public final class StringOutlines {
    private StringOutlines() {
    }

    // Folds a string into a running hash: (acc + s.hashCode()) * factor
    public static int d(String s, int acc, int factor) {
        return (acc + s.hashCode()) * factor;
    }

    public static String q(String prefix, StringBuilder builder, int start, String value, String suffix) {
        builder.append(prefix).append(value).append(suffix);
        return builder.substring(start);
    }

    public static String i(StringBuilder builder, String value, String end) {
        return builder.append(value).append(end).toString();
    }

    public static StringBuilder j(String s) {
        return new StringBuilder(s);
    }
}
