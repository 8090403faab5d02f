package com.samsung.sds.uma.client.devkit.util;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Encodes one UAF TLV: a 2-byte little-endian tag, a 2-byte little-endian length, then the value.
 */
public class TlvUtil {
    public static byte[] getTlv(int tag, byte[] value) {
        ByteBuffer buffer = ByteBuffer.allocate(4 + value.length).order(ByteOrder.LITTLE_ENDIAN);
        buffer.putShort((short) tag).putShort((short) value.length).put(value);
        return buffer.array();
    }

    public static byte[] getTlv(int tag, short value) {
        return getTlv(tag, ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN).putShort(value).array());
    }

    public static byte[] getTlv(int tag, int value) {
        return getTlv(tag, ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(value).array());
    }
}
