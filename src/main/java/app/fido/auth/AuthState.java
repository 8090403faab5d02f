package app.fido.auth;

/** Whether FidoAuthBridge is free for an operation or running one. */
public enum AuthState {
    READY, PROGRESS
}
