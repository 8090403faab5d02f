package com.samsung.sds.fido.uaf.message.tag;

/**
 * A UAF TLV tag that checks its value and encodes itself.
 */
public interface Tag {

    /** @return the encoded TLV */
    byte[] encode();

    /** @throws IllegalStateException when the value is invalid */
    void validate();
}
