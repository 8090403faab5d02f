/*
 * A bound Android service that lets other apps query the secure storage's device status as a
 * numeric code and start provisioning of that storage. Clients can also register remote callbacks
 * that receive the provisioning result. Binding launches AsmLibActivity in a new task and creates
 * a fresh callback list, and unbinding kills that list and clears it. The binder methods and the
 * provisioning completion handler share the static callback list, and the handler broadcasts the
 * result to each registered client.
 */
package com.samsung.sds.fido.uaf.asm;

import android.Manifest;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.samsung.sds.fido.uaf.common_secure_lib.SecureStorageManager;
import com.samsung.sds.fido.uaf.common_secure_lib.storage.SecureStorage;
import com.samsung.sds.fido.uaf.common_secure_lib.type.DeviceStatusType;

public class AsmExternalService extends Service {

    // Log tag
    private static final String LOG_TAG = "AsmExternalService";

    /**
     * Holds the remote clients to notify after provisioning. RemoteCallbackList drops a client
     * once that client's process dies.
     */
    private static RemoteCallbackList<AsmCallback> callbacks;

    private final IAsmExternalService.AsmServiceStub binder = new IAsmExternalService.AsmServiceStub() {

        @Override
        public final int getDeviceStatusCode() {
            // Uses the service's own context, so it works before any ASM activity exists.
            SecureStorage nexSign =
                    SecureStorageManager.newSecureStorage(AsmExternalService.this, SecureStorageManager.StorageType.TEE);

            // READ_PHONE_STATE has to be granted at runtime from Android M on
            int status = -1;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Without the permission, no status query is made and the method returns 6, a code
                // outside the 0 to 5 range used for storage states.
                if (AsmExternalService.this.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                    return 6;
                }
            }

            DeviceStatusType deviceStatus = nexSign.getDeviceStatus(AsmExternalService.this.getApplicationContext());

            // Each storage state maps to a fixed code; for example, TEE_ACTIVATED gives 2. Any
            // other state, including null, leaves the initial -1.
            if (deviceStatus == DeviceStatusType.TEE_SUPPORTED) {
                status = 0;
            } else if (deviceStatus == DeviceStatusType.TEE_NOT_SUPPORTED) {
                status = 1;
            } else if (deviceStatus == DeviceStatusType.TEE_ACTIVATED) {
                status = 2;
            } else if (deviceStatus == DeviceStatusType.TEE_NOT_ACTIVATED) {
                status = 3;
            } else if (deviceStatus == DeviceStatusType.FIRMWARE_UPDATE_REQUIRED) {
                status = 4;
            } else if (deviceStatus == DeviceStatusType.SECURITY_POLICY_UPDATE_REQUIRED) {
                status = 5;
            }

            return status;
        }

        @Override
        public final boolean registerCallback(AsmCallback callback) {
            boolean retVal = false;

            if (callback != null) {
                // register returns false after the list has been killed or when the client's
                // process is already gone.
                retVal = callbacks.register(callback);
            }

            return retVal;
        }

        @Override
        public final boolean unregisterCallback(AsmCallback callback) {
            boolean retVal = false;

            if (callback != null) {
                // unregister returns false when the callback was not registered.
                retVal = callbacks.unregister(callback);
            }

            return retVal;
        }

        @Override
        public final boolean provisionStorage() {
            // The returned boolean comes directly from provisioning. The outcome passed to
            // onFinish goes to the registered clients instead of to the caller.
            return SecureStorageManager
                    .newSecureStorage(AsmExternalService.this, SecureStorageManager.StorageType.TEE)
                    .provisioning(new SecureStorage.CommonInterface() {
                        @Override
                        public void onFinish(boolean res) {

                            // IllegalStateException is what beginBroadcast throws if another
                            // broadcast on the same list is still open.
                            try {
                                // The list is null once the service has been unbound, so there is
                                // no one to notify.
                                if (callbacks == null) {
                                    return;
                                }

                                // Every beginBroadcast must be paired with finishBroadcast, so the
                                // broadcast is finished even when a client throws RemoteException.
                                int nSize = callbacks.beginBroadcast();
                                try {
                                    for (int i = 0 ; i < nSize ; i++) {
                                        AsmCallback callback = callbacks.getBroadcastItem(i);
                                        callback.onProvisioningFinished(res);
                                    }
                                } finally {
                                    callbacks.finishBroadcast();
                                }
                            } catch (RemoteException e) {
                                // the result is not delivered
                            } catch (IllegalStateException e) {
                                // the result is not delivered
                            }
                        }
                    });
        }
    };

    @Override
    public IBinder onBind(Intent intent) {

        // Every bind brings up AsmLibActivity. FLAG_ACTIVITY_NEW_TASK is needed because a service
        // has no task to start an activity in.
        Intent startIntent = new Intent(this, AsmLibActivity.class);
        startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(startIntent);

        // Each bind starts with an empty client list.
        callbacks = new RemoteCallbackList<AsmCallback>();

        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // kill unregisters every client and makes later register calls fail. Setting the field to
        // null makes a pending onFinish return without broadcasting.
        callbacks.kill();
        callbacks = null;

        return super.onUnbind(intent);
    }
}
