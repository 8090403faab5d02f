package com.samsung.sds.fido.uaf.authenticator.tag;

/**
 * An authenticator command or command response, encoded as one UAF TLV under its tag.
 */
public abstract class Commands {
    private final short mTag;

    protected Commands(short tag) {
        mTag = tag;
    }

    public final short getTag() {
        return mTag;
    }

    public abstract byte[] encode();
}
