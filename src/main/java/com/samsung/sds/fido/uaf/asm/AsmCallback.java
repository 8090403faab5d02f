package com.samsung.sds.fido.uaf.asm;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * A bound client's callback on AsmExternalService: told when storage provisioning has finished.
 */
public interface AsmCallback extends IInterface {
    void onProvisioningFinished(boolean result) throws RemoteException;
}
