package com.melvivio.nfilter;

/* Stands in for the nFilter keypad SDK's string decoder. The encoded literals were removed from the
 * tree, so it decodes nothing: it hands back what it is given. */
public final class LookupKeys {
    private LookupKeys() {
    }

    public static String text(String s) {
        return s;
    }

    public static String lookup(String s) {
        return s;
    }
}
