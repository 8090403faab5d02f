package com.samsung.sds.uma.client.devkit;

import android.content.Context;
import android.content.Intent;

import com.samsung.sds.uma.client.devkit.operation.MessageConverter;
import com.samsung.sds.uma.client.devkit.operation.UmaOperationAnchor;
import com.samsung.sds.uma.client.devkit.operation.UmaOperationHolder;

/**
 * Entry of the UMA devkit: the caller's listeners and the launcher that hands an operation's
 * extras (operation, organization, system, username, deviceId, serviceId, authenticators,
 * clientId, base_url ...) to the operation anchor.
 */
public class UmaDevKit {

    public interface UmaOperationListener {
        void onSuccess(int code, Intent extras);
        void onFailure(int code, String message);
        void onCancel();
    }

    public interface UmaBiometricsAuthenticationListener {
        void onBiometricsReady();
        void onBiometricsStarted();
        void onBiometricsFinished(int code, Intent extras);
        void onBiometricsCompleted();
    }

    /**
     * Stores the callbacks in the holder under their keys, adds the keys to the extras and runs
     * the operation. Returns false when another operation is still running or the extras are
     * refused.
     */
    public static boolean operate(Context context, Intent parameters, UmaOperationListener listener,
                                  UmaBiometricsAuthenticationListener biometricsListener,
                                  MessageConverter converter) {
        if (UmaOperationHolder.isOperating()) {
            return false;
        }
        parameters.putExtra("OPERATION_KEY_LISTENER_KEY", UmaOperationHolder.addOperationListener(listener));
        if (biometricsListener != null) {
            parameters.putExtra("OPERATION_KEY_BIO_AUTHENTICATION_KEY",
                    UmaOperationHolder.addBiometricsAuthenticationListener(biometricsListener));
        }
        if (converter != null) {
            parameters.putExtra("OPERATION_KEY_MESSAGE_CONVERTER_KEY", UmaOperationHolder.addMessageConverter(converter));
        }
        UmaOperationHolder.setIsOperating(true);
        boolean started = UmaOperationAnchor.processOperation(context, parameters);
        if (!started) {
            UmaOperationHolder.setIsOperating(false);
        }
        return started;
    }
}
