package com.samsung.sds.fido.uaf.message.tag;

import com.google.common.base.Preconditions;

import com.samsung.sds.fido.uaf.message.util.Tlv;
import com.samsung.sds.fido.uaf.message.util.TlvEncoder;

/**
 * TLV holding the authenticator nonce (tag 0x2E0F). The nonce must be at least 8 bytes long.
 */
public class AuthenticatorNonce implements Tag {

    /** TLV tag */
    private static short tag = 11791;

    /** Authenticator nonce - Length of Authenticator Nonce MUST be at least 8 bytes */
    private byte[] authenticatorNonce;


    /** Constructor for empty object */
    public AuthenticatorNonce() {
    }

    /**
     * Constructor for decoded byte array
     * 
     * @param tlv Tlv instance
     */
    public AuthenticatorNonce(Tlv tlv) {
        // A nonce shorter than 8 bytes fails right away at decode.
        authenticatorNonce = tlv.getValue();
        validate();
    }
    
    /**
     * Constructor for encoded byte array
     * 
     * @param src Source encoded byte array
     */
    public AuthenticatorNonce(byte[] src) {
        this(Tlv.newTlv(tag, src));
    }
    

    /**
     * Encode this object into Tag value
     * 
     * @return Encoded byte array
     */
    public byte[] encode() {
        validate();
        return TlvEncoder.newEncoder(tag).
                putBytes(authenticatorNonce).
                encode();
    }

    /**
     * Return authenticatorNonce value if it presents.
     * 
     * @return authenticatorNonce value
     */
    public byte[] getValue() {
        return authenticatorNonce;
    }

    /**
     * Set AuthenticatorNonce value
     * 
     * @param value AuthenticatorNonce value
     * @return AuthenticatorNonce
     */
    public AuthenticatorNonce setValue(byte[] value) {
        authenticatorNonce = value;
        return this;
    }


    /**
     * Validate the tag value
     * 
     * @throws IllegalStateException
     */
    @Override
    public void validate() {
        Preconditions.checkState(authenticatorNonce != null,  "authenticatorNonce is NULL");
        // The minimum length is 8 bytes. For example, a 7-byte nonce is rejected.
        Preconditions.checkState(8 <= authenticatorNonce.length, "Length of Authenticator Nonce MUST be at least 8 bytes");
    }


}
