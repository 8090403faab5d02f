package com.samsung.sds.fido.uaf.message.registry;

import com.samsung.sds.fido.uaf.message.util.BitFields;

import java.util.HashMap;
import java.util.Map;

/**
 * UAF Attachment Hint definition.<br>
 * It describes the attachment of the authenticator to the hosting device and is a bit field.
 * Each bit’s meaning is defined below. Authenticators can set multiple bits to indicate multiple hints.
 *
 */
public final class AttachmentHint {
    /** Constants of the available attachment hint */
    public static final int
            ATTACHMENT_HINT_INTERNAL      = 0x0001, ATTACHMENT_HINT_EXTERNAL       = 0x0002,
            ATTACHMENT_HINT_WIRED         = 0x0004, ATTACHMENT_HINT_WIRELESS       = 0x0008,
            ATTACHMENT_HINT_NFC           = 0x0010, ATTACHMENT_HINT_BLUETOOTH      = 0x0020,
            ATTACHMENT_HINT_NETWORK       = 0x0040, ATTACHMENT_HINT_READY          = 0x0080,
            ATTACHMENT_HINT_WIFI_DIRECT   = 0x0100;
    /** Boundary of the range of the available attachment hint */
    private static final int
            S_LOWER_BOUND = ATTACHMENT_HINT_INTERNAL,
            S_UPPER_BOUND = ATTACHMENT_HINT_WIFI_DIRECT;

    /** Map instance for printing string value*/
    private static Map<Integer, String> sAttachmentHint = new HashMap<>();
    static {
        // Only single-bit values are registered; stringValueOf splits a combined value into these
        // names.
        sAttachmentHint.put(ATTACHMENT_HINT_INTERNAL,
                "ATTACHMENT_HINT_INTERNAL");
        sAttachmentHint.put(ATTACHMENT_HINT_EXTERNAL,
                "ATTACHMENT_HINT_EXTERNAL");

        sAttachmentHint.put(ATTACHMENT_HINT_WIRED,
                "ATTACHMENT_HINT_WIRED");
        sAttachmentHint.put(ATTACHMENT_HINT_WIRELESS,
                "ATTACHMENT_HINT_WIRELESS");

        sAttachmentHint.put(ATTACHMENT_HINT_NFC,
                "ATTACHMENT_HINT_NFC");
        sAttachmentHint.put(ATTACHMENT_HINT_BLUETOOTH,
                "ATTACHMENT_HINT_BLUETOOTH");

        sAttachmentHint.put(ATTACHMENT_HINT_NETWORK,
                "ATTACHMENT_HINT_NETWORK");
        sAttachmentHint.put(ATTACHMENT_HINT_READY,
                "ATTACHMENT_HINT_READY");

        sAttachmentHint.put(ATTACHMENT_HINT_WIFI_DIRECT,
                "ATTACHMENT_HINT_WIFI_DIRECT");
    }

    /** Private constructor to prevent instantiation */
    private AttachmentHint() {
        // Also guards against reflective instantiation.
        throw new AssertionError();
    }


    /**
     * Check the availability of the attachment hint. It checks
     *  for conflicting bits set by the hint value and
     *  out of boundary of range.
     *
     * @param attachmentHint The attachment hint to be validated.
     * @return Whether the hint is available or not.
     */
    public static boolean contains(Integer attachmentHint) {
        // CHECK: bits conflict
        if (attachmentHint != ATTACHMENT_HINT_INTERNAL && (attachmentHint & 1) == 1) {
            return false;
        }

        // CHECK: bits conflict
        if ((attachmentHint & 8) != 8 &&
            ((attachmentHint & 16) == 16 || (attachmentHint & 32) == 32 || (attachmentHint & 256) == 256)) {
            return false;
        }

        // The upper limit is 0x0100 << 1 = 0x0200, so any combination of the defined bits up to
        // 0x01FF passes. Zero and negative values fail the lower bound.
        return attachmentHint != null && S_LOWER_BOUND <= attachmentHint &&
               attachmentHint < (S_UPPER_BOUND << 1);
    }


    /**
     * Return a string representing a comma-separated list naming all the attachment hints.
     * This method is dedicated for debugging, and the details and format of the returned string may vary among
     * implementations.
     *
     * @param attachmentHint The attachment hints to be converted into string.
     * @return String representation.
     */
    public static String stringValueOf(Integer attachmentHint) {
        return attachmentHint != null ?
                BitFields.stringValueOf(sAttachmentHint, attachmentHint) : "";
    }
}
