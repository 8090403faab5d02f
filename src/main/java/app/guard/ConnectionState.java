package app.guard;

/** Connection bookkeeping the client and the manager each hold; nothing in the app reads it. */
public final class ConnectionState {
}
