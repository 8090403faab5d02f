/*
 * An activity that performs one ASM request, passed in its launching intent under "message", and
 * returns the JSON response as its activity result. When created, it refuses to run if the
 * integrity checker is not trusted, on engineering builds, or when a rooting check fails. It then
 * starts and binds AsmService and, once connected, builds the operation on a worker thread and
 * stores it in the service. Results for request code 19 resume that stored operation, and the
 * operation can ask this activity to show a user selector whose result returns as request 9. Most
 * failures end in sendErrorCode2, which sets RESULT_CANCELED with an error response and finishes.
 */
package com.samsung.sds.fido.uaf.asm;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;

import com.google.common.base.Preconditions;

import com.samsung.sds.fido.uaf.asm.integrity.AsmIntegrityChecker;
import com.samsung.sds.fido.uaf.asm.operation.AsmOperation;
import com.samsung.sds.fido.uaf.asm.operation.AsmOperationFactory;
import com.samsung.sds.fido.uaf.asm.ui.SelectorUI;
import com.samsung.sds.fido.uaf.common_secure_lib.SecureStorageManager;
import com.samsung.sds.fido.uaf.common_secure_lib.storage.SecureStorage;
import com.samsung.sds.fido.uaf.message.asm.AsmResponse;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class AsmLibActivity extends Activity implements AsmEventListener {

    /**
     * Refers to the most recently created instance that passed the integrity checks; it also
     * serves as the context for the WBC rooting check.
     */
    public static Activity currentActivity = null;

    // Log tag
    static final String LOG_TAG = "AsmLibActivity";
    AsmService service = null;
    /**
     * Set to this activity in onCreate and passed as the listener to operations built on the
     * worker thread.
     */
    AsmEventListener listener = null;
    /**
     * The operation waiting for a user selector result; showUserSelector sets it and request 9
     * uses it.
     */
    private AsmOperation operation = null;
    /**
     * Set once startService succeeds; onDestroy checks it to decide whether to unbind and stop the
     * service.
     */
    private ServiceConnection serviceConnection = null;

    /**
     * Reads the status code from a response command.
     *
     * @param clientRespCmd response command, may be null
     * @return the status code, null without a command, or 131136 for a malformed command
     */
    private static Integer parseStatusCode(byte[] clientRespCmd) {
        if (clientRespCmd == null) {
            return null;
        } else {
            // Reads these fields, all little-endian: a 2-byte tag that must be 0x4601, 2 skipped
            // bytes, a 2-byte tag that must be 0x4602, 2 skipped bytes, then a 4-byte status. For
            // example, a command starting 01 46 xx xx 02 46 xx xx 05 00 00 00 yields 5, and a
            // first tag of 0x4600 yields 131136.
            ByteBuffer byteBuffer = ByteBuffer.wrap(clientRespCmd).order(ByteOrder.LITTLE_ENDIAN);

            if ((short) 0x4601 != byteBuffer.getShort()) {
                return Integer.valueOf(131136);
            }

            byteBuffer.getShort();
            short value = byteBuffer.getShort();
            byteBuffer.getShort();

            if ((short) 0x4602 == value) {
                return byteBuffer.getInt();
            } else {
                return Integer.valueOf(131136);
            }
        }
    }

    private void stopAsmService() {
        try {
            // stopService throws SecurityException when this caller may not stop the service. The
            // exception is ignored so that callers still send their own result.
            stopService(new Intent(this, AsmService.class));
        } catch (SecurityException e) {
            // the service stays as it is
        }
    }
    
    /**
     * Finishes with RESULT_CANCELED and a JSON AsmResponse, built from errorCode and the given
     * status code, under the "message" extra.
     */
    public final void sendErrorCode2(short errorCode, Integer nexSignStatusCode) {
        Intent result = new Intent();
        AsmResponse response = AsmResponse.newBuilder(errorCode).setNexsignStatusCode(nexSignStatusCode).build();
        
        result.putExtra("message", response.toJson());
        setResult(Activity.RESULT_CANCELED, result);
        finish();
    }

    @Override
    protected void onActivityResult(final int requestCode,
                                    final int resultCode,
                                    final Intent data) {

        switch (requestCode) {
            // Result of the authenticator request
            case 19: {
                if (data == null || data.getExtras() == null) {
                    sendErrorCode2((short) 1, 131152);
                    return;
                }

                // Check current state is what we want
                short statusCode = (Short) data.getExtras().get("statusCode");

                // Status 0 continues the operation in the service with the returned data. Status 2
                // maps to error code 2 and status 5 to error code 3; any other status maps to
                // error code 1. Each carries the status parsed from response_command.
                if (statusCode == 0) {

                    if (service != null) {
                        // The authenticator data goes to the operation before execute. This second
                        // execute runs on the UI thread, while the first run happened on a worker
                        // thread.
                        service.operation.setActivityResult(data);

                        service.operation.execute();
                    } else {
                        sendErrorCode2((short) 1, 131109);
                    }

                } else if (statusCode == 2) {
                    sendErrorCode2((short) 2, parseStatusCode(data.getByteArrayExtra("response_command")));
                } else if (statusCode == 5) {
                    sendErrorCode2((short) 3, parseStatusCode(data.getByteArrayExtra("response_command")));
                } else {
                    sendErrorCode2((short) 1, parseStatusCode(data.getByteArrayExtra("response_command")));
                }

                break;
            }
            // Result of the user selector
            case 9: {

                // Handle user selector result on a new thread
                Executors.newSingleThreadExecutor().execute(new Runnable() {
                    @Override
                    public void run() {

                        // Runs on a new single-thread executor, off the UI thread. Any
                        // NullPointerException raised while handling the selection becomes error 1
                        // with 131123.
                        try {
                            if (data != null && data.getExtras() != null) {
                                Integer index = (Integer) data.getExtras().get("UserSelectedIndex");
                                String username = (String) data.getExtras().get("UserSelectedUser");

                                // Only showUserSelector sets operation, so a selector result
                                // without an earlier selector request gets 131153.
                                if (operation == null) {
                                    sendErrorCode2((short) 1, 131153);
                                    return;
                                }

                                operation.onUserSelected(index, username);
                            } else {
                                sendErrorCode2((short) 1, 131152);
                            }
                        } catch (NullPointerException e) {
                            sendErrorCode2((short) 1, 131123);
                        }
                    }
                });

                break;
            }
            default: {
                // Unknown request codes stop AsmService before answering with 131120.
                stopAsmService();

                sendErrorCode2((short) 1, 131120);

                return;
            }
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Rooting detection; engineering builds are treated as rooted
        boolean isReadyToStart = true;

        // An untrusted result, or an eng build, sets isReadyToStart to false, so both are refused
        // like a rooted device.
        if (AsmIntegrityChecker.isTrusted() && !"eng".equals(Build.TYPE)) {
            // Builds a File for every path the checker lists; if any of them counts as suspicious,
            // the activity does not start.
            String[] paths = AsmIntegrityChecker.IntegrityCheckerHolder.instance.paths;
            File[] files = new File[paths.length];
            for (int i = 0 ; i < paths.length ; i++) {
                files[i] = new File(paths[i]);
            }

            isReadyToStart = !AsmIntegrityChecker.containsSuspiciousFile(files);
        } else {
            isReadyToStart = false;
        }

        if (!isReadyToStart) {
            sendErrorCode2((short) 1, 131184);
            return;
        }

        listener = this;
        currentActivity = this;

        // A second rooting check, this time through the WBC secure storage, using this activity as
        // its context.
        SecureStorage sm = SecureStorageManager.newSecureStorage(
                currentActivity, SecureStorageManager.StorageType.WBC);
        if (sm.checkRooting()) {
            sendErrorCode2((short) 1, 131184);
            return;
        }

        final Intent startIntent = new Intent(this, AsmService.class);

        try {
            // startService returns null when no such service exists, which is answered with
            // 131106. A SecurityException from starting or binding gives 131121.
            if (startService(startIntent) == null) {
                sendErrorCode2((short) 1, 131106);
                return;
            }

            serviceConnection = new ServiceConnection() {
                @Override
                public void onServiceConnected(final ComponentName name, final IBinder binder) {
                    // The cast works because AsmService hands out its local AsmBinder.
                    service = ((AsmService.AsmBinder) binder).getService();

                    if (service == null) {
                        sendErrorCode2((short) 1, 131104);
                    }
                    else  {
                        String messageString = getIntent().getStringExtra("message");

                        // A missing or empty request ends with RESULT_CANCELED and no result data,
                        // without an error response.
                        if (messageString == null || messageString.isEmpty()) {
                            setResult(Activity.RESULT_CANCELED, null);
                            finish();
                        } else {
                            Executors.newSingleThreadExecutor().execute(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // The operation is stored in the service so that a later
                                        // request 19 result can resume it.
                                        service.operation = AsmOperationFactory
                                                .createFromMessage(getIntent().getStringExtra(
                                                        "message"), listener);

                                        service.operation.execute();
                                        return;
                                    } catch (IllegalArgumentException e) {
                                        // answered with the error below
                                    } catch (NullPointerException e) {
                                        // answered with the error below
                                    }

                                    // Reached only when building or running the operation threw
                                    // IllegalArgumentException or NullPointerException; a normal
                                    // run returns above.
                                    sendErrorCode2((short) 1, 131122);
                                }
                            });
                        }
                    }
                }

                @Override
                public void onServiceDisconnected(final ComponentName name) {
                    // Losing the service ends the request with 131108, since the operation was
                    // held there.
                    service = null;

                    sendErrorCode2((short) 1, 131108);
                }
            };

            // If binding fails, the service that was just started is stopped again before the
            // 131107 error is sent.
            if (!bindService(startIntent, serviceConnection, Context.BIND_AUTO_CREATE)) {
                this.stopAsmService();

                sendErrorCode2((short) 1, 131107);
            }

        } catch (SecurityException e) {
            sendErrorCode2((short) 1, 131121);
        }

    }

    @Override
    protected void onDestroy() {

        super.onDestroy();

        // Unbinding and stopping happen only when onCreate got as far as creating the connection;
        // earlier refusals leave it null.
        if (serviceConnection != null) {
            unbindService(this.serviceConnection);
            this.stopAsmService();
            this.serviceConnection = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Zero animation resources suppress the transition animation when the activity pauses.
        overridePendingTransition(0, 0);
    }

    @Override
    public void sendAsmResponse(final String message) {

        // On success, the operation's response is returned with RESULT_OK under the same "message"
        // key that errors use.
        Intent result = new Intent();
        result.putExtra("message", message);

        setResult(Activity.RESULT_OK, result);
        finish();

    }

    @Override
    public void showUserSelector(final List<String> userNames, final AsmOperation callback) {
        // Both arguments are required; Preconditions throws IllegalArgumentException when either
        // is null.
        Preconditions.checkArgument(userNames != null, "userNames should never be null");
        Preconditions.checkArgument(callback != null, "callback should never be null");

        // Remembered so that the request 9 result can be routed back to this operation.
        this.operation = callback;
        Intent showUserSelectorIntent = new Intent();
        showUserSelectorIntent.setClass(getApplicationContext(), SelectorUI.class);
        ArrayList<String> userNamesArrayList = new ArrayList<String>();
        
        // Copied into an ArrayList because putStringArrayListExtra accepts only that type.
        for (String str : userNames) {
            userNamesArrayList.add(str);
        }
        
        showUserSelectorIntent.putStringArrayListExtra("USER_NAME", userNamesArrayList);
        // Request code 9 matches the selector case in onActivityResult.
        startActivityForResult(showUserSelectorIntent, 9);
    }
}
