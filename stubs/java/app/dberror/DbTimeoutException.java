// Stand-in for a Firebase internal (the event store's database timeout; AAR-only), named as the app's R8-merged handlers call it.
package app.dberror;

public final class DbTimeoutException extends RuntimeException {
    public DbTimeoutException(String message, Throwable cause) {
        super(message, cause);
    }
}
