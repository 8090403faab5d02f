package app.widget;

import android.util.Log;

import java.security.SecureRandom;

/* Stands in for the nFilter keypad SDK's cipher holder: the NSafer library and the session's
 * keys, and the SDK's string decoder. */
public final class StringCipher {
    public final NSafer jni = new NSafer();
    public byte[] key;
    public byte[] signKey;
    public byte[] seed;
    public byte[] signature;

    // The encoded literals were removed from the tree, so it decodes nothing: it hands back what it is given
    public static String decode(String s) {
        return s;
    }

    public static void reportError(String message) {
        Log.e("nFilter", message);
    }

    // Two fresh random tables: [0] is shown as the session's key table, [1] keys the signatures
    public byte[][] deriveKeys() {
        SecureRandom random = new SecureRandom();
        byte[][] tables = new byte[2][16];
        random.nextBytes(tables[0]);
        random.nextBytes(tables[1]);
        return tables;
    }

    public void initKeys(byte[] encryptKey, byte[] signingKey) {
        this.key = encryptKey;
        this.signKey = signingKey;
    }
}
