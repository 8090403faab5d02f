/*
 * Wraps a native DUKPT client library, loaded in the static block, and keeps one shared key state
 * (the KSN, the current KeyData and the future key registers) across synchronized calls. Client
 * authentication runs in two steps: startClientAuth builds a request and fills authResponse, then
 * completeClientAuth finishes the exchange, loads the initial key natively, requests PIN entry and
 * saves the future keys. The future keys are stored as a string set under "FKINFO" and are
 * exported and imported with a random key-encryption key kept in SecurePreferences. initializeKsn
 * builds the KSN from the stored device id and creates that key on first use. encryptData encrypts
 * with the current encryption key and caches a KeyData per hex KSN.
 */
package com.elbevo.damodukpt;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import keyinfo.FutureKeyInfo;

import keys.FutureKeyEntryReader;
import keys.KeyData;

import storage.SecurePreferences;

import util.ByteUtils;

public class DamoDUKPT {

    public static final int RESULT_OK;

    static {
        RESULT_OK = 0;
        // If the library cannot be loaded, class initialization fails with UnsatisfiedLinkError,
        // and every native method below depends on it.
        System.loadLibrary("jnidukpt_cli");
    }

    public boolean futureKeyLoaded;
    public byte[] authResponse;
    public FutureKeyInfo futureKeyInfo;
    public byte[] initialKey;
    public Context context;
    /**
     * Allocated as 10 bytes in the constructor and passed by reference to the native
     * authentication and initial-key calls.
     */
    public final byte[] ksn;

    public Integer keyIndex;
    public Integer keyUsage;
    public Integer cryptoMode;
    public KeyData keyData;

    public Integer pinFormat;
    public String pin;
    public byte[] pinBuffer;

    /**
     * Keyed by the hex KSN in use at each successful encryption, so a repeated KSN replaces the
     * earlier entry.
     */
    public HashMap cachedKeys;
    public boolean initialized;
    public final SecurePreferences secureStore;

    public final synchronized int encryptData(StringBuilder encryptedData, StringBuilder ksn, byte[] data) {
        if (data == null || data.length <= 0) {
            Log.d("KSEL_DUKPT", "invalide parameter!");
            throw new RuntimeException(new Exception("invalide parameter"));
        } else {
            // For 10 input bytes this gives (10 + 16) * 2 + 1 = 53 bytes of room for the native
            // output.
            byte[] result = new byte[(data.length + 16) * 2 + 1];
            int result_length = DAMO_CRYPT_EncryptEx(result, new Integer(result.length), data, new Integer(data.length), keyData.encryptionKey, new Integer(keyData.encryptionKey.length), keyIndex, keyUsage, null, cryptoMode);
            // A positive return is the number of bytes written. Zero or a negative code is
            // returned unchanged, and nothing is appended or cached.
            if (result_length > 0) {
                byte[] temp = new byte[result_length];
                System.arraycopy(result, 0, temp, 0, result_length);
                encryptedData.append(new String(temp));
                String ksn_string = ByteUtils.toHex(keyData.ksn);
                ksn.append(ksn_string);

                cachedKeys.put(ksn_string, new KeyData(keyData));
                return 0;
            }

            return result_length;
        }
    }

    public final synchronized int startClientAuth(String authNonce, byte[] connectionId, byte[] authKey, byte[] stage1, StringBuilder encryptedData, StringBuilder ksn) {
        int result = -1;
        // All 512 bytes are turned into a String on success, not just a length reported by the
        // native call.
        byte[] request = new byte[512];

        // New 16-byte buffers on every start. completeClientAuth reads authResponse and
        // initialKey, so it must follow this call.
        authResponse = new byte[16];
        initialKey = new byte[16];

        try {
            // An exception is only logged, and result stays -1.
            result = DAMO_DUKPT_Client_PK_Auth_Start(authNonce.getBytes(), connectionId, authKey, stage1, authResponse, request);
        } catch (Exception e) {
            Log.e("KSEL_DUKPT", e.getMessage(), e);
        }

        if (result == 0) {
            encryptedData.append(new String(request));
            // The field is used here because the ksn parameter shadows it.
            ksn.append(ByteUtils.toHex(this.ksn));
        }

        return result;
    }

