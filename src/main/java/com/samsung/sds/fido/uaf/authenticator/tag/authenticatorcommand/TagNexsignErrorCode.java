package com.samsung.sds.fido.uaf.authenticator.tag.authenticatorcommand;

import com.samsung.sds.fido.uaf.message.util.TlvEncoder;

/**
 * The authenticator's extended (Nexsign) error code, a 4-byte value in its own TLV.
 */
public final class TagNexsignErrorCode {
    static final short TAG = 0x2F01;
    private final Integer code;

    public TagNexsignErrorCode(Integer code) {
        this.code = code;
    }

    public Integer getCode() {
        return code;
    }

    public byte[] encode() {
        return TlvEncoder.newEncoder(TAG).putUint32(code).encode();
    }
}
