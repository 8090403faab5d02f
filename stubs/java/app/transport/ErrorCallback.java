// Stand-in for a Firebase internal (transport error callback; AAR-only), named as the app's R8-merged handlers call it.
package app.transport;

public interface ErrorCallback {
    void onError(Exception exc);
}
