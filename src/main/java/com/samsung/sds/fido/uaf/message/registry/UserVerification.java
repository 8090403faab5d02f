package com.samsung.sds.fido.uaf.message.registry;

import com.samsung.sds.fido.uaf.message.util.BitFields;

import java.util.HashMap;
import java.util.Map;

/**
 * User verification methods (FIDO Registry of Predefined Values); a bit field.
 */
public final class UserVerification {
    public static final int
            USER_VERIFY_PRESENCE = 0x01,
            USER_VERIFY_FINGERPRINT = 0x02,
            USER_VERIFY_PASSCODE = 0x04,
            USER_VERIFY_VOICEPRINT = 0x08,
            USER_VERIFY_FACEPRINT = 0x10,
            USER_VERIFY_LOCATION = 0x20,
            USER_VERIFY_EYEPRINT = 0x40,
            USER_VERIFY_PATTERN = 0x80,
            USER_VERIFY_HANDPRINT = 0x100,
            USER_VERIFY_NONE = 0x200,
            USER_VERIFY_ALL = 0x400;

    private static final Map<Integer, String> sNames = new HashMap<>();
    static {
        sNames.put(USER_VERIFY_PRESENCE, "USER_VERIFY_PRESENCE");
        sNames.put(USER_VERIFY_FINGERPRINT, "USER_VERIFY_FINGERPRINT");
        sNames.put(USER_VERIFY_PASSCODE, "USER_VERIFY_PASSCODE");
        sNames.put(USER_VERIFY_VOICEPRINT, "USER_VERIFY_VOICEPRINT");
        sNames.put(USER_VERIFY_FACEPRINT, "USER_VERIFY_FACEPRINT");
        sNames.put(USER_VERIFY_LOCATION, "USER_VERIFY_LOCATION");
        sNames.put(USER_VERIFY_EYEPRINT, "USER_VERIFY_EYEPRINT");
        sNames.put(USER_VERIFY_PATTERN, "USER_VERIFY_PATTERN");
        sNames.put(USER_VERIFY_HANDPRINT, "USER_VERIFY_HANDPRINT");
        sNames.put(USER_VERIFY_NONE, "USER_VERIFY_NONE");
        sNames.put(USER_VERIFY_ALL, "USER_VERIFY_ALL");
    }

    private UserVerification() {
        throw new AssertionError();
    }

    /** Whether the value is a valid combination of the defined bits. */
    public static boolean contains(Integer value) {
        if (value == null || value <= 0
                || (value & ~ALL_BITS) != 0) {
            return false;
        }
        // USER_VERIFY_NONE stands alone
        return (value & USER_VERIFY_NONE) == 0 || value == USER_VERIFY_NONE;
    }

    /** Comma-separated names of the set bits, for debugging. */
    public static String stringValueOf(Integer value) {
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
