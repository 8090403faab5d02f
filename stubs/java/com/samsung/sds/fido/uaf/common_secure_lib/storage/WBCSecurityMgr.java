// Stand-in for the vendor's white-box-crypto secure storage, whose native library
// (libsecuritymgr / libsecuritymgr_jni) can't be had: it keeps the data and the key pairs as
// files in the app's private storage and signs with java.security.
package com.samsung.sds.fido.uaf.common_secure_lib.storage;

import android.content.Context;

import com.google.common.io.BaseEncoding;
import com.samsung.sds.fido.uaf.common_secure_lib.type.DeviceStatusType;
import com.samsung.sds.fido.uaf.common_secure_lib.type.SmPkiType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.Signature;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;

public class WBCSecurityMgr implements SecureStorage {

    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su"};

    private Context context;
    private final String dirName;

    public WBCSecurityMgr(Context context) {
        this(context, "fido_wbc_storage");
    }

    /** Storage of a shared template: its own directory, named by the hash of the data. */
    public WBCSecurityMgr(Context context, byte[] wbcdata) {
        this(context, "fido_wbc_storage_" + sha256Hex(wbcdata));
    }

    protected WBCSecurityMgr(Context context, String dirName) {
        this.context = context;
        this.dirName = dirName;
    }

    private File file(String kind, byte[] id) {
        File dir = new File(context.getDir(dirName, Context.MODE_PRIVATE), kind);
        dir.mkdirs();
        return new File(dir, BaseEncoding.base64Url().omitPadding().encode(id));
    }

    private static byte[] read(File f) {
        try {
            return f.isFile() ? Files.readAllBytes(f.toPath()) : null;
        } catch (IOException e) {
            return null;
        }
    }

    private static boolean write(File f, byte[] data) {
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(data);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static String sha256Hex(byte[] data) {
        try {
            return BaseEncoding.base16().lowerCase().encode(MessageDigest.getInstance("SHA-256").digest(data));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public boolean checkRooting() {
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public byte[] generateKeyPair(byte[] aaid, int keyType) {
        if (aaid == null || !isEcType(keyType)) {
            return null;
        }
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
            generator.initialize(new ECGenParameterSpec("secp256r1"));
            KeyPair pair = generator.generateKeyPair();
            if (!write(file("keys", aaid), pair.getPrivate().getEncoded())) {
                return null;
            }
            return pair.getPublic().getEncoded();
        } catch (GeneralSecurityException e) {
            return null;
        }
    }

    private static boolean isEcType(int keyType) {
        return keyType == SmPkiType.PKITYPE_ECDSA_SECP256R1_SHA256_RAW
                || keyType == SmPkiType.PKITYPE_ECDSA_SECP256R1_SHA256_DER;
    }

    @Override
    public byte[] getData(byte[] aaid) {
        return aaid == null ? null : read(file("data", aaid));
    }

    /** A white-box store runs without a TEE. */
    @Override
    public DeviceStatusType getDeviceStatus(Context context) {
        return DeviceStatusType.TEE_NOT_SUPPORTED;
    }

    @Override
    public boolean isExist(byte[] aaid) {
        return aaid != null && file("data", aaid).isFile();
    }

    @Override
    public boolean isKeyExist(byte[] keyId) {
        return keyId != null && file("keys", keyId).isFile();
    }

    @Override
    public boolean modify(byte[] aaid, byte[] originData) {
        return store(aaid, originData);
    }

    /** Nothing to provision for files: finishes at once. */
    @Override
    public boolean provisioning(CommonInterface commonInterface) {
        if (commonInterface != null) {
            commonInterface.onFinish(true);
        }
        return true;
    }

    @Override
    public boolean remove(byte[] aaid) {
        return aaid != null && file("data", aaid).delete();
    }

    @Override
    public boolean removeKey(byte[] keyId) {
        return keyId != null && file("keys", keyId).delete();
    }

    @Override
    public boolean setFilePath(String path) {
        return false;
    }

    @Override
    public void setMainContext(Context context) {
        this.context = context;
    }

    @Override
    public byte[] signData(byte[] aaid, byte[] adCont, int keyType) {
        byte[] privateKey = aaid == null ? null : read(file("keys", aaid));
        if (privateKey == null || adCont == null || !isEcType(keyType)) {
            return null;
        }
        try {
            Signature signer = Signature.getInstance("SHA256withECDSA");
            signer.initSign(KeyFactory.getInstance("EC").generatePrivate(new PKCS8EncodedKeySpec(privateKey)));
            signer.update(adCont);
            byte[] der = signer.sign();
            return keyType == SmPkiType.PKITYPE_ECDSA_SECP256R1_SHA256_RAW ? derToRaw(der) : der;
        } catch (GeneralSecurityException e) {
            return null;
        }
    }

    /** DER SEQUENCE { INTEGER r, INTEGER s } to r || s, 32 bytes each. */
    private static byte[] derToRaw(byte[] der) {
        int index = (der[1] & 0x80) != 0 ? 3 : 2;
        byte[] raw = new byte[64];
        for (int part = 0; part < 2; part++) {
            int length = der[index + 1];
            byte[] value = new BigInteger(1, Arrays.copyOfRange(der, index + 2, index + 2 + length)).toByteArray();
            int from = Math.max(0, value.length - 32);
            System.arraycopy(value, from, raw, part * 32 + 32 - (value.length - from), value.length - from);
            index += 2 + length;
        }
        return raw;
    }

    @Override
    public boolean store(byte[] aaid, byte[] plainData) {
        return aaid != null && plainData != null && write(file("data", aaid), plainData);
    }

    @Override
    public boolean verifyData(byte[] keyId, byte[] data, byte[] signature, int type, byte[] publicKey) {
        if (type != SmPkiType.PKITYPE_ECDSA_SECP256R1_SHA256_DER) {
            return false;
        }
        try {
            Signature verifier = Signature.getInstance("SHA256withECDSA");
            verifier.initVerify(KeyFactory.getInstance("EC").generatePublic(new X509EncodedKeySpec(publicKey)));
            verifier.update(data);
            return verifier.verify(signature);
        } catch (GeneralSecurityException | RuntimeException e) {
            return false;
        }
    }
}
