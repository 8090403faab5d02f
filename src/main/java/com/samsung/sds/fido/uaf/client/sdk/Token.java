package com.samsung.sds.fido.uaf.client.sdk;

import com.google.common.base.Preconditions;

/**
 * Read-only wrapper over a transport Token. The getters read through to it on every call.
 */
public class Token {

    private final com.samsung.sds.fido.uaf.message.transport.Token token;

    Token(com.samsung.sds.fido.uaf.message.transport.Token token) {
        // Null throws IllegalArgumentException. ServerResponse.getAdditionalTokenList relies on
        // this to skip null entries.
        Preconditions.checkArgument(token != null, "token is null");

        this.token = token;
    }

    /**
     *  type is a required field containing one of the following predefined values:"azn":An UAF Authenticator Specific Module Assertion token."uaf":A regular UAF Assertion token. Assertion Scheme field indicates the exact assertion type.
     */
    public String getType() {
        return token.getType();
    }

    /**
     * value is a string, whose value is determined by type.
     */
    public String getValue() {
        return token.getValue();
    }

    @Override
    public String toString() {
        return "Token{"
                + "type='" + token.getType() + '\''
                + ", value='" + token.getValue() + '\''
                + '}';
    }

}
