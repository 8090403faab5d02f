/*
 * Defines the numeric UAF client error codes and looks up their names in a map filled once in the
 * static initializer.
 */
package com.samsung.sds.fido.uaf.client.common.message;

import java.util.HashMap;
import java.util.Map;

public final class ErrorCode {

    public static final short NO_ERROR = 0;
    public static final short WAIT_USER_ACTION = 1;
    public static final short INSECURE_TRANSPORT = 2;
    public static final short USER_CANCELLED = 3;
    public static final short UNSUPPORTED_VERSION = 4;
    public static final short NO_SUITABLE_AUTHENTICATOR = 5;
    public static final short PROTOCOL_ERROR = 6;
    public static final short UNTRUSTED_FACET_ID = 7;
    /**
     * The cast keeps 255 within short range, so the stored value is 255.
     */
    public static final short UNKNOWN = (short) 255;

    private static Map<Short, String> namesByCode = new HashMap<>();

    static {
        namesByCode.put(NO_ERROR, "NO_ERROR");
        namesByCode.put(WAIT_USER_ACTION, "WAIT_USER_ACTION");
        namesByCode.put(INSECURE_TRANSPORT, "INSECURE_TRANSPORT");
        namesByCode.put(USER_CANCELLED, "USER_CANCELLED");
        namesByCode.put(UNSUPPORTED_VERSION, "UNSUPPORTED_VERSION");
        namesByCode.put(NO_SUITABLE_AUTHENTICATOR, "NO_SUITABLE_AUTHENTICATOR");
        namesByCode.put(PROTOCOL_ERROR, "PROTOCOL_ERROR");
        namesByCode.put(UNTRUSTED_FACET_ID, "UNTRUSTED_FACET_ID");
        namesByCode.put(UNKNOWN, "UNKNOWN");
    }

    /**
     * Throwing here stops instantiation even through reflection.
     */
    private ErrorCode() {
        throw new AssertionError();
    }

    /**
     * Null is rejected before the lookup. A short argument boxes to a Short that equals the stored
     * keys by value.
     */
    public static boolean contains(Short code) {
        return ((code != null) && namesByCode.containsKey(code));
    }

    /**
     * Returns an empty string, never null, for a null or unregistered code such as 8.
     */
    public static String stringValueOf(Short code) {
        if (!contains(code)) {
            return "";
        }
        return namesByCode.get(code);
    }
}
