package util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Byte helpers of the DUKPT client (DamoDUKPT).
 */
public final class ByteUtils {
    private ByteUtils() {
    }

    public static String toHex(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            builder.append(String.format("%02X", b & 0xff));
        }
        return builder.toString();
    }

    public static String hash(String value) throws Exception {
        return toHex(MessageDigest.getInstance("SHA-256").digest(value.getBytes(StandardCharsets.UTF_8)));
    }

    public static void clear(byte[] bytes) {
        if (bytes != null) {
            java.util.Arrays.fill(bytes, (byte) 0);
        }
    }
}
