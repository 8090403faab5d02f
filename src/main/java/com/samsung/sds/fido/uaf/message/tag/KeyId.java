package com.samsung.sds.fido.uaf.message.tag;

import com.google.common.base.Preconditions;

import com.samsung.sds.fido.uaf.message.util.Tlv;
import com.samsung.sds.fido.uaf.message.util.TlvEncoder;

/**
 * TLV holding the KeyID of the registration (tag 0x2E09).
 */
public class KeyId implements Tag {

    /** TLV tag */
    private static short tag = 11785;

    /** KeyID */
    private byte[] keyId;

    public KeyId() {
    }

    public KeyId(Tlv tlv) {
        keyId = tlv.getValue();
        validate();
    }

    public byte[] encode() {
        validate();
        return TlvEncoder.newEncoder(tag).
                putBytes(keyId).
                encode();
    }

    public byte[] getValue() {
        return keyId;
    }

    public KeyId setValue(byte[] value) {
        keyId = value;
        return this;
    }

    @Override
    public void validate() {
        Preconditions.checkState(keyId != null, "keyId is NULL");
        Preconditions.checkState(keyId.length != 0, "keyId is EMPTY");
    }
}
