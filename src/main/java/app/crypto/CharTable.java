package app.crypto;

/** The character table of PushUtils.mapCharsToText; its entries were blanked and stay blank. */
public final class CharTable {
    public static final String[] CHARS = {"", "", "", "", "", "", "", "", "", "", ""};
    public static final int[] CODES = new int[11];
    public static final String[] TEXTS = {"", "", "", "", "", "", "", "", "", "", ""};
}
