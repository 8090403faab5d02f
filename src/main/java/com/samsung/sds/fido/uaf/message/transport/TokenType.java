package com.samsung.sds.fido.uaf.message.transport;

import java.util.HashSet;
import java.util.Set;

/**
 * 토큰 형식을 나타내는 상수 필드를 갖는 클래스입니다.
 *
 * @see Token#getType()
 */
public final class TokenType {

    /**
     * Cookie 형식입니다.
     */
    public static final String HTTP_COOKIE = "HTTP_COOKIE";
    /**
     * OAuth Access Token 형식입니다.
     */
    public static final String OAUTH = "OAUTH";
    /**
     * OAuth 2.0 Access Token 형식입니다.
     */
    public static final String OAUTH2 = "OAUTH2";
    /**
     * SAML 1.1 형식입니다.
     */
    public static final String SAML1_1 = "SAML1_1";
    /**
     * SAML 2.0 형식입니다.
     */
    public static final String SAML2 = "SAML2";
    /**
     * JSON Web Token 형식입니다.
     */
    public static final String JWT = "JWT";

    /**
     * OpenID Connect 형식입니다.
     */
    public static final String OPENID_CONNECT = "OPENID_CONNECT";

    /**
     * The set of accepted type strings; Token.validate() relies on it. A new constant has no
     * effect until it is also added in the static block.
     */
    private static Set<String> request = new HashSet<String>();

    static {

        request.add(HTTP_COOKIE);

        request.add(OAUTH);
        request.add(OAUTH2);

        request.add(SAML1_1);
        request.add(SAML2);

        request.add(JWT);

        request.add(OPENID_CONNECT);
    }

    /**
     * 상수 필드로 이루어진 유틸리티 클래스이므로, 객체 생성을 금지합니다. 만약 객체를 생성하려 하면 {@link java.lang.AssertionError}가 발생 됩니다.
     *
     * @throws java.lang.AssertionError 이 클래스를 사용자가 생성한 경우
     */
    private TokenType() {
        throw new AssertionError();
    }

    /**
     * 토큰 형식을 나타내는 상수인지 체크합니다.
     *
     * @param tokenType 토큰 형식
     *
     * @return {@code tokenType}이 상수인 경우 {@code true}
     */
    public static boolean contains(String tokenType) {
        // A null tokenType returns false here, so a null type is rejected.
        return request.contains(tokenType);
    }
}
