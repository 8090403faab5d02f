/*
 * Asks the FIDO client whether a UAF message can be handled: it sends CHECK_POLICY with the
 * message and accepts only a CHECK_POLICY_RESULT reply.
 */
package com.samsung.sds.fido.uaf.client.sdk.operation;

import android.app.Activity;
import android.content.Intent;

import com.samsung.sds.fido.uaf.message.protocol.UafMessage;

class CheckPolicy extends AbstractOperation {

	// Constants
	private static final String TAG = "CheckPolicy";

	// Constructors
	CheckPolicy(
	        Activity activity
	        , UafMessage message
	        , OperationCallback callback
	        ) {
		super(activity, "CHECK_POLICY", message);

		setCallback(callback);
	}

	@Override
	protected String getTag() {
		return TAG;
	}

	@Override
	protected String getUafIntentType() {
		return "CHECK_POLICY_RESULT";
	}

	@Override
	protected void handleSuccess(Intent data) {
		// A passing check carries no payload, so it is reported through onError with error code 0
		// and status 0.
		invokeOnError((short) 0x00, 0x00);
	}
}
