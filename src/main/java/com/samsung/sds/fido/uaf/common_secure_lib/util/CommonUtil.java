/*
 * Static byte helpers: a single SHA-256 digest of a string's UTF-8 bytes, a 1000-round iterated
 * SHA-256 of a byte array, and a byte-wise XOR of two arrays. Both hash helpers return null when
 * the digest cannot be produced, so callers must check for null.
 */
package com.samsung.sds.fido.uaf.common_secure_lib.util;

import org.apache.commons.lang3.ArrayUtils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class CommonUtil {

    private static final String TAG = "CommonUtil";

    public static byte[] getSHA256Bytes( String str) {
        try {

            MessageDigest sh = MessageDigest.getInstance("SHA-256");
            sh.update(str.getBytes("UTF-8"));
            return sh.digest();
        } catch (NoSuchAlgorithmException|UnsupportedEncodingException e) {
            e.toString();
        }
        
        return null;


    }

    public static byte[] getSha256HashedValue(byte[] keyBytes) {
        byte[] KW = ArrayUtils.addAll(keyBytes, "".getBytes());
        MessageDigest sh = null;
        try {

            sh = MessageDigest.getInstance("SHA-256");
        }
        catch (NoSuchAlgorithmException e) {
            e.getMessage();
        }

        if (sh != null) {
            // Each round hashes the previous digest, and digest() resets sh for the next round;
            // after the first round KW is always 32 bytes.
            for(int i = 0; i < 1000; ++i) {
                sh.update(KW);
                KW = sh.digest();
            }
            return KW;
        }

        return null;
    }

    public static byte[] xor(byte[] a,byte[] b){
        // The output length follows a, so b must be at least as long as a or the loop throws
        // ArrayIndexOutOfBoundsException.
        byte[] result = new byte[a.length];

        for(int i=0; i<a.length;i++){
            result[i] = (byte)(a[i]^b[i]);
        }

        return result;

    }
}
