package com.samsung.sds.fido.uaf.authenticator.tag.authenticatorcommand;

import com.samsung.sds.fido.uaf.message.util.TlvEncoder;

/**
 * TAG_STATUS_CODE (0x2808): the UAF_CMD_STATUS of a command response.
 */
public final class TagStatusCode {
    private static final short TAG = 0x2808;
    private final short mStatusCode;

    public TagStatusCode(short statusCode) {
        mStatusCode = statusCode;
    }

    public byte[] encode() {
        return TlvEncoder.newEncoder(TAG).putUint16(mStatusCode).encode();
    }
}
