/*
 * Calls a connection's listener from a Runnable, with the action chosen by kind: 1 calls
 * socketDisconnectTelephony and any other value sends a message.
 */
package app.launcher.socket;

public final class SocketSendTask implements Runnable {
    public final int kind;
    public final MultiSocketConnection connection;

    public SocketSendTask(MultiSocketConnection multiSocketConnection, int i) {
        this.kind = i;
        this.connection = multiSocketConnection;
    }

    @Override
    public final void run() {
        int i = this.kind;
        MultiSocketConnection multiSocketConnection = this.connection;
        switch (i) {
            case 1:
                multiSocketConnection.listener.socketDisconnectTelephony();
                return;
            default:
                // lastEventType is read when the task runs, not when it is built, so a value
                // changed between posting and running is the one that gets sent.
                multiSocketConnection.listener.socketSendMsg(multiSocketConnection.lastEventType, null, null);
                return;
        }
    }
}
