package com.samsung.sds.fido.uaf.message.registry;

import com.samsung.sds.fido.uaf.message.util.BitFields;

import java.util.HashMap;
import java.util.Map;

/**
 * Key protection types (FIDO Registry of Predefined Values); a bit field.
 */
public final class KeyProtection {
    public static final int
            KEY_PROTECTION_SOFTWARE = 0x01,
            KEY_PROTECTION_HARDWARE = 0x02,
            KEY_PROTECTION_TEE = 0x04,
            KEY_PROTECTION_SECURE_ELEMENT = 0x08,
            KEY_PROTECTION_REMOTE_HANDLE = 0x10;

    private static final Map<Integer, String> sNames = new HashMap<>();
    static {
        sNames.put(KEY_PROTECTION_SOFTWARE, "KEY_PROTECTION_SOFTWARE");
        sNames.put(KEY_PROTECTION_HARDWARE, "KEY_PROTECTION_HARDWARE");
        sNames.put(KEY_PROTECTION_TEE, "KEY_PROTECTION_TEE");
        sNames.put(KEY_PROTECTION_SECURE_ELEMENT, "KEY_PROTECTION_SECURE_ELEMENT");
        sNames.put(KEY_PROTECTION_REMOTE_HANDLE, "KEY_PROTECTION_REMOTE_HANDLE");
    }

    private KeyProtection() {
        throw new AssertionError();
    }

    /** Whether the value is a valid combination of the defined bits. */
    public static boolean contains(Short value) {
        if (value == null || value <= 0
                || (value & ~ALL_BITS) != 0) {
            return false;
        }
        // software and hardware protection exclude each other
        return (value & KEY_PROTECTION_SOFTWARE) == 0 || (value & (KEY_PROTECTION_HARDWARE | KEY_PROTECTION_TEE | KEY_PROTECTION_SECURE_ELEMENT)) == 0;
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
