package com.samsung.sds.fido.uaf.message.util;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Builds one UAF TLV: the value is appended piece by piece (numbers little-endian), then
 * {@link #encode()} prefixes the tag and length.
 */
public final class TlvEncoder {

    private final short tag;
    private final ByteArrayOutputStream value = new ByteArrayOutputStream();

    private TlvEncoder(short tag) {
        this.tag = tag;
    }

    public static TlvEncoder newEncoder(short tag) {
        return new TlvEncoder(tag);
    }

    public TlvEncoder putBytes(byte[] bytes) {
        value.write(bytes, 0, bytes.length);
        return this;
    }

    /** Appends an already encoded child TLV or raw bytes. */
    public TlvEncoder putValue(byte[] bytes) {
        return putBytes(bytes);
    }

    public TlvEncoder putByte(byte b) {
        value.write(b);
        return this;
    }

    public TlvEncoder putUint16(short v) {
        return putBytes(ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN).putShort(v).array());
    }

    public TlvEncoder putUint32(int v) {
        return putBytes(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(v).array());
    }

    public byte[] encode() {
        return Tlv.newTlv(tag, value.toByteArray()).encode();
    }
}
