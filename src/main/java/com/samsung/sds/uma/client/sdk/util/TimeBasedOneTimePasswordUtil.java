package com.samsung.sds.uma.client.sdk.util;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * An 8-digit time-based one-time password (HMAC-SHA1 over the 30-second time step, RFC 6238
 * truncation) keyed by the given text.
 */
public class TimeBasedOneTimePasswordUtil {
    private static final long TIME_STEP_MILLIS = 30000L;

    public static String generateTimeStampOneTimePassword(String seed) {
        try {
            long step = System.currentTimeMillis() / TIME_STEP_MILLIS;
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(seed.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            byte[] hash = mac.doFinal(ByteBuffer.allocate(8).putLong(step).array());
            int offset = hash[hash.length - 1] & 0x0f;
            int binary = ((hash[offset] & 0x7f) << 24) | ((hash[offset + 1] & 0xff) << 16)
                    | ((hash[offset + 2] & 0xff) << 8) | (hash[offset + 3] & 0xff);
            return String.format("%08d", binary % 100000000);
        } catch (Exception e) {
            return null;
        }
    }
}
