/*
 * Contract for one FIDO client request: chainable setters configure it, execute launches it, and
 * setResult delivers the reply.
 */
package com.samsung.sds.fido.uaf.client.sdk.operation;

import android.content.Intent;

public interface Operation {
	boolean execute();

	boolean executeForCallback();

	Operation setOrigin(String origin);

	Operation setRequestCode(int requestCode);

	void setResult(int requestCode, int resultCode, Intent data);
}
