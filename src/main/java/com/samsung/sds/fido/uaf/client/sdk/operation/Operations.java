/*
 * Static factory for the package-private operation classes, so callers outside the package see
 * them only as Operation. The overloads without a callback parameter pass null as the callback.
 * The Context overloads build operations without an Activity, meant for executeForCallback, while
 * the Activity overloads suit execute and setResult.
 */
package com.samsung.sds.fido.uaf.client.sdk.operation;

import android.app.Activity;
import android.content.Context;

import com.samsung.sds.fido.uaf.message.protocol.UafMessage;

public final class Operations {

    /**
     * Throws so that even reflective instantiation fails; the class holds only static methods.
     */
    private Operations() {
        throw new AssertionError();
    }

    public static Operation newCheckPolicy(Activity activity, UafMessage message) {
        return new CheckPolicy(activity, message, null);
    }

    public static Operation newCheckPolicy(
            Activity activity
            , UafMessage message
            , OperationCallback callback
            ) {
        return new CheckPolicy(activity, message, callback);
    }

    public static Operation newDiscover(Activity activity) {
        return new Discover(activity, null);
    }

    public static Operation newDiscover(
            Activity activity
            , OperationCallback callback
            ) {
        return new Discover(activity, callback);
    }
    
    public static Operation newDiscover(
            Context context
            , OperationCallback callback
            ) {
        return new Discover(context, callback);
    }


    /**
     * There is no callback parameter because NotifyUafResult expects no reply.
     */
    public static Operation newNotifyUafResult(
            Activity activity
            , int responseCode
            , UafMessage message
            ) {
        return new NotifyUafResult(activity, responseCode, message);
    }

    /**
     * channelBindings is a JSON string that is put into the intent unchanged.
     */
    public static Operation newProcessUafOperation(
            Activity activity
            , UafMessage message
            , String channelBindings
            ) {
        return new ProcessUafOperation(activity, message, channelBindings, null);
    }

    public static Operation newProcessUafOperation(
            Activity activity
            , UafMessage message
            , String channelBindings
            , OperationCallback callback
            ) {
        return new ProcessUafOperation(activity, message, channelBindings, callback);
    }
    
    public static Operation newProcessUafOperation(
            Context context
            , UafMessage message
            , String channelBindings
            , OperationCallback callback
            ) {
        return new ProcessUafOperation(context, message, channelBindings, callback);
    }
}
