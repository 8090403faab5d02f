package com.samsung.sds.fido.uaf.authenticator.tag.authenticatorcommand;

/**
 * The assertion of a command response: an already encoded TAG_UAFV1_REG_ASSERTION or
 * TAG_UAFV1_AUTH_ASSERTION TLV, written as it is.
 */
public final class TagAuthenticatorAssertion {
    private final byte[] mAssertion;

    public TagAuthenticatorAssertion(byte[] assertion) {
        mAssertion = assertion.clone();
    }

    public byte[] encode() {
        return mAssertion.clone();
    }
}
