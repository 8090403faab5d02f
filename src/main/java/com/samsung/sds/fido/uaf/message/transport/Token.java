package com.samsung.sds.fido.uaf.message.transport;

import com.google.common.base.Preconditions;
import com.google.gson.JsonSyntaxException;
import com.google.gson.JsonIOException;

import com.samsung.sds.fido.uaf.message.Message;
import com.samsung.sds.uma.common.util.JsonHelper;

/**
 * type and value are both required; validate() rejects a null or unknown type and a null or empty
 * value.
 */
@SuppressWarnings("SameParameterValue")
public class Token implements Message {

    private final String type;
    private final String value;

    private Token(Builder builder) {
        this.type = builder.type;
        this.value = builder.value;
    }

    /**
     * 입력 받은 JSON 문자열로 {@link Token} 으로 변환합니다.
     *
     * @param json JSON 문자열
     *
     * @return {@link Token}
     *
     * @throws java.lang.IllegalArgumentException 문자열이 {@link Token}이 아니거나 잘못된 경우
     */
    @SuppressWarnings("ConstantConditions")
    public static Token fromJson(final String json) {

        Token token;

        try {
            token = JsonHelper.fromJson(json, Token.class);
            // Gson returns null for empty input, so that case is turned into an exception here.
            Preconditions.checkArgument(token != null, "gson.fromJson() return NULL");
        } catch (JsonSyntaxException | NullPointerException | ClassCastException | JsonIOException cause) {
            throw new IllegalArgumentException(cause);
        }

        // Runs outside the try, so a validation failure is not wrapped in
        // IllegalArgumentException.
        token.validate();

        return token;
    }

    /**
     * {@link Token.Builder}를 생성합니다.<br><br>
     * <p>
     * "{@code type}"과 "{@code value}"는 필수값이므로, {@link Token.Builder} 생성 시 입력 받습니다.
     *
     * @param type  토큰 종류
     * @param value 추가 정보
     *
     * @return {@link Token.Builder}
     */
    public static Builder newBuilder(String type, String value) {
        return new Builder(type, value);
    }

    /**
     * 토큰의 형식을 반환합니다.
     *
     * @return 토큰 형식 {@link TokenType}
     */
    public String getType() {
        return this.type;
    }

    /**
     * 토큰 값을 반환합니다. "{@code type}"이 {@link TokenType#OAUTH OAUTH} 또는 {@link TokenType#OAUTH2 OAUTH2}인 경우, "{@code value}"는 Access
     * Token을 나타냅니다.<br><br> {@link TokenType#SAML2 SAML2}인 경우, 값은 SAML2 assertion 또는 SAML2 HTML form을 Base64(RFC 4648)로 인코딩하여야 합니다. "{@code type}"이
     * {@link TokenType#HTTP_COOKIE HTTP_COOKIE} 또는 {@link TokenType#JWT JWT} 또는 {@link TokenType#OPENID_CONNECT OPENID_CONNECT}인 경우, 값은 인증 후 발급 받은 사용자의 정보를 나타냅니다.
     *
     * @return 토큰 정보
     */
    public String getValue() {
        return this.value;
    }

    @Override
    public String toJson() {
        return JsonHelper.getGson().toJson(this);
    }

    @Override
    public String toString() {
        @SuppressWarnings("StringBufferReplaceableByString")
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Token{")
                .append("type='").append(this.type).append('\'')
                .append(", value='").append(this.value).append('\'')
                .append('}');

        return stringBuilder.toString();
    }

    @SuppressWarnings({"PointlessBooleanExpression", "ConstantConditions"})
    @Override
    public void validate() {

        Preconditions.checkState(this.type != null, "type is NULL.");
        // The match is exact and case-sensitive against the TokenType constants, e.g. "JWT" passes
        // but "jwt" fails.
        Preconditions.checkState(TokenType.contains(this.type), "type is invalid(" + this.type + ")");

        Preconditions.checkState(this.value != null, "value is NULL.");
        // This is safe to dereference because the null check above runs first.
        Preconditions.checkState(this.value.isEmpty() == false, "value is EMPTY.");
    }

    /**
     * {@link Token} 생성을 위한 Builder 클래스입니다.<br><br>
     * <p>
     * "{@code type}"과 "{@code value}"는 필수값이므로, {@link Token.Builder} 생성 시 입력 받습니다.
     */
    public static final class Builder implements Message.Builder {

        private final String type;
        private final String value;

        /**
         * Builder를 생성합니다.
         *
         * @param type  토큰 종류
         * @param value 추가 정보
         */
        private Builder(String type, String value) {
            this.type = type;
            this.value = value;
        }

        /**
         * Validation check 후 {@link Token} 객체를 생성합니다.
         *
         * @return {@link Token}
         */
        @Override
        public Token build() {
            Token token = new Token(this);
            token.validate();

            return token;
        }
    }
}
