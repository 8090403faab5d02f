/*
 * Maps the eight authenticator command status codes, 0 through 7, to message strings and answers
 * lookups by code. A static initializer decodes each message with xorDecode, stores it in the
 * public statusMessages array at the index equal to its code, and puts it in the private map.
 * contains and stringValueOf then only read that map. Callers need no setup, because class
 * initialization fills the map before either lookup can run.
 */
package com.samsung.sds.fido.uaf.authenticator;

import java.util.HashMap;
import java.util.Map;

public final class StatusCode {

    /**
     * Keyed by boxed Short, so a lookup with any Short of equal value matches, because Short
     * compares by value. It is declared above the static block, so it already exists when that
     * block calls put; moving it below the block would leave it null there.
     */
    private static Map<Short, String> sStatusCode = new HashMap<Short, String>();

    public static final short UAF_CMD_STATUS_OK = 0;
    public static final short UAF_CMD_STATUS_ERR_UNKNOWN = 1;
    public static final short UAF_CMD_STATUS_ACCESS_DENIED = 2;
    public static final short UAF_CMD_STATUS_USER_NOT_ENROLLED = 3;
    public static final short UAF_CMD_STATUS_CANNOT_RENDER_TRANSACTION_CONTENT = 4;
    public static final short UAF_CMD_STATUS_USER_CANCELLED = 5;
    public static final short UAF_CMD_STATUS_CMD_NOT_SUPPORTED = 6;
    public static final short UAF_CMD_STATUS_ATTESTATION_NOT_SUPPORTED = 7;

    // Cache of decoded status messages, filled on first use
    public static final String[] statusMessages = new String[8];

    static {
        // Each of the eight steps below follows one pattern: reuse the cached message at the
        // code's index if it is set, otherwise decode it, intern it and cache it, then map the
        // code to it. Indices match codes, so code 3 is read from and written to slot 3.
        String okMessage = statusMessages[0];
        if (okMessage == null) {
            char[] chars = ""
                    .toCharArray();
            xorDecode(chars,
                    new char[]{});
            // intern returns the canonical String instance for this text, so equal decoded
            // messages share one object.
            okMessage = new String(chars).intern();
            statusMessages[0] = okMessage;
        }
        sStatusCode.put(UAF_CMD_STATUS_OK, okMessage);

        String errUnknownMessage = statusMessages[1];
        if (errUnknownMessage == null) {
            char[] chars = ""
                    .toCharArray();
            xorDecode(chars,
                    new char[]{});
            errUnknownMessage = new String(chars).intern();
            statusMessages[1] = errUnknownMessage;
        }
        sStatusCode.put(UAF_CMD_STATUS_ERR_UNKNOWN, errUnknownMessage);

        String accessDeniedMessage = statusMessages[2];
        if (accessDeniedMessage == null) {
            char[] chars = ""
                    .toCharArray();
            xorDecode(chars,
                    new char[]{});
            accessDeniedMessage = new String(chars).intern();
            statusMessages[2] = accessDeniedMessage;
        }
        sStatusCode.put(UAF_CMD_STATUS_ACCESS_DENIED, accessDeniedMessage);

        String userNotEnrolledMessage = statusMessages[3];
        if (userNotEnrolledMessage == null) {
            char[] chars = ""
                    .toCharArray();
            xorDecode(chars,
                    new char[]{});
            userNotEnrolledMessage = new String(chars).intern();
            statusMessages[3] = userNotEnrolledMessage;
        }
        sStatusCode.put(UAF_CMD_STATUS_USER_NOT_ENROLLED, userNotEnrolledMessage);

        String cannotRenderMessage = statusMessages[4];
        if (cannotRenderMessage == null) {
            char[] chars = ""
                    .toCharArray();
            xorDecode(chars,
                    new char[]{});
            cannotRenderMessage = new String(chars).intern();
            statusMessages[4] = cannotRenderMessage;
        }
        sStatusCode.put(UAF_CMD_STATUS_CANNOT_RENDER_TRANSACTION_CONTENT, cannotRenderMessage);

        String userCancelledMessage = statusMessages[5];
        if (userCancelledMessage == null) {
            char[] chars = ""
                    .toCharArray();
            xorDecode(chars,
                    new char[]{});
            userCancelledMessage = new String(chars).intern();
            statusMessages[5] = userCancelledMessage;
        }
        sStatusCode.put(UAF_CMD_STATUS_USER_CANCELLED, userCancelledMessage);

        String cmdNotSupportedMessage = statusMessages[6];
        if (cmdNotSupportedMessage == null) {
            char[] chars = ""
                    .toCharArray();
            xorDecode(chars,
                    new char[]{});
            cmdNotSupportedMessage = new String(chars).intern();
            statusMessages[6] = cmdNotSupportedMessage;
        }
        sStatusCode.put(UAF_CMD_STATUS_CMD_NOT_SUPPORTED, cmdNotSupportedMessage);

        String attestationNotSupportedMessage = statusMessages[7];
        if (attestationNotSupportedMessage == null) {
            char[] chars = ""
                    .toCharArray();
            xorDecode(chars,
                    new char[]{});
            attestationNotSupportedMessage = new String(chars).intern();
            statusMessages[7] = attestationNotSupportedMessage;
        }
        sStatusCode.put(UAF_CMD_STATUS_ATTESTATION_NOT_SUPPORTED, attestationNotSupportedMessage);
    }

    /**
     * Throwing instead of staying empty means even a reflective call cannot create an instance, so
     * the class is used only through its static members.
     */
    private StatusCode() {
        throw new AssertionError();
    }

    /**
     * Returns false for a null key rather than throwing: getClass on null raises
     * NullPointerException, which is caught here.
     */
    public static boolean contains(Short key) {
        try {
            key.getClass();
        } catch (NullPointerException e) {
            return false;
        }
        // Only the codes put by the static block, 0 through 7, are present, so key 8, for example,
        // gives false.
        if (sStatusCode.containsKey(key)) {
            return true;
        }
        return false;
    }

    /**
     * Decodes in place by XORing each char with the key and cycling the key from its start when it
     * runs out, then returns the same array it was given. With a 5-char input and a 2-char key,
     * the key indices used are 0, 1, 0, 1, 0.
     */
    static char[] xorDecode(char[] encStr, char[] key) {
        int keyIndex = 0;
        for (int i = 0; i < encStr.length; i++) {
            encStr[i] = (char) (key[keyIndex++] ^ encStr[i]);
            if (keyIndex >= key.length)
                keyIndex = 0;
        }
        return encStr;
    }

    /**
     * Returns the message for a known code, or an empty string for a null or unknown key, so
     * callers get a string instead of null.
     */
    public static String stringValueOf(Short key) {
        try {
            key.getClass();
        } catch (NullPointerException e) {
            return "";
        }
        // Checking membership first keeps an unknown code from yielding the map's null result.
        if (contains(key)) {
            return sStatusCode.get(key);
        }
        return "";
    }

}
