/*
 * Turns a string into an encoded, encrypted, gzip-compressed form. The UTF-8 text is gzipped in
 * memory and encrypted by NetworkConfig.encrypt with a key padded to at least 16 bytes.
 * NetworkConfig.encode then receives the ciphertext length and bytes. A null input or key, or an
 * exception from the encryption or encoding steps, yields null.
 */
package app.crypto;

import app.notification.Logger;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.GZIPOutputStream;

public final class GzipEncryptor {
    /**
     * Source of the padding; the encrypt method doubles it so that any shortfall up to 16 bytes
     * can be cut from it.
     */
    public static final byte[] defaultKey = {'C', 'H', 'A', 'N', 'G', 'E', '_', 'M', 'E', '_', '0', '0'};

    // Gzips the input, encrypts it with the key padded to 16 bytes and encodes the result; null on failure.
    public static String encrypt(String input, String key) {
        String result = null;
        if (input != null && key != null) {
            String padding = new String(defaultKey);
            // Example: a 5-byte key gets the first 11 characters of the doubled padding and
            // reaches 16 bytes. Keys of 16 bytes or more are used unchanged, not truncated.
            if (key.getBytes().length < 16) {
                key = new StringBuilder(key).append((padding + padding).substring(0, 16 - key.getBytes().length)).toString();
            }
            try {
                byte[] compressed;
                try {
                    ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
                    OutputStream gzipStream = new GZIPOutputStream(byteStream);
                    OutputStream bufferedStream = new BufferedOutputStream(gzipStream);
                    bufferedStream.write(input.getBytes("UTF-8"));
                    // Closing the buffered stream flushes it into the gzip stream and finishes the
                    // gzip output; toByteArray must come after this or the data is incomplete.
                    bufferedStream.close();
                    gzipStream.close();
                    byteStream.close();
                    compressed = byteStream.toByteArray();
                } catch (OutOfMemoryError | IOException e) {
                    Logger.error(e.toString());
                    compressed = null;
                }
                byte[] encrypted;
                if (key == null) {
                    encrypted = NetworkConfig.encrypt(compressed, NetworkConfig.DEFAULT_KEY);
                } else {
                    encrypted = NetworkConfig.encrypt(compressed, key.getBytes());
                }
                try {
                    if (false) {
                        throw (IOException) null;
                    }
                    result = NetworkConfig.encode(encrypted.length, encrypted);
                } catch (IOException e) {}
            } catch (Exception e) {
                Logger.info(e.toString());
            }
        }
        return result;
    }
}
