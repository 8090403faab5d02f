package util;

/* The app's keyboard helper; decode() is the obfuscator's string decoder, whose encoded literals were removed */
public final class KeyboardHelper {
    private KeyboardHelper() {
    }

    // Hands back what it is given: the encoded strings are not in the tree
    public static String decode(String s) {
        return s;
    }
}
