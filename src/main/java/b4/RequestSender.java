package b4;

import app.callquest.payload.SessionRegistry;

/**
 * Launcher request whose callback gets the result and the configuration (TaskRunnable kind 1).
 */
public class RequestSender {
    public interface Callback {
        void onConnectionResult(SessionRegistry result, Object config);
    }

    public Callback callback;
}
