package app.launcher.socket;

/**
 * The launcher SDK's socket connection to its WV/TV servers. The engine itself is not in the
 * tree; this holds what its main-thread runnables (ConnectRunnable, ReconnectRunnable,
 * SocketSendTask, SocketDisconnectTask) hand on: the listener and the last event type.
 */
public class MultiSocketConnection {
    /**
     * Told on the main thread when the socket closes, when the call ends, or to resend an event.
     */
    public interface Listener {
        void socketDisconnect();

        void socketDisconnectTelephony();

        void socketSendMsg(int eventType, String message, Object extra);
    }

    public Listener listener;
    public int lastEventType;

    public MultiSocketConnection(Listener listener) {
        this.listener = listener;
    }
}
