/*
 * Wraps a native cipher held in a StringCipher to fetch a session key, derive keys, sign a seed
 * and produce Base64 ciphertext, padding, key gaps, digits and permutations. fetchKey must store
 * sessionKey before initSession runs. initSession fills keyTables and resets the cipher's seed and
 * signature, and genPermutation runs it again on every call. genKeyGap moves the signature forward
 * on each call, while genPadding and decrementSeed step byte 3 of the shared seed up and down.
 */
package app.widget;

import android.app.Activity;

/* Crypto session class, backed by the native NSafer library */
public final class CryptoSession
{
    /**
     * Each character is XORed with a key that alternates from the end: for length 3, index 2 uses
     * 0x1b, index 1 uses 0x09 and index 0 uses 0x1b. Applying it twice returns the input, and an
     * empty string gives an empty string.
     */
    public static String decodeXor(String s) {
        char[] chars = new char[s.length()];
        // the key alternates counting back from the last character
        for(int i = chars.length - 1;i >= 0;i--) {
            chars[i] = (char)(s.charAt(i) ^ (((chars.length - 1 - i) & 0x1) != 0 ? 0x09 : 0x1b));
        }
        return(new String(chars));
    }

    public final Activity activity;

    public StringCipher cipherHolder = null;
    public byte[] sessionKey = null;
    public byte[][] keyTables;

    public CryptoSession(Activity activity)
    {
        this.activity = activity;
        this.cipherHolder = new StringCipher();
    }

    public final String encryptAndEncode(byte[] data)
    {
        StringCipher c = this.cipherHolder;
        byte[] result = c.jni.N_Encrypt(
                5, c.key, data);
        return(c.jni.N_Base64Encode(result));
    }

    public final void initSession()
    {
        StringBuilder sb3 = androidx.activity.StringOutlines.newBuilder("");
        sb3.insert(0, DebugLog.log(""));
        sb3.append(this.cipherHolder.jni.N_Base64Encode(
                this.sessionKey));

        this.keyTables = this.cipherHolder.deriveKeys();

        StringCipher cipher = this.cipherHolder;
        byte[] keyA = this.sessionKey;
        byte[] keyB = this.keyTables[1];

        // Seed and signature are cleared before initKeys so nothing from an earlier session
        // survives; keyA is the key stored by fetchKey and keyB the second derived table.
        cipher.seed = null;
        cipher.signature = null;
        cipher.initKeys(keyA, keyB);

        // The seed is a clone of the new key, so the byte 3 steps made by genPadding and
        // decrementSeed never change cipher.key.
        cipher.seed = (byte[])cipher.key.clone();
        byte[] sig = cipher.jni.N_Sign(7, cipher.signKey, cipher.seed);
        // A null signature is reported together with the native status code.
        if(sig == null) {
            StringBuilder sb3err = new StringBuilder();
            sb3err.insert(0, StringDecoder.decodeXor(""));
            sb3err.append(cipher.jni.N_GetStatusCode());
            StringCipher.reportError(sb3err.toString());
        }
        cipher.signature = sig;
    }

    public final boolean fetchKey(String url)
    {
        boolean result = false;
        FetchTask task = new FetchTask();
        task.timeout = 300000;
        task.execute(url);

        // Checks task.result every 100 ms and blocks the calling thread until it is non-null. An
        // empty result leaves sessionKey unchanged and returns false. Any exception, including one
        // from the sleep, ends the wait and returns false.
        while(true) {
            try {
                if(task.result == null) {
                    if(this.activity != null) {
                        Thread.sleep(100);
                    } else {
                        Thread.sleep(100);
                    }
                    continue;
                }

                if(!task.result.equals("")) {
                    this.sessionKey = this.cipherHolder.jni.N_Base64Decode(
                            task.result);
                    result = true;
                }
            }
            catch(Exception ex) {
                DebugLog.log("");
                StringBuilder sb3 = new StringBuilder();
                sb3.insert(0, "");
                sb3.append(ex);
            }
            return(result);
        }
    }

    public final byte[] genKeyGap(int numBytes, int totalSize)
    {
        StringCipher c = this.cipherHolder;
        // Each call signs the previous signature and keeps the new one, so successive gaps come
        // from a chain that initSession restarts.
        c.signature = c.jni.N_Sign(7, c.signKey, c.signature);

        byte[] result = c.jni.N_GenKeyGapString(c.signature, numBytes, totalSize);
        if(result == null) {
            StringBuilder sb3 = new StringBuilder();
            sb3.insert(0, DebugLog.log(""));
            sb3.append(c.jni.N_GetStatusCode());
            StringCipher.reportError(sb3.toString());
        }
        return(result);
    }

    public final int[] genRandomDigits(int numDigits)
    {
        StringCipher c = this.cipherHolder;
        byte[] keyText = c.jni.N_GenRandFromSeed(c.seed, numDigits);
        int[] digits = new int[keyText.length];
        for(int i = 0;i < keyText.length;i++) {
            // Gives one digit per returned byte, read unsigned and taken modulo 10: byte -1
            // becomes 255 and gives 5, and byte 42 gives 2.
            digits[i] = (keyText[i] & 255) % 10;
        }
        return(digits);
    }

    public final void decrementSeed()
    {
        StringCipher c = this.cipherHolder;
        if(c.seed != null) {
            // Undoes one genPadding step. The byte wraps, so 0 becomes -1, and the seed must hold
            // at least four bytes.
            c.seed[3]--;
        }
    }

    public final byte[] genPermutation(int grid)
    {
        // A new session is built first, so each permutation uses freshly derived keys.
        initSession();
        StringCipher c = this.cipherHolder;
        return(c.jni.N_GenPermutation(c.key, grid));
    }

    public final String encodedKeyTable()
    {
        StringCipher c = this.cipherHolder;
        // keyTables is filled only by initSession, so initSession or genPermutation must run
        // before this.
        byte[] keyText = this.keyTables[0];
        return(c.jni.N_Base64Encode(keyText));
    }

    public final byte[] genPadding()
    {
        StringCipher c = this.cipherHolder;
        if(c.seed != null) {
            // The seed is stepped before generating, so consecutive pads come from different
            // seeds.
            c.seed[3]++;
        }
        return(c.jni.N_GenPadString(c.seed, 1, 10));
    }
}
