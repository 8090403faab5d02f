package com.melvivio.nfilter;

/* Stands in for the nFilter keypad SDK's decoder of the option values a caller passes in intent
 * extras. Callers pass them as plain text here; a missing value reads as "". */
public final class ValueDecoder {
    private ValueDecoder() {
    }

    public static String decode(String value) {
        return value == null ? "" : value;
    }
}
