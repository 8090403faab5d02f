/*
 * Runs the same UAF client flow as OxygenActivity for a caller holding a Context, without an
 * activity of its own. execute reads UAFIntentType from the given intent, starts and binds
 * OxygenService, and once connected hands the service a ClientOperationRequest on a background
 * thread. ASM requests go through AsmBridge, whose result returns in onAsmOperationCompleted and
 * is passed to the stored AsmOperationCallback, and authenticator selection picks index 0. Success
 * and failure are reported to the OxygenBridgeCallback, and the service is then unbound and
 * stopped.
 */
package com.samsung.sds.fido.uaf.client;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.google.common.base.Preconditions;

import com.samsung.sds.fido.uaf.asm.AsmBridge;
import com.samsung.sds.fido.uaf.asm.AsmBridgeCallback;
import com.samsung.sds.fido.uaf.client.asm.callback.AsmOperationCallback;
import com.samsung.sds.fido.uaf.client.operation.ClientOperationCallback;
import com.samsung.sds.fido.uaf.client.operation.ClientOperationRequest;
import com.samsung.sds.fido.uaf.client.common.Log;
import com.samsung.sds.fido.uaf.client.ui.AuthenticatorInfoMessage;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class OxygenBridge implements AsmBridgeCallback, OxygenResponder {

    /**
     * Used to start, bind, unbind and stop the service, and as the request's context.
     */
    private Context mContext;
    /**
     * Source of the "UAFIntentType", "message", "origin", "channelBindings" and "responseCode"
     * extras.
     */
    private Intent mIntent;
    private OxygenBridgeCallback mCallback;
    private String mUafIntentType;
    /**
     * Set by sendAsmRequest and read by onAsmOperationCompleted.
     */
    private AsmOperationCallback mAsmOperationCallback = null;
    private OxygenService mOxygenService = null;
    private ServiceConnection mConnection = null;

    private static final String TAG = OxygenBridge.class.getSimpleName();

    /**
     * Only stores its arguments; nothing runs until execute. A null callback drops the outcome,
     * but the service is still stopped.
     */
    public OxygenBridge(Context context, Intent intent, OxygenBridgeCallback callback) {
        this.mContext = context;
        this.mCallback = callback;
        this.mIntent = intent;
    }

    /**
     * Behaves like OxygenActivity's connection: a missing service or a disconnect reports
     * errorCode 255 with a status code.
     */
    private ServiceConnection newServiceConnection() {
        return new ServiceConnection() {

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                Log.v(TAG, "Enter onServiceConnected(" + name + ", " + service + ")");

                OxygenService.LocalBinder binder = (OxygenService.LocalBinder) service;
                mOxygenService = binder.getService();
                if (mOxygenService != null) {
                    runService();

                } else {
                    Log.e(TAG, "Occurred an error : "
                            + Integer.toHexString(196641));
                    sendErrorCode((short) 255,
                            196641);
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                Log.v(TAG, "Enter onServiceDisconnected(" + name + ")");
                mOxygenService = null;
                Log.e(TAG, "Occurred an error : "
                        + Integer.toHexString(196644));
                sendErrorCode((short) 255,
                        196644);
            }
        };
    }

    private void runService() {
        Log.v(TAG, "Enter runService()");

        // Without a calling activity, the host application's own package name serves as the
        // caller.
        final ClientOperationRequest request = new ClientOperationRequest(mContext,
                this,
                mIntent.getStringExtra("message"),
                mIntent.getStringExtra("origin"),
                mIntent.getStringExtra("channelBindings"),
                mIntent.getShortExtra("responseCode",
                        (short) 1200),
                mContext.getPackageName());

        final ExecutorService executorService = Executors.newSingleThreadExecutor();
        executorService.execute(new Runnable() {

            @Override
            public void run() {
                try {
                    mOxygenService.execute(mUafIntentType, request);
                } catch (IllegalArgumentException e) {
                    Log.e(TAG, "Invalid OperationArgs: " + request + ", Message: "
                            + e.getMessage());
                    Log.e(TAG, "Occurred an error : "
                            + Integer.toHexString(196658));
                    sendErrorCode((short) 255,
                            196658);
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage() != null ? e.getMessage() : Log.getStackTraceString(e));
                    Log.e(TAG, "Occurred an error : "
                            + Integer.toHexString(196658));
                    sendErrorCode((short) 255,
                            196658);
                }
            }
        });

    }

    /**
     * Unbinds before stopping, because a started service that is still bound keeps running.
     * Unbinding a connection that is no longer bound throws IllegalArgumentException, which is
     * caught and logged along with SecurityException and NullPointerException.
     */
    private void stopOxygenService() {
        try {
            if (mConnection != null) {
                mContext.unbindService(mConnection);
            }
            if (!mContext.stopService(new Intent(mContext, OxygenService.class))) {
                Log.w(TAG, "Failed to force stop Oxygen Service");
            }
        } catch (SecurityException | IllegalArgumentException | NullPointerException e) {
            Log.e(TAG, "Message: " + e.getMessage());
        }
    }

    /**
     * A missing UAFIntentType returns without any callback. Otherwise the service is started and
     * then bound, and runService follows asynchronously from onServiceConnected. Each failure
     * reports through sendErrorCode, which also stops the service.
     */
    public void execute() {
        this.mUafIntentType = mIntent.getStringExtra("UAFIntentType");
        if (this.mUafIntentType == null) {
            return;
        }
        Intent serviceIntent = new Intent(mContext, OxygenService.class);
        try {
            ComponentName componentName = mContext.startService(serviceIntent);
            if (componentName == null) {
                Log.e(TAG, "Failed to startService(" + serviceIntent + ")");
                Log.e(TAG, "Occurred an error : "
                        + Integer.toHexString(196642));
                sendErrorCode((short) 255,
                        196642);
                return;
            }

            this.mConnection = newServiceConnection();
            boolean result = mContext.bindService(serviceIntent, this.mConnection,
                    Context.BIND_AUTO_CREATE);
            if (!result) {
                Log.e(TAG, "Failed to bindService(" + serviceIntent + ", " + this.mConnection
                        + ", Context.BIND_AUTO_CREATE)");
                // stop oxygen service when oxygen service cannot bind
                stopOxygenService();
                Log.e(TAG, "Occurred an error : "
                        + Integer.toHexString(196643));
                sendErrorCode((short) 255,
                        196643);
                return;
            }
        } catch (SecurityException e) {
            Log.e(TAG, "Message: " + e.getMessage());
            Log.e(TAG, "Occurred an error : "
                    + Integer.toHexString(196657));
            sendErrorCode((short) 255,
                    196657);
        } catch (IllegalStateException e) {
            Log.e(TAG, "Message: " + e.getMessage());
            Log.e(TAG, "Occurred an error : "
                    + Integer.toHexString(196660));
            sendErrorCode((short) 255,
                    196660);
        }
    }

    @Override
    public void onAsmOperationCompleted(String response) {
        this.mAsmOperationCallback.onAsmResponse(response);
    }

    @Override
    public void finishAsmActivity() {
        // No method to implement
    }

    @Override
    public void sendAsmRequest(String asmRequest, ComponentName componentName,
            AsmOperationCallback asmOperationCallback) {
        Log.v(TAG, "Enter sendAsmRequest(" + asmRequest + ", " + componentName
                + ", " + asmOperationCallback + ")");

        Preconditions.checkArgument(asmRequest != null, "request should never be null");
        Preconditions.checkArgument(componentName != null, "componentName should never be null");
        Preconditions.checkArgument(asmOperationCallback != null, "callback should never be null");

        this.mAsmOperationCallback = asmOperationCallback;

        (new AsmBridge(mContext, asmRequest, this)).execute();
    }

    /**
     * Reports status 0 where the activity would leave the status out.
     */
    public void sendErrorCode(short errorCode) {
        if (this.mCallback != null) {
            this.mCallback.onClientOperationFailed(errorCode, 0);
        }
        stopOxygenService();
    }

    @Override
    public void sendErrorCode(short errorCode, Integer statusCode) {
        if (this.mCallback != null) {
            this.mCallback.onClientOperationFailed(errorCode, statusCode);
        }
        stopOxygenService();
    }

    @Override
    public void sendProtocolResponse(String protocolResponse) {
        if (this.mCallback != null) {
            this.mCallback.onClientOperationCompleted(protocolResponse);
        }
        stopOxygenService();
    }

    @Override
    public void showAuthenticatorSelector(List<AuthenticatorInfoMessage> authenticatorInfos,
            ClientOperationCallback operationCallback) {
        // No selection screen is shown here; the first authenticator is always selected.
        operationCallback.onAuthenticatorSelected(0);
    }

}
