package com.samsung.sds.fido.uaf.authenticator.tag.authenticatorcommand;

import com.samsung.sds.fido.uaf.message.util.TlvEncoder;

import java.nio.charset.StandardCharsets;

/**
 * TAG_USERNAME_AND_KEYHANDLE (0x3406): one user's name (0x2806) and key handle (0x2802), listed
 * when a sign command finds several users for the app.
 */
public final class TagUserNameAndKeyHandle {
    private static final short TAG = 0x3406;
    private final String mUserName;
    private final byte[] mKeyHandle;

    public TagUserNameAndKeyHandle(String userName, byte[] keyHandle) {
        mUserName = userName;
        mKeyHandle = keyHandle.clone();
    }

    public byte[] encode() {
        return TlvEncoder.newEncoder(TAG)
                .putValue(TlvEncoder.newEncoder((short) 0x2806).putBytes(mUserName.getBytes(StandardCharsets.UTF_8)).encode())
                .putValue(TlvEncoder.newEncoder((short) 0x2802).putBytes(mKeyHandle).encode())
                .encode();
    }
}
