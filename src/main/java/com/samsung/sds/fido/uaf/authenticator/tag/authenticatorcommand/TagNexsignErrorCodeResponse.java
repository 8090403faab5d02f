package com.samsung.sds.fido.uaf.authenticator.tag.authenticatorcommand;

import com.samsung.sds.fido.uaf.message.util.TlvEncoder;

/**
 * An authenticator response that carries only an extended error code.
 */
public final class TagNexsignErrorCodeResponse {
    static final short TAG = 0x3F01;
    private final TagNexsignErrorCode errorCode;

    private TagNexsignErrorCodeResponse(TagNexsignErrorCode errorCode) {
        this.errorCode = errorCode;
    }

    public static TagNexsignErrorCodeResponse newBuilder(TagNexsignErrorCode errorCode) {
        return new TagNexsignErrorCodeResponse(errorCode);
    }

    public byte[] encode() {
        return TlvEncoder.newEncoder(TAG).putValue(errorCode.encode()).encode();
    }
}
