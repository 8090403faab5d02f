package com.samsung.sds.fido.uaf.message.registry;

import com.samsung.sds.fido.uaf.message.util.BitFields;

import java.util.HashMap;
import java.util.Map;

/**
 * Matcher protection types (FIDO Registry of Predefined Values); a bit field.
 */
public final class MatcherProtection {
    public static final int
            MATCHER_PROTECTION_SOFTWARE = 0x01,
            MATCHER_PROTECTION_TEE = 0x02,
            MATCHER_PROTECTION_ON_CHIP = 0x04;

    private static final Map<Integer, String> sNames = new HashMap<>();
    static {
        sNames.put(MATCHER_PROTECTION_SOFTWARE, "MATCHER_PROTECTION_SOFTWARE");
        sNames.put(MATCHER_PROTECTION_TEE, "MATCHER_PROTECTION_TEE");
        sNames.put(MATCHER_PROTECTION_ON_CHIP, "MATCHER_PROTECTION_ON_CHIP");
    }

    private MatcherProtection() {
        throw new AssertionError();
    }

    /** Whether the value is a valid combination of the defined bits. */
    public static boolean contains(Short value) {
        if (value == null || value <= 0
                || (value & ~ALL_BITS) != 0) {
            return false;
        }
        // exactly one of the types
        return Integer.bitCount(value) == 1;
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
