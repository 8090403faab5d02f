/*
 * Implements the SecureStorage operations by passing each one to an SmInteractionManager, which
 * the constructors build from the app's data directory and a device identifier. Every manager
 * method call carries securityStorageType as the storage selector. Key generation stores the
 * returned key id under the caller's aaid, and signing reads that id back through getData(aaid),
 * so generateKeyPair must succeed for an aaid before signData can use it. Manager exceptions are
 * caught and become null or false. verifyData does not use the manager; it checks signatures
 * locally with the standard Java security API.
 */
package com.samsung.sds.fido.uaf.common_secure_lib;

import android.content.Context;
import android.provider.Settings;

import com.samsung.sds.fido.uaf.common_secure_lib.exception.SecurityMgrErrorException;
import com.samsung.sds.fido.uaf.common_secure_lib.storage.SecureStorage;
import com.samsung.sds.fido.uaf.common_secure_lib.type.DeviceStatusType;
import com.samsung.sds.fido.uaf.common_secure_lib.vo.RegistrationInfoData;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.SignatureException;
import java.security.interfaces.ECPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

public abstract class SecurityMgrCommon implements SecureStorage {

    private static final String TAG = "SecurityMgrCommon";
    /**
     * Created once per instance in either constructor; all storage, key and signing work goes
     * through it, and setMainContext writes into it directly.
     */
    protected SmInteractionManager interactionManager;
    /**
     * Never assigned in this class, so it is 0 unless set from outside before the storage calls
     * run.
     */
    public int securityStorageType;
    public Context mContext;


    /**
     * Uses the bytes of the ANDROID_ID secure setting, in the platform default charset, as the
     * device identifier.
     */
    public SecurityMgrCommon(Context context) {
        mContext = context;
        interactionManager = new SmInteractionManager(mContext
                , context.getApplicationInfo().dataDir
                , Settings.Secure.getString(mContext.getContentResolver()
                , "android_id").getBytes());
    }

    /**
     * Same as the other constructor, except the caller supplies the device identifier in place of
     * ANDROID_ID.
     */
    public SecurityMgrCommon(Context context, byte[] deviceId) {
        mContext = context;
        interactionManager = new SmInteractionManager(mContext
                , context.getApplicationInfo().dataDir
                , deviceId);
    }

    @Override
    public boolean checkRooting() {
        new StringBuilder("type : ").append(securityStorageType).append(" checkRooting() enter");
        // The result is exactly the manager's availability flag; this method makes no other check.
        if (!interactionManager.isAvailable()) {
            return false;
        }
        return true;
    }

    @Override
    public byte[] generateKeyPair(byte[] aaid, int keyType) {

        byte[] rand = new byte[32];
        SecureRandom secureRandom = new SecureRandom();
        secureRandom.nextBytes(rand);

        new StringBuilder("######## type : ").append(securityStorageType).append(" generateKeyPair() enter");

        RegistrationInfoData result;
        try {
            // The leading constant 1 is also the first argument that signData passes to the
            // manager.
            result = interactionManager.generatePkiKeypair(1
                    , securityStorageType
                    , keyType);

            if (result == null)
                return null;

            // The key id is saved under the aaid so that signData can find it later; if saving
            // fails, no public key is returned.
            if (!store(aaid, result.getKeyId()))
                return null;

            return result.getuAuthPubKey();
        } catch (SecurityMgrErrorException e) {
            new StringBuilder("Fail>> generatePkiKeypair errorCode : ").append(e.getMessage());
        }

        return null;
    }

    @Override
    public byte[] getData(byte[] aaid) {

        new StringBuilder("type : ").append(securityStorageType).append(" getData() enter");

        try {
            // Uses the same constant 5 as store and modify, so this reads back what they wrote
            // under the aaid.
            return interactionManager.getData(securityStorageType, 5, aaid);
        } catch (SecurityMgrErrorException e) {
            e.getMessage();
        }
        return null;
    }

    @Override
    public abstract DeviceStatusType getDeviceStatus(Context context);

    @Override
    public boolean isExist(byte[] aaid) {

        new StringBuilder("type : ").append(securityStorageType).append(" isExist() enter");

        try {
            return interactionManager.isExist(securityStorageType, aaid);
        } catch (SecurityMgrErrorException e) {
            e.getMessage();
        }
        return false;
    }

