package keypad;

/* Stands in for the nFilter keypad SDK's result event (what a key view reports to its listener:
 * the event code, the field it belongs to, and the entered text as the keypad encrypted it), which
 * also carries the SDK's string decoder key(). */
public final class IntentActionKeys {
    public long eventCode;
    public byte[] fieldName;
    public int plainLength;
    public String plainData;
    public String encData;
    public String aesEncData;

    // The encoded literals were removed from the tree, so it decodes nothing: it hands back what it is given
    public static String key(String s) {
        return s;
    }
}
