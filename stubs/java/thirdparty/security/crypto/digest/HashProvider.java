// Stand-in for the vendor security library's digest provider (no registry serves it): SHA-256 of
// the bytes as lower-case hex text.
package thirdparty.security.crypto.digest;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class HashProvider {
    private static final HashProvider INSTANCE = new HashProvider();

    private HashProvider() {
    }

    public static HashProvider getInstance() {
        return INSTANCE;
    }

    public String hash(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(data)) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