    @Override
    public boolean isKeyExist(byte[] keyId) {

        new StringBuilder("######## type : ").append(securityStorageType).append(" isKeyExist() enter");

        try {
            // Key ids and aaids go through the same manager lookup, so this behaves like isExist.
            return interactionManager.isExist(securityStorageType, keyId);
        } catch (SecurityMgrErrorException e) {
            e.getMessage();
        }
        return false;
    }

    @Override
    public boolean modify(byte[] aaid, byte[] originData) {

        new StringBuilder("type : ").append(securityStorageType).append(" modify() enter");

        try {
            // Same call as store, so modify overwrites whatever is stored under the aaid.
            return interactionManager.store(securityStorageType, 5, aaid, originData);
        } catch (SecurityMgrErrorException e) {
            e.getMessage();
        }
        return false;
    }

    @Override
    public abstract boolean provisioning(CommonInterface commonInterface);

    @Override
    public boolean remove(byte[] aaid) {

        new StringBuilder("type : ").append(securityStorageType).append(" remove() enter");

        try {
            return interactionManager.remove(securityStorageType, aaid);
        } catch (SecurityMgrErrorException e) {
            e.getMessage();
        }
        return false;
    }

    @Override
    public boolean removeKey(byte[] keyId) {

        new StringBuilder("######## type : ").append(securityStorageType).append(" removeKey() enter");

        try {
            // Same manager call as remove, applied to a key id in place of an aaid.
            return interactionManager.remove(securityStorageType, keyId);
        } catch (SecurityMgrErrorException e) {
            e.getMessage();
        }
        return false;
    }

    @Override
    public boolean setFilePath(String path) {
        // The path is ignored and the result is always false.
        return false;
    }

    @Override
    public void setMainContext(Context context) {
        // Replaces the context held by the shared manager for all later calls.
        interactionManager.mainContext = context;
    }

    @Override
    public byte[] signData(byte[] aaid, byte[] adCont, int keyType) {

        new StringBuilder("######## type : ").append(securityStorageType).append(" signData() enter");

        try {
            // getData(aaid) supplies the key id that generateKeyPair stored; if that lookup fails,
            // null is passed on to the manager as the key id.
            return interactionManager.signData(1
                    , securityStorageType
                    , keyType
                    , adCont
                    , getData(aaid)
                    , null, null, null);
        } catch (SecurityMgrErrorException e) {
            new StringBuilder("Fail>> signData errorCode : ").append(e.getMessage());
        }
        return null;
    }

    @Override
    public boolean store(byte[] aaid, byte[] plainData) {

        new StringBuilder("type : ").append(securityStorageType).append(" store() enter");

        try {
            return interactionManager.store(securityStorageType, 5, aaid, plainData);
        } catch (SecurityMgrErrorException e) {
            e.getMessage();
        }
        return false;
    }

    @Override
    public boolean verifyData(byte[] keyId, byte[] data, byte[] signature,
                              int type, byte[] publicKey) {
        // Any type other than 3 returns false without checking anything.
        boolean result = false;
        // only type 3 is verified here, as SHA256 with ECDSA
        if (type == 3) {

            try {
                KeyFactory keyFactory = KeyFactory.getInstance("EC");
                // publicKey must be an X.509 SubjectPublicKeyInfo encoding of an EC key; anything
                // else throws InvalidKeySpecException, which leads to false.
                X509EncodedKeySpec keySpec = new X509EncodedKeySpec(publicKey);
                ECPublicKey pubKey = (ECPublicKey) keyFactory.generatePublic(keySpec);

                Signature ecdsaVerify = Signature.getInstance("SHA256withECDSA");
                ecdsaVerify.initVerify(pubKey);
                ecdsaVerify.update(data);

                // With SHA256withECDSA, the Java API expects a DER-encoded (r, s) signature; a
                // malformed one throws SignatureException rather than returning false.
                result = ecdsaVerify.verify(signature);

            }catch (NoSuchAlgorithmException | SignatureException | InvalidKeyException | InvalidKeySpecException e){
                e.getMessage();
                // Every caught exception gives the same false result as a signature that does not
                // match.
                return false;
            }
        }

        return result;
    }

}
