package com.samsung.sds.fido.uaf.message.transport;

import java.util.HashMap;
import java.util.Map;

/**
 * 상태 코드를 나타내는 상수 필드를 갖는 클래스입니다.
 *
 * @see ServerResponse#getStatusCode()
 */
public final class UafStatusCode {

    /**
     * The codes are the HTTP-style values with 1000 added, e.g. OK 1200 and BAD_REQUEST 1400.
     */
    public static final int CHANNEL_BINDING_REFUSED = 1490;
    public static final int REQUEST_INVALID = 1491;
    public static final int UNACCEPTABLE_KEY = 1494;
 
    public static final int ACCEPTED = 1202;
    public static final int REQUEST_TIMEOUT = 1408;

    public static final int BAD_REQUEST = 1400;
    public static final int UNAUTHORIZED = 1401;
    public static final int FORBIDDEN = 1403;
    public static final int NOT_FOUND = 1404;
    
    public static final int OK = 1200;
    
    public static final int REVOKED_AUTHENTICATOR = 1493;
    public static final int UNACCEPTABLE_CLIENT_CAPABILITIES = 1497;
    public static final int UNACCEPTABLE_ATTESTATION = 1496;
    public static final int UNACCEPTABLE_ALGORITHM = 1495;
    public static final int UNACCEPTABLE_AUTHENTICATOR = 1492;
    public static final int UNACCEPTABLE_CONTENT = 1498;

    public static final int UNKNOWN_KEYID = 1481;
    public static final int UNKNOWN_AAID = 1480;

    public static final int INTERNAL_SERVER_ERROR = 1500;

    /**
     * Maps each accepted code to its name; both contains() and stringValueOf() read from it. A new
     * constant is rejected by validation until it is registered in the static block.
     */
    private static Map<Integer, String> sUafStatusCode = new HashMap<Integer, String>();

    static {

        sUafStatusCode.put(OK, "OK");
        sUafStatusCode.put(ACCEPTED, "ACCEPTED");
        sUafStatusCode.put(BAD_REQUEST, "BAD_REQUEST");
        sUafStatusCode.put(UNAUTHORIZED, "UNAUTHORIZED");
        sUafStatusCode.put(FORBIDDEN, "FORBIDDEN");
        sUafStatusCode.put(NOT_FOUND, "NOT_FOUND");
        sUafStatusCode.put(REQUEST_TIMEOUT, "REQUEST_TIMEOUT");
        sUafStatusCode.put(UNKNOWN_AAID, "UNKNOWN_AAID");
        sUafStatusCode.put(UNKNOWN_KEYID, "UNKNOWN_KEYID");
        sUafStatusCode.put(CHANNEL_BINDING_REFUSED, "CHANNEL_BINDING_REFUSED");
        sUafStatusCode.put(REQUEST_INVALID, "REQUEST_INVALID");
        sUafStatusCode.put(UNACCEPTABLE_AUTHENTICATOR, "UNACCEPTABLE_AUTHENTICATOR");
        sUafStatusCode.put(REVOKED_AUTHENTICATOR, "REVOKED_AUTHENTICATOR");
        sUafStatusCode.put(UNACCEPTABLE_KEY, "UNACCEPTABLE_KEY");
        sUafStatusCode.put(UNACCEPTABLE_ALGORITHM, "UNACCEPTABLE_ALGORITHM");
        sUafStatusCode.put(UNACCEPTABLE_ATTESTATION, "UNACCEPTABLE_ATTESTATION");
        sUafStatusCode.put(UNACCEPTABLE_CLIENT_CAPABILITIES, "UNACCEPTABLE_CLIENT_CAPABILITIES");
        sUafStatusCode.put(UNACCEPTABLE_CONTENT, "UNACCEPTABLE_CONTENT");
        sUafStatusCode.put(INTERNAL_SERVER_ERROR, "INTERNAL_SERVER_ERROR");
    }

    /**
     * 상수 필드로 이루어진 유틸리티 클래스이므로, 객체 생성을 금지합니다. 만약 객체를 생성하려 하면 {@link java.lang.AssertionError}가 발생 됩니다.
     *
     * @throws java.lang.AssertionError 이 클래스를 사용자가 생성한 경우
     */
    private UafStatusCode() {
        throw new AssertionError();
    }

    /**
     * 상태 코드를 나타내는 상수인지 체크합니다.
     *
     * @param statusCode 상태 코드
     *
     * @return {@code statusCode}가 상수인 경우 {@code true}
     */
    public static boolean contains(Integer statusCode) {
        // Returns false for null instead of throwing, so callers can pass an unboxed field
        // directly.
        return statusCode != null && sUafStatusCode.containsKey(statusCode);
    }

    /**
     * 상태 코드를 상수로 가지고 있으면 상태 코드 이름을 반환합니다. 아닌 경우 빈 문자열("")을 반환합니다.
     *
     * @param statusCode 상태 코드
     *
     * @return 상태 코드를 상수로 가지고 있으면 상태 코드 이름, 아닌 경우 빈 문자열("")
     */
    public static String stringValueOf(Integer statusCode) {
        // Unknown or null codes give "" rather than null, so toString() never prints a misleading
        // name.
        return statusCode != null && contains(statusCode) ? sUafStatusCode.get(statusCode) : "";
    }
}
