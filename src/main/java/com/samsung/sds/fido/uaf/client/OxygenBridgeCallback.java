/*
 * Receives an OxygenBridge run's outcome: a response message, or error and status codes.
 */
package com.samsung.sds.fido.uaf.client;

public interface OxygenBridgeCallback {
    void onClientOperationCompleted(String uafMessage);
    void onClientOperationFailed(short errorCode, int nexSignStatusCode);
}
