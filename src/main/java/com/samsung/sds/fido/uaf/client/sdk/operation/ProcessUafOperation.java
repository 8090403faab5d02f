/*
 * Sends a UAF protocol message and its channel bindings to the FIDO client as a UAF_OPERATION
 * intent. It accepts only a UAF_OPERATION_RESULT reply and passes that reply's message extra to
 * onComplete as the response string. The Activity constructor serves execute; the Context
 * constructor serves executeForCallback.
 */
package com.samsung.sds.fido.uaf.client.sdk.operation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.samsung.sds.fido.uaf.message.protocol.UafMessage;

class ProcessUafOperation extends AbstractOperation {

	private static final String TAG = "ProcessUafOperation";

	ProcessUafOperation(
            Activity activity
            , UafMessage message
            , String channelBindings
            , OperationCallback callback
            ) {
		super(activity, "UAF_OPERATION", message, channelBindings);
        setCallback(callback);
	}
	
	ProcessUafOperation(
            Context context
            , UafMessage message
            , String channelBindings
            , OperationCallback callback
            ) {
        super(context, "UAF_OPERATION", message, channelBindings);
        setCallback(callback);
    }

	@Override
	protected String getTag() {
		return TAG;
	}

	@Override
	protected String getUafIntentType() {
		return "UAF_OPERATION_RESULT";
	}

	@Override
	protected void handleSuccess(Intent data) {
		// A missing message extra yields null, which is passed on unchanged.
		invokeOnComplete(data.getStringExtra("message"));
	}
}
