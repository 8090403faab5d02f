package app.widget;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/* Stands in for the native NSafer crypto library (the N_* JNI calls of the nFilter keypad), which
 * can't be had: the same operations done in Java. N_Encrypt is AES-128-CBC under the SHA-256 of
 * the key with a random IV in front; N_Sign is HMAC-SHA256; the random and permutation
 * generators are SHA-256 streams over their seed. */
public final class NSafer {
    private static final SecureRandom RANDOM = new SecureRandom();
    private int statusCode = 0;

    public byte[] N_Encrypt(int algorithm, byte[] key, byte[] data) {
        try {
            byte[] iv = new byte[16];
            RANDOM.nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, aesKey(key), new IvParameterSpec(iv));
            byte[] body = cipher.doFinal(data);
            byte[] out = new byte[iv.length + body.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(body, 0, out, iv.length, body.length);
            statusCode = 0;
            return out;
        } catch (Exception e) {
            statusCode = -1;
            return null;
        }
    }

    public byte[] N_Sign(int algorithm, byte[] key, byte[] data) {
        if (key == null || data == null) {
            statusCode = -2;
            return null;
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.length == 0 ? new byte[1] : key, "HmacSHA256"));
            statusCode = 0;
            return mac.doFinal(data);
        } catch (Exception e) {
            statusCode = -1;
            return null;
        }
    }

    public int N_GetStatusCode() {
        return statusCode;
    }

    public byte[] N_GenKeyGapString(byte[] seed, int numBytes, int totalSize) {
        if (seed == null || numBytes > totalSize) {
            statusCode = -2;
            return null;
        }
        statusCode = 0;
        return stream(seed, totalSize);
    }

    public byte[] N_GenRandFromSeed(byte[] seed, int count) {
        return stream(seed == null ? new byte[0] : seed, count);
    }

    // A permutation of 0..grid-1 drawn from the key
    public byte[] N_GenPermutation(byte[] key, int grid) {
        byte[] order = new byte[grid];
        for (int i = 0; i < grid; i++) {
            order[i] = (byte) i;
        }
        byte[] draw = stream(key == null ? new byte[0] : key, grid * 2);
        for (int i = grid - 1; i > 0; i--) {
            int j = ((draw[2 * i] & 0xff) << 8 | (draw[2 * i + 1] & 0xff)) % (i + 1);
            byte t = order[i];
            order[i] = order[j];
            order[j] = t;
        }
        return order;
    }

    // Between min and max bytes of padding drawn from the seed
    public byte[] N_GenPadString(byte[] seed, int min, int max) {
        byte[] head = stream(seed == null ? new byte[0] : seed, 1);
        int length = min + (head[0] & 0xff) % (max - min + 1);
        return stream(head, length);
    }

    public String N_Base64Encode(byte[] data) {
        return data == null ? "" : Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public byte[] N_Base64Decode(String text) {
        return Base64.decode(text, Base64.NO_WRAP);
    }

    private static SecretKeySpec aesKey(byte[] key) throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(key);
        return new SecretKeySpec(digest, 0, 16, "AES");
    }

    private static byte[] stream(byte[] seed, int count) {
        try {
            MessageDigest sha = MessageDigest.getInstance("SHA-256");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int counter = 0; out.size() < count; counter++) {
                sha.update(seed);
                sha.update(new byte[] {(byte) (counter >>> 24), (byte) (counter >>> 16), (byte) (counter >>> 8), (byte) counter});
                out.write(sha.digest());
            }
            byte[] result = new byte[count];
            System.arraycopy(out.toByteArray(), 0, result, 0, count);
            return result;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
