package com.samsung.sds.fido.uaf.authenticator;

/**
 * Callback that notifies that an operation has been completed
 */
public interface AuthenticatorBridgeCallback {
    /**
     * Callback when an operation has finished
     * @param result The result
     * @param data Data returned by the operation
     */
    public abstract void onAuthenticatorOperationCompleted(final short result, final byte[] data);
}
