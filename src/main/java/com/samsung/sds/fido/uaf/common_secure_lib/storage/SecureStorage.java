package com.samsung.sds.fido.uaf.common_secure_lib.storage;

import android.content.Context;

import com.samsung.sds.fido.uaf.common_secure_lib.type.DeviceStatusType;

/**
 * Secure storage of the FIDO data and keys, made by SecureStorageManager.
 */
public interface SecureStorage {

    /** @return true when the device is rooted */
    boolean checkRooting();

    /** @return the public key of a new key pair kept under the id, or null */
    byte[] generateKeyPair(byte[] aaid, int keyType);

    byte[] getData(byte[] aaid);

    DeviceStatusType getDeviceStatus(Context context);

    boolean isExist(byte[] aaid);

    boolean isKeyExist(byte[] keyId);

    boolean modify(byte[] aaid, byte[] originData);

    boolean provisioning(CommonInterface commonInterface);

    boolean remove(byte[] aaid);

    boolean removeKey(byte[] keyId);

    boolean setFilePath(String path);

    void setMainContext(Context context);

    /** @return the signature of the data made with the key kept under the id, or null */
    byte[] signData(byte[] aaid, byte[] adCont, int keyType);

    boolean store(byte[] aaid, byte[] plainData);

    boolean verifyData(byte[] keyId, byte[] data, byte[] signature, int type, byte[] publicKey);

    /** Told the outcome of an operation that finishes later. */
    interface CommonInterface {
        void onFinish(boolean result);
    }
}
