/*
 * Wraps a byte array carried under TLV tag 0x0106 and encodes it back to tag-length-value bytes.
 * validate allows a null value or one of exactly 32 bytes. The byte-array constructor and encode
 * run validate, but the Tlv constructor and setValue store the value unchecked, so a wrong length
 * set that way only shows up at encode.
 */
package com.samsung.sds.fido.uaf.message.tag.v11;

import com.google.common.base.Preconditions;

import com.samsung.sds.fido.uaf.message.tag.Tag;
import com.samsung.sds.fido.uaf.message.util.Tlv;
import com.samsung.sds.fido.uaf.message.util.TlvEncoder;

public class UserVerificationState implements Tag {
    private static short tag = (short) 0x0106;
    private byte[] uvs;

    public UserVerificationState() {
    }

    public UserVerificationState(final Tlv tlv) {
        uvs = tlv.getValue();
    }

    public UserVerificationState(final byte[] uvs) {
        this(Tlv.newTlv(tag, uvs));
        validate();
    }

    public byte[] encode() {
        validate();
        return TlvEncoder.newEncoder(tag).putBytes(uvs).encode();
    }

    public byte[] getValue() {
        return uvs;
    }

    public UserVerificationState setValue(final byte[] uvs) {
        this.uvs = uvs;
        return this;
    }

    @Override
    public void validate() {
        if (null != uvs) {
            Preconditions.checkState(32 == uvs.length, "UVS length isn't 32 but " + uvs.length);
        }
    }
}
