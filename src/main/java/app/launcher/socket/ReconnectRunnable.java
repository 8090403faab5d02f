/*
 * Posts a listener callback for a MultiSocketConnection: action 0 reports a telephony disconnect
 * and any other value forwards the connection's lastEventType with null payloads.
 */
package app.launcher.socket;

public final class ReconnectRunnable implements Runnable {

    public final int action;
    public final MultiSocketConnection connection;

    public ReconnectRunnable(MultiSocketConnection multiSocketConnection, int i) {
        this.action = i;
        this.connection = multiSocketConnection;
    }

    @Override
    public final void run() {
        int i = this.action;
        MultiSocketConnection multiSocketConnection = this.connection;
        // lastEventType is read when run executes, so a change made after posting is what the
        // listener sees.
        switch (i) {
            case 0:
                multiSocketConnection.listener.socketDisconnectTelephony();
                break;
            default:
                multiSocketConnection.listener.socketSendMsg(multiSocketConnection.lastEventType, null, null);
                break;
        }
    }
}
