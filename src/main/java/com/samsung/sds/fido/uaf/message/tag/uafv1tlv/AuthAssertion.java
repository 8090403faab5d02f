/*
 * Holds an authentication assertion made of a signed-data block and a signature, encoded as one
 * TLV. Parsing pulls both children from a TLV, checks that they are present and keeps the input
 * encoding. Building goes through setValue, after which encode writes the signed data and then the
 * signature under this class's tag.
 */
package com.samsung.sds.fido.uaf.message.tag.uafv1tlv;

import com.google.common.base.Preconditions;

import com.samsung.sds.fido.uaf.message.tag.Signature;
import com.samsung.sds.fido.uaf.message.tag.Tag;
import com.samsung.sds.fido.uaf.message.util.Tlv;
import com.samsung.sds.fido.uaf.message.util.TlvEncoder;

public class AuthAssertion implements Tag {
    private static short tag = 15874;
    private SignedData signedData;
    private Signature signature;

    private byte[] encoded;

    public AuthAssertion() {;}

    /**
     * Reads child 15876 as the signed data and child 11782 as the signature; validate then throws
     * IllegalStateException if either is null.
     */
    public AuthAssertion(Tlv tlv) {
        signedData = new SignedData(tlv.getChildTlv((short) 15876));
        signature = new Signature(tlv.getChildTlv((short) 11782));
        validate();
        encoded = tlv.encode();
    }

    /**
     * Treats the bytes as the value of a TLV carrying this class's tag.
     */
    public AuthAssertion(byte[] bytes) {
        this(Tlv.newTlv(tag, bytes));
    }

    // Only the encoding of a parsed TLV is kept; otherwise it is rebuilt on every call.
    public byte[] encode() {
        if (encoded == null) {
            validate();
            return
                    TlvEncoder.newEncoder(tag)
                            .putValue(signedData.encode())
                            .putValue(signature.encode())
                            .encode();
        }
        return encoded;
    }

    public byte[] getSignature() {
        return signature.getValue();
    }

    public SignedData getSignedData() {
        return signedData;
    }

    public AuthAssertion setValue(SignedData signedData, Signature signature) {
        this.signedData = signedData;
        this.signature = signature;
        return this;
    }

    @Override
    public void validate() {
        Preconditions.checkState(signedData != null, "signedData is NULL");
        Preconditions.checkState(signature != null, "signature is NULL");
    }
}
