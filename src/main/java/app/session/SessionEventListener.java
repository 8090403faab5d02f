/*
 * Callback with one method that receives a SessionDetails value.
 */
package app.session;

public interface SessionEventListener {
    void onEvent(SessionDetails sessionDetails);
}
