/*
 * Receives an operation's result message on success, or its codes on failure.
 */
package com.samsung.sds.fido.uaf.client.sdk.operation;

public interface OperationCallback {
	void onComplete(String message);

	void onError(short errorCode, int status);
}