    public final void initializeKsn() {
        byte[] ksn = this.ksn;
        SecurePreferences secureStore = this.secureStore;
        String deviceId = secureStore.getString("DEVICE_ID");
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(deviceId.getBytes(StandardCharsets.UTF_8));
            // the key version wraps around to 0 after 255
            int version = secureStore.getInt("KEY_VERSION") + 1;
            if (version > 255) {
                version = 0;
            }
            // KSN layout: version byte, six bytes of the device id hash, then the counter bits
            System.arraycopy(digest, 0, ksn, 1, 6);
            ksn[0] = (byte) version;
            // Keeps only the top three bits of the seventh digest byte, e.g. 0x5B & 0xE0 = 0x40,
            // and the counter then starts at 1 in the last byte.
            ksn[7] = (byte) (digest[6] & 0xe0);
            ksn[8] = 0;
            ksn[9] = 1;
            // The KSN has already been rewritten before this check, so each call refreshes it, but
            // the KEK is created only when none is stored.
            if (secureStore.getString("KEK_KEY") != null) {
                return;
            }
            // the key encryption key is generated randomly once and kept in the store
            byte[] kek = new byte[16];
            // Fills all 16 bytes from a secure random source.
            new SecureRandom().nextBytes(kek);
            secureStore.putString("KEK_KEY", Base64.encodeToString(kek, 0));
            // A hash of the key's hex form is stored next to it.
            secureStore.putString("KEK_KEY_HASH", ByteUtils.hash(ByteUtils.toHex(kek)));
            // The local copy is zeroed once it is stored.
            ByteUtils.clear(kek);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public final synchronized int completeClientAuth(String authNonce, byte[] authResult) {
        // Uses the authResponse and initialKey buffers allocated by startClientAuth.
        int result = DAMO_DUKPT_Client_PK_Auth_End(authNonce.getBytes(), authResult, ksn, authResponse, initialKey);
        if (result == 0) {
            result = loadInitialKey();
        }

        // loadInitialKey sets the flag even when the native load fails, so the version can be
        // stored after a failed load.
        if (futureKeyLoaded) {
            // The byte is signed, so versions 128 to 255 become negative ints, e.g. 0x80 gives
            // -128.
            int ksnVersion = ksn[0];
            secureStore.putInt(ksnVersion, "KEY_VERSION");
        }

        if (result == 0) {
            // futureKeyLoaded is true after loadInitialKey, so this skips reading future keys from
            // the store.
            result = performPinEntry();
        }

        // Both buffers are cleared whatever the result.
        ByteUtils.clear(authResponse);
        ByteUtils.clear(initialKey);

        // Reset so that a later performPinEntry reloads the future keys from the store.
        futureKeyLoaded = false;

        return result;
    }

    public final synchronized int performPinEntry() {
        if (!futureKeyLoaded) {
            int errorCode = loadFutureKeys();
            if (errorCode != 0) {
                Log.d("KSEL_DUKPT", "futurekey load fail! error : " + errorCode);
                return errorCode;
            }
        }

        // Uses the pin, pinBuffer and pinFormat fields, which must be set before this call. A null
        // pin throws NullPointerException.
        int result = requestPin(pin.getBytes(), pinBuffer, pinFormat);
        if (result != 0) {
            Log.d("KSEL_DUKPT", "Request Pin Entry fail! error : " + result);
            return result;
        }

        // The registers are saved after each successful PIN entry.
        result = saveFutureKeys();
        if (result != 0) {
            Log.d("KSEL_DUKPT", "futurekey save fail error : " + result);
        }

        return result;
    }

    public final synchronized int requestPin(byte[] pinByte, byte[] pinName, Integer pinType) {
        byte[] pinValue = pinByte;
        int pinValueLength = pinByte.length;
        byte[] checkValue = pinName;
        int checkValueLength = pinName.length;

        return this.DAMO_DUKPT_Request_Pin_Entry(
                pinValue, Integer.valueOf(pinValueLength),
                checkValue, Integer.valueOf(checkValueLength),
                pinType,
                keyData.ksn, keyData.pinKey, keyData.macRequestKey, keyData.macResponseKey, keyData.dataRequestKey,
                keyData.encryptionKey, keyData.dataResponseKey);
    }

    public final synchronized int loadFutureKeys() {
        // 21 registers of 45 bytes, filled by FutureKeyEntryReader from the stored entries.
        byte[][] futureKeys = new byte[21][45];

        SecurePreferences sharedPreferencesHelper = this.secureStore;
        Set set = sharedPreferencesHelper.preferences.getStringSet("FKINFO", new HashSet());
        // A missing or empty set returns -1 without a native call.
        if (set.size() == 0) {
            return -1;
        } else {
            set.forEach(new FutureKeyEntryReader(this, futureKeys));
            // Replaces the registers on the shared futureKeyInfo before the native import reads
            // them with the KEK.
            futureKeyInfo.futureKeys = futureKeys;

            return importFutureKeyInfo();
        }
    }

    public final synchronized int loadInitialKey() {
        // ksn is final and set in the constructor, so its length of 10 is passed.
        int result = this.DAMO_DUPKT_Load_Initial_Key(this.initialKey, this.initialKey.length, this.ksn, this.ksn == null ? 0 : this.ksn.length);
        futureKeyLoaded = true;

        return result;
    }

    public final synchronized int saveFutureKeys() {
        int result = exportFutureKeyInfo();
        if (result != 0) {
            // A nonzero result is only logged. The set is still written and the code is returned.
            Log.d("KSEL_DUKPT", "DUKPTClient_Export_Future_Key_Info_Ek success :" + result);
        }

        HashSet fkinfoSet = new HashSet();
        // The set holds one "KSN," entry plus one entry per register, e.g. register 3 becomes
        // "F03, " followed by Base64, and flag 0 (DEFAULT) ends each encoding with a newline.
        fkinfoSet.add("KSN," + Base64.encodeToString(futureKeyInfo.ksn, 0));

        byte[][] futureKeys = futureKeyInfo.futureKeys;
        for (int i = 0; i < futureKeys.length; ++i) {
            String key = String.format(Locale.KOREA, "FKINFO_FKREG%d", new Object[]{Integer.valueOf(i)});
            String keyValue = String.format("F%02d, %s", new Object[]{Integer.valueOf(i), Base64.encodeToString(futureKeys[i], 0)});

            fkinfoSet.add(keyValue);
            // Zeroed after encoding, so futureKeyInfo holds zeros until the next load.
            ByteUtils.clear(futureKeys[i]);
        }

        SecurePreferences sharedPreferencesHelper = secureStore;
        // Replaces the whole set, and apply writes it in the background.
        sharedPreferencesHelper.preferences.edit().putStringSet("FKINFO", fkinfoSet).apply();

        return result;
    }

    public final synchronized int exportFutureKeyInfo() {
        // Decodes the KEK that initializeKsn stored. importFutureKeyInfo uses the same key.
        byte[] kek = Base64.decode(this.secureStore.getString("KEK_KEY"), 0);
        FutureKeyInfo futureKeyInfo = this.futureKeyInfo;
        return this.DAMO_DUKPT_Export_Future_Key_Info_Ek(kek, futureKeyInfo.ksn, futureKeyInfo.futureKeys);
    }

    public final synchronized int importFutureKeyInfo() {
        byte[] kek = Base64.decode(this.secureStore.getString("KEK_KEY"), 0);
        FutureKeyInfo futureKeyInfo = this.futureKeyInfo;
        return this.DAMO_DUKPT_Import_Future_Key_Info_Ek(kek, futureKeyInfo.ksn, futureKeyInfo.futureKeys);
    }

    public DamoDUKPT() {
        SecurePreferences store = null;
        try {
            // If creating the store fails, the exception is ignored and secureStore stays null.
            store = SecurePreferences.create(context);
        } catch (IOException | GeneralSecurityException e) {
        }
        secureStore = store;
        this.ksn = new byte[10];
    }

    private native int DAMO_CRYPT_EncryptEx(byte[] output, int outputLength, byte[] input, int inputLength, byte[] key, int keyLength, int keyIndex, int keyUsage,
            byte[] iv, int mode);

    private native int DAMO_DUKPT_Client_PK_Auth_End(byte[] nonce, byte[] authResult, byte[] ksn, byte[] authResponse, byte[] initialKey);

    private native int DAMO_DUKPT_Client_PK_Auth_Start(byte[] nonce, byte[] connectionId, byte[] authKey, byte[] stage1, byte[] authResponse, byte[] request);

    private native int DAMO_DUKPT_Export_Future_Key_Info_Ek(byte[] kek, byte[] ksn, byte[][] futureKeys);

    private native int DAMO_DUKPT_Import_Future_Key_Info_Ek(byte[] kek, byte[] ksn, byte[][] futureKeys);

    private native int DAMO_DUKPT_Request_Pin_Entry(byte[] pin, int pinLength, byte[] pinBuffer, int pinBufferLength, int pinFormat, byte[] ksn, byte[] pinKey,
            byte[] macRequestKey, byte[] macResponseKey, byte[] dataRequestKey, byte[] encryptionKey, byte[] dataResponseKey);

    private native int DAMO_DUPKT_Load_Initial_Key(byte[] initialKey, int initialKeyLength, byte[] ksn, int ksnLength);

    /**
     * The holder builds the single instance the first time INSTANCE is read, and the JVM's class
     * initialization makes that creation thread-safe.
     */
    public static final class InstanceHolder {
        public static final DamoDUKPT INSTANCE = new DamoDUKPT();
    }
}
