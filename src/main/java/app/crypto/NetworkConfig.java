package app.crypto;

import android.util.Base64;

import java.io.IOException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** AES encryption and Base64 text encoding of request values. */
public final class NetworkConfig {
    public static final byte[] DEFAULT_KEY = GzipEncryptor.defaultKey;

    /** AES with the first 16 bytes of the key (zero-filled when shorter). */
    public static byte[] encrypt(byte[] data, byte[] key) throws Exception {
        byte[] k = new byte[16];
        System.arraycopy(key, 0, k, 0, Math.min(16, key.length));
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(k, "AES"));
        return cipher.doFinal(data);
    }

    public static String encode(int length, byte[] data) throws IOException {
        return Base64.encodeToString(data, 0, length, Base64.NO_WRAP);
    }
}
