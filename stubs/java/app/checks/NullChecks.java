// Stand-in for a Firebase internal (Kotlin parameter null check; AAR-only), named as the app's R8-merged handlers call it.
package app.checks;

public final class NullChecks {
    public static void requireParameter(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }
}
