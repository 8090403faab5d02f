package keypad;

/* Stands in for the nFilter keypad SDK's result event (what a keypad reports to its listener: the
 * event code, the field it belongs to, and the entered text as the keypad encrypted it), which
 * also carries the SDK's string decoder key(). The in-layout keypad (SecureKeypad) reads the
 * fields, the keypad screens (NFilterNum) the getters. */
public final class IntentActionKeys {
    public long eventCode;
    public byte[] fieldName;
    public int plainLength;
    public String plainData;
    public String encData;
    public String aesEncData;
    public boolean masked;
    public byte[] keyBytes;
    public String checksum;
    public String salt;
    public String keyHash;

    public long getEventCode() {
        return eventCode;
    }

    public int getLength() {
        return plainLength;
    }

    // The entered text encrypted for this device (crypto.Crypto.decode reads it back)
    public String getCipherKey() {
        return plainData;
    }

    // The entered text encrypted with the server's key
    public String getRawKeyData() {
        return encData;
    }

    public boolean isMasked() {
        return masked;
    }

    public byte[] getKeyBytes() {
        return keyBytes;
    }

    public String getChecksum() {
        return checksum;
    }

    public String getSalt() {
        return salt;
    }

    public String getKeyHash() {
        return keyHash;
    }

    // The encoded literals were removed from the tree, so it decodes nothing: it hands back what it is given
    public static String key(String s) {
        return s;
    }
}
