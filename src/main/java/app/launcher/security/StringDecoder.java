package app.launcher.security;

/**
 * Decoder of the launcher SDK's hidden literals. The literals were blanked in the tree, so each
 * call hands its argument back unchanged: blank stays blank, and nothing is decoded.
 */
public final class StringDecoder {
    private StringDecoder() {
    }

    public static String decode(String value) {
        return value;
    }

    public static String c(String value) {
        return value;
    }
}
