// Stand-in for the vendor utility library's argument check (lib.common.util.check), which no
// registry serves.
package lib.common.util.check;

public final class Checks {

    private Checks() {
    }

    /** @throws IllegalArgumentException with the message when the expression is false */
    public static void checkArgument(boolean expression, Object errorMessage) {
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
    }

    /** @throws IllegalArgumentException with the message and the values when the expression is false */
    public static void checkArgument(boolean expression, Object errorMessage, Object... values) {
        if (!expression) {
            StringBuilder sb = new StringBuilder(String.valueOf(errorMessage));
            for (Object value : values) {
                sb.append(value);
            }
            throw new IllegalArgumentException(sb.toString());
        }
    }
}
