package androidx.activity;

/* R8 outlines of the app's own code (string building shared by several classes) */
public final class z_2 {
    private z_2() {
    }

    // Folds a string into a running hash: (acc + s.hashCode()) * factor
    public static int d(String s, int acc, int factor) {
        return (acc + s.hashCode()) * factor;
    }

    public static StringBuilder j(String s) {
        return new StringBuilder(s);
    }
}
