// Stand-in for a Firebase internal (Play services Task; AAR-only), named as the app's R8-merged handlers call it.
package app.tasks;

/** The result of an asynchronous step. */
public class Task {
    public Object result;
    public Exception exception;

    public boolean isSuccessful() {
        return exception == null;
    }
}
