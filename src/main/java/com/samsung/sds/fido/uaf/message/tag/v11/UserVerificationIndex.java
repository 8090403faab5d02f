/*
 * Wraps a byte array carried under TLV tag 0x0104 and encodes it back to tag-length-value bytes.
 * validate allows a null value or one of exactly 32 bytes. The byte-array constructor and encode
 * run validate, but the Tlv constructor and setValue store the value unchecked, so a wrong length
 * set that way only shows up at encode.
 */
package com.samsung.sds.fido.uaf.message.tag.v11;

import com.google.common.base.Preconditions;

import com.samsung.sds.fido.uaf.message.tag.Tag;
import com.samsung.sds.fido.uaf.message.util.Tlv;
import com.samsung.sds.fido.uaf.message.util.TlvEncoder;

public class UserVerificationIndex implements Tag {
    private static short tag = (short) 0x0104;
    private byte[] uvi;

    public UserVerificationIndex() {
    }

    public UserVerificationIndex(final Tlv tlv) {
        uvi = tlv.getValue();
    }

    public UserVerificationIndex(final byte[] uvi) {
        this(Tlv.newTlv(tag, uvi));
        validate();
    }

    public byte[] encode() {
        validate();
        return TlvEncoder.newEncoder(tag).putBytes(uvi).encode();
    }

    public byte[] getValue() {
        return uvi;
    }

    public UserVerificationIndex setValue(final byte[] uvi) {
        this.uvi = uvi;
        return this;
    }

    @Override
    public void validate() {
        if (null != uvi) {
            Preconditions.checkState(32 == uvi.length, "UVI length isn't 32 but " + uvi.length);
        }
    }
}
