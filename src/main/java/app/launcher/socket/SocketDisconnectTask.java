/*
 * Runs one of two disconnect callbacks on a connection's listener, chosen by the kind code given
 * at construction. Kind 0 calls socketDisconnect, and every other value, negative ones included,
 * falls through to socketDisconnectTelephony.
 */
package app.launcher.socket;

public final class SocketDisconnectTask implements Runnable {
    public final int kind;
    public final MultiSocketConnection connection;

    public SocketDisconnectTask(MultiSocketConnection multiSocketConnection, int i) {
        this.kind = i;
        this.connection = multiSocketConnection;
    }

    @Override
    public final void run() {
        int i = this.kind;
        MultiSocketConnection multiSocketConnection = this.connection;
        switch (i) {
            case 0:
                multiSocketConnection.listener.socketDisconnect();
                return;
            default:
                multiSocketConnection.listener.socketDisconnectTelephony();
                return;
        }
    }
}
