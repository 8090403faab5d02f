/*
 * Wraps one authenticator operation built by OperationFactory from a context, an operation string
 * and a message, and passes its result to an AuthenticatorBridgeCallback. Callers construct the
 * bridge, call execute, and may then pass further input through excuteNextStep. When the operation
 * finishes, its listener calls sendAuthenticatorResponse, which forwards the result code and data
 * to the callback.
 */
package com.samsung.sds.fido.uaf.authenticator;

import android.content.Context;

import java.util.List;

import unnamed.AuthenticatorOperation;
import unnamed.OperationFactory;

public class AuthenticatorBridge implements AuthenticatorResponseCallback
{
    private AuthenticatorBridgeCallback mCallback;
    private Context mContext;
    private AuthenticatorOperation mOperation;
    private static final String TAG;

    static {
        TAG = AuthenticatorBridge.class.getSimpleName();
    }

    /**
     * If the message is null or empty, or the operation string is null or empty, the constructor
     * returns with mOperation and mCallback still null. In that case excuteNextStep returns false
     * and no response is forwarded.
     */
    public AuthenticatorBridge(final Context mContext, final String s, final byte[] array, final AuthenticatorBridgeCallback mCallback) {
        super();
        this.mOperation = null;
        this.mCallback = null;
        if (array == null || array.length == 0) {
            return;
        }
        if (s == null || s.length() == 0) {
            return;
        }
        this.mContext = mContext;
        this.mCallback = mCallback;
        this.mOperation = OperationFactory.createOperation(this.mContext, s, array, new OperationFactory.OperationListener() {
            @Override
            public void onOperationFinished(final short n, final byte[] array) {
                AuthenticatorBridge.this.sendAuthenticatorResponse(n, array);
            }
        });
    }

    /**
     * Returns whether an operation existed to receive the list.
     */
    public boolean excuteNextStep(final List<String> list) {
        if (this.mOperation != null) {
            this.mOperation.executeNextStep(list);
            return true;
        }
        return false;
    }

    public void execute() {
        this.mOperation.execute();
    }

    @Override
    public void sendAuthenticatorResponse(final short n, final byte[] array) {
        // The callback is null when construction returned early or when the caller passed null. In
        // that case the result is dropped.
        if (this.mCallback != null) {
            this.mCallback.onAuthenticatorOperationCompleted(n, array);
        }
    }

    /**
     * Running-state notifications are accepted but have no effect.
     */
    @Override
    public void sendAuthenticatorRunning(final boolean b) {
    }
}
