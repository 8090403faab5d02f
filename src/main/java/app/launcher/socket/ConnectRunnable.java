/*
 * Defers one of three listener callbacks on a MultiSocketConnection so it can be posted to a
 * handler and run later, with the action code choosing which callback fires.
 */
package app.launcher.socket;

public final class ConnectRunnable implements Runnable {

    public final int action;
    public final MultiSocketConnection connection;

    public ConnectRunnable(MultiSocketConnection multiSocketConnection, int i) {
        this.action = i;
        this.connection = multiSocketConnection;
    }

    @Override
    public final void run() {
        int i = this.action;
        MultiSocketConnection multiSocketConnection = this.connection;
        // Action 0 reports a plain disconnect, 1 a telephony disconnect, and any other value
        // resends lastEventType as read when run executes, with null payloads.
        switch (i) {
            case 0:
                multiSocketConnection.listener.socketDisconnect();
                break;
            case 1:
                multiSocketConnection.listener.socketDisconnectTelephony();
                break;
            default:
                multiSocketConnection.listener.socketSendMsg(multiSocketConnection.lastEventType, null, null);
                break;
        }
    }
}
