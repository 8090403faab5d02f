/*
 * Sends a completion status code and the UAF response to the FIDO client through plain
 * startActivity, so no reply comes back.
 */
package com.samsung.sds.fido.uaf.client.sdk.operation;

import android.app.Activity;

import com.samsung.sds.fido.uaf.message.protocol.UafMessage;

class NotifyUafResult extends AbstractOperation {

	// Constants
	private static final String TAG = "NotifyUafResult";

	// Constructors
	NotifyUafResult(Activity activity, int responseCode, UafMessage message) {
		super(activity, "UAF_OPERATION_COMPLETION_STATUS", message, responseCode);
	}

	@Override
	public boolean execute() {
		return startActivity();
	}
	
	@Override
	protected String getTag() {
		return TAG;
	}
}
