package com.samsung.sds.fido.uaf.authenticator;

/**
 * Receives the results of an authenticator operation
 */
public interface AuthenticatorResponseCallback {
    /**
     * Delivers the result of an operation
     * @param result The result
     * @param message Data returned by the operation
     */
    public void sendAuthenticatorResponse(final short result, final byte[] message);

    /**
     * Reports whether the authenticator is running
     * @param isWaitingForResponse true while waiting for a response
     */
    public void sendAuthenticatorRunning(final boolean isWaitingForResponse);
}
