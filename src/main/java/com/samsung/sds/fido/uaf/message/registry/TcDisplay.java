package com.samsung.sds.fido.uaf.message.registry;

import com.samsung.sds.fido.uaf.message.util.BitFields;

import java.util.HashMap;
import java.util.Map;

/**
 * Transaction confirmation display types (FIDO Registry of Predefined Values); a bit field.
 */
public final class TcDisplay {
    public static final int
            TRANSACTION_CONFIRMATION_DISPLAY_ANY = 0x01,
            TRANSACTION_CONFIRMATION_DISPLAY_PRIVILEGED_SOFTWARE = 0x02,
            TRANSACTION_CONFIRMATION_DISPLAY_TEE = 0x04,
            TRANSACTION_CONFIRMATION_DISPLAY_HARDWARE = 0x08,
            TRANSACTION_CONFIRMATION_DISPLAY_REMOTE = 0x10;

    private static final Map<Integer, String> sNames = new HashMap<>();
    static {
        sNames.put(TRANSACTION_CONFIRMATION_DISPLAY_ANY, "TRANSACTION_CONFIRMATION_DISPLAY_ANY");
        sNames.put(TRANSACTION_CONFIRMATION_DISPLAY_PRIVILEGED_SOFTWARE, "TRANSACTION_CONFIRMATION_DISPLAY_PRIVILEGED_SOFTWARE");
        sNames.put(TRANSACTION_CONFIRMATION_DISPLAY_TEE, "TRANSACTION_CONFIRMATION_DISPLAY_TEE");
        sNames.put(TRANSACTION_CONFIRMATION_DISPLAY_HARDWARE, "TRANSACTION_CONFIRMATION_DISPLAY_HARDWARE");
        sNames.put(TRANSACTION_CONFIRMATION_DISPLAY_REMOTE, "TRANSACTION_CONFIRMATION_DISPLAY_REMOTE");
    }

    private TcDisplay() {
        throw new AssertionError();
    }

    /** Whether the value is a valid combination of the defined bits. */
    public static boolean contains(Short value) {
        if (value == null || value <= 0
                || (value & ~ALL_BITS) != 0) {
            return false;
        }
        // any combination of the defined bits
        return true;
    }

    /** Comma-separated names of the set bits, for debugging. */
    public static String stringValueOf(Short value) {
        return value != null ? BitFields.stringValueOf(sNames, value) : "";
    }

    private static final int ALL_BITS;
    static {
        int all = 0;
        for (int bit : sNames.keySet()) {
            all |= bit;
        }
        ALL_BITS = all;
    }
}
