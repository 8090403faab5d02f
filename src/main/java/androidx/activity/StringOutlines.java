package androidx.activity;

/* R8 outlines of the app's own code (string building shared by several classes) */
public final class StringOutlines {
    private StringOutlines() {
    }

    // Folds a string into a running hash: (acc + s.hashCode()) * factor
    public static int hashStep(String s, int acc, int factor) {
        return (acc + s.hashCode()) * factor;
    }

    public static String concat(String prefix, StringBuilder builder, int start, String value, String suffix) {
        builder.append(prefix).append(value).append(suffix);
        return builder.substring(start);
    }

    public static String appendAndBuild(StringBuilder builder, String value, String end) {
        return builder.append(value).append(end).toString();
    }

    public static StringBuilder newBuilder(String s) {
        return new StringBuilder(s);
    }
}
