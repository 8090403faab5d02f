/*
 * Records which secure storage backend the FIDO code uses and creates storage objects for it.
 * initFIDOStorageType saves the chosen type's name under "storageType" in the private "storage"
 * SharedPreferences, and the getters read it back. newSecureStorage(Context) builds the matching
 * WBCSecurityMgr or KeystoreSecurityMgr once and caches it in static fields shared by all callers.
 */
package com.samsung.sds.fido.uaf.common_secure_lib;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.samsung.sds.fido.uaf.common_secure_lib.storage.KeystoreSecurityMgr;
import com.samsung.sds.fido.uaf.common_secure_lib.storage.SecureStorage;
import com.samsung.sds.fido.uaf.common_secure_lib.storage.WBCSecurityMgr;

public class SecureStorageManager {

    /**
     * This field is set only when newSecureStorage(Context) builds the cached storage, so getType
     * returns null before that.
     */
    private static StorageType type = null;

    private static SecureStorage storage = null;
    private static final String TAG = "SecureStorageManager";

    /**
     * get last storage type which inited through the initFIDOStorageType
     * @param context
     * @return If there is no inited type, return null.
     * @see {@link #initFIDOStorageType(Context, StorageType)}
     */
    public static StorageType getLastInitedFIDOStorageType(Context context) {
        // SHARED_DEVICE_WBC is reported as WBC here, and isStorageTypeForSharedDevice reads the
        // raw name to tell them apart. TEE, a missing value and any unknown name give null.
        switch (context.getSharedPreferences("storage", 0).getString("storageType", "NOTYPE")) {
            case "WBC":
                return StorageType.WBC;
            case "KEYSTORE":
                return StorageType.KEYSTORE;
            case "SHARED_DEVICE_WBC":
                return StorageType.WBC;
            case "TEE":
            case "NOTYPE":
            default:
                return null;
        }
    }

    public static StorageType getType() {
        return type;
    }

    /**
     * store the fido storage type to use
     *
     * @param type
     *            storage type
     * @return true if the storage type was stored
     */
    public static boolean initFIDOStorageType(Context context, StorageType type) {
        SharedPreferences.Editor editor = context.getSharedPreferences("storage", 0).edit();

        // commit writes synchronously and returns whether the write succeeded; a null type throws
        // NullPointerException from name().
        return editor.putString("storageType", type.name()).commit();
    }

    public static boolean isStorageTypeForSharedDevice(Context context) {
        switch (context.getSharedPreferences("storage", 0).getString("storageType", "NOTYPE")) {
            case "SHARED_DEVICE_WBC":
                return true;
        }
        return false;
    }

    /**
     * WBC needs API 16 or higher, and KEYSTORE needs API 23 or higher plus a secured key; TEE and
     * SHARED_DEVICE_WBC always give false.
     */
    public static boolean isStorageTypeSupported(Context context, StorageType type) {
        switch (type.name()) {
            case "WBC":
                if (Build.VERSION.SDK_INT >= 16) {        // JELLY_BEAN: 16
                    return true;
                }
                break;
            case "KEYSTORE":
                if (Build.VERSION.SDK_INT >= 23) {        // MARSHMALLOW: 23
                    return new KeystoreSecurityMgr(context).isKeySecured();
                }
                break;
        }
        return false;
    }

    public static SecureStorage newSecureStorage(Context context) {
        // Once built, the cached storage is returned on every later call, even if a different type
        // is stored afterwards. A null type leaves the cache empty, so the next call reads the
        // preference again.
        if (storage == null) {
            type = getLastInitedFIDOStorageType(context);
            if (type == null) {
                return null;
            }
            storage = newSecureStorage(context, type);
        }
        return storage;
    }

    public static SecureStorage newSecureStorage(Context context, StorageType type) {
        switch (type) {
            case SHARED_DEVICE_WBC:
            case WBC:
                return new WBCSecurityMgr(context);
            case KEYSTORE:
                return new KeystoreSecurityMgr(context);
            case TEE:
            default:
                return null;
        }
    }

    public static SecureStorage newWBCSecureStorageForSharedTemplate(Context context, byte[] wbcdata) {
        return new WBCSecurityMgr(context, wbcdata);
    }

    public static enum StorageType {
        @Deprecated
        TEE,
        WBC,
        KEYSTORE,
        SHARED_DEVICE_WBC
    }
}
