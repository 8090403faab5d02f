package com.samsung.sds.fido.uaf.client.operation;

/**
 * One client operation: process() runs it; onAuthenticatorSelected continues it with the
 * authenticator the user picked.
 */
public interface ClientOperationCallback {
    void process();
    void onAuthenticatorSelected(Integer index);
}
