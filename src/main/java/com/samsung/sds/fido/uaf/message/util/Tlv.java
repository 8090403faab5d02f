package com.samsung.sds.fido.uaf.message.util;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One UAF TLV: 2-byte tag and 2-byte length, both little-endian, then the value. A value may
 * itself be a run of child TLVs.
 */
public final class Tlv {

    private final short tag;
    private final byte[] value;

    private Tlv(short tag, byte[] value) {
        this.tag = tag;
        this.value = value;
    }

    /**
     * TLV of the given tag holding the given value (without header).
     */
    public static Tlv newTlv(short tag, byte[] value) {
        if (value == null) {
            throw new IllegalArgumentException("value is NULL");
        }
        if (value.length > 0xFFFF) {
            throw new IllegalArgumentException("value is too long(cur:" + value.length + ")");
        }
        return new Tlv(tag, value);
    }

    /**
     * First TLV of an encoded byte array; bytes after it are ignored.
     */
    public static Tlv newTlv(byte[] encoded) {
        if (encoded == null || encoded.length < 4) {
            throw new IllegalArgumentException("TLV header is missing");
        }
        ByteBuffer buffer = ByteBuffer.wrap(encoded).order(ByteOrder.LITTLE_ENDIAN);
        short tag = buffer.getShort();
        int length = buffer.getShort() & 0xFFFF;
        if (length > buffer.remaining()) {
            throw new IllegalArgumentException("TLV length is invalid(length:" + length + ", remaining:" + buffer.remaining() + ")");
        }
        return new Tlv(tag, Arrays.copyOfRange(encoded, 4, 4 + length));
    }

    public short getTag() {
        return tag;
    }

    public short getLength() {
        return (short) value.length;
    }

    public byte[] getValue() {
        return value;
    }

    public ByteBuffer getValueBuffer() {
        return ByteBuffer.wrap(value).order(ByteOrder.LITTLE_ENDIAN);
    }

    /**
     * First child TLV of the tag.
     *
     * @throws IllegalArgumentException when there is none
     */
    public Tlv getChildTlv(short childTag) {
        List<Tlv> list = getChildTlvList(childTag);
        if (list.isEmpty()) {
            throw new IllegalArgumentException("There is no child tag=" + childTag);
        }
        return list.get(0);
    }

    public List<Tlv> getChildTlvList(short childTag) {
        List<Tlv> result = new ArrayList<>();
        int index = 0;
        while (index < value.length) {
            Tlv child = newTlv(Arrays.copyOfRange(value, index, value.length));
            if (child.tag == childTag) {
                result.add(child);
            }
            index += 4 + child.value.length;
        }
        return result;
    }

    public boolean hasChildTlv(short childTag) {
        return !getChildTlvList(childTag).isEmpty();
    }

    public byte[] encode() {
        return ByteBuffer.allocate(4 + value.length).order(ByteOrder.LITTLE_ENDIAN)
                .putShort(tag).putShort((short) value.length).put(value).array();
    }
}
