package com.samsung.sds.fido.uaf.asm;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * AsmExternalService's interface: the secure storage's device status, provisioning of the storage
 * and the callbacks told of its end. AsmServiceStub is the service-side binder, handed to clients
 * bound in the same process.
 */
public interface IAsmExternalService extends IInterface {
    int getDeviceStatusCode() throws RemoteException;
    boolean registerCallback(AsmCallback callback) throws RemoteException;
    boolean unregisterCallback(AsmCallback callback) throws RemoteException;
    boolean provisionStorage() throws RemoteException;

    abstract class AsmServiceStub extends Binder implements IAsmExternalService {
        public static IAsmExternalService asInterface(IBinder binder) {
            return binder instanceof IAsmExternalService ? (IAsmExternalService) binder : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
