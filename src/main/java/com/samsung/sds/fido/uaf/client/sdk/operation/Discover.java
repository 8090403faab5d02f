/*
 * Asks the FIDO client for discovery data with a DISCOVER intent and passes the discoveryData
 * string from a DISCOVER_RESULT reply to onComplete. It can be built on an Activity, for execute,
 * or on a Context, for executeForCallback. Its log dump parses the discoveryData extra with
 * DiscoveryData.fromJson and prints the parsed object in place of the raw string.
 */
package com.samsung.sds.fido.uaf.client.sdk.operation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.util.Set;

import com.samsung.sds.fido.uaf.client.common.message.DiscoveryData;

class Discover extends AbstractOperation {

	// Constants
	private static final String TAG = "Discover";

	// Constructors
	Discover(Activity activity, OperationCallback callback) {
		super(activity, "DISCOVER");

		setCallback(callback);
	}

	Discover(Context context, OperationCallback callback) {
		super(context, "DISCOVER");

		setCallback(callback);
	}

	/**
	 * Same as the base dump except for discoveryData. A value that fails to parse is logged at
	 * debug level and left out of the dump, while the other pairs are still printed.
	 */
	@Override
    protected String getExtrasString(Intent data) {
        if (data == null) {
            Log.v(getTag(), "intent is null");
            return ""; //$NON-NLS-1$
        }

        String result = ""; //$NON-NLS-1$

        try {
            Bundle b = data.getExtras();

            if (b == null) {
                return ""; //$NON-NLS-1$
            }

            Set<String> keySet = b.keySet();

            for (String key : keySet) {
                Object value = b.get(key);

                if (value != null) {

                    // Dump discovery data through its parsed form
                    if (key.equals("discoveryData")) {
                        try {
                            value = DiscoveryData.fromJson(value.toString());
                        } catch (IllegalArgumentException | IllegalStateException e) {
                            Log.d(getTag(), "DiscoveryData.fromJson(" + value.toString() + ") is failed", e);
                            continue; // Discard this kv pair
                        }
                        // value now holds the parsed object, so its toString output is what gets
                        // printed.
                        result += key + ": " + value + "\n"; //$NON-NLS-1$ //$NON-NLS-2$
                    } 
                    else {
                        result += key + ": " + value.toString() + "\n"; //$NON-NLS-1$ //$NON-NLS-2$
                    }
                                        
                }
            }
        } catch (Exception e) {
            Log.w(TAG, "Message: " + e.getMessage()); //$NON-NLS-1$
            result = "Intend dump failure"; //$NON-NLS-1$
        }

        return result;
    }
	
	@Override
	protected String getTag() {
		return TAG;
	}

	@Override
	protected String getUafIntentType() {
		return "DISCOVER_RESULT";
	}

	@Override
	protected void handleSuccess(Intent data) {
		// The raw JSON string is passed on, not the parsed object. A missing extra gives null,
		// which reaches the script as null.
		invokeOnComplete(data.getStringExtra("discoveryData"));
	}
}
