package com.samsung.sds.uma.client.devkit;

import android.content.Intent;

/**
 * Entry of the UMA client devkit: the listener its operations report to (PassOperationManager calls onSuccess with
 * the status and the result intent, onFailure with a code and message, onCancel).
 */
public class UmaDevKit {
    public interface UmaOperationListener {
        void onSuccess(int statusCode, Intent intent);

        void onFailure(int code, String message);

        void onCancel();
    }
}
