// Stand-in for the vendor utility library's hash provider (lib.common.util.crypto), which no
// registry serves: SHA-256 of the UTF-8 text, encoded as base64url without padding.
package lib.common.util.crypto;

import com.google.common.io.BaseEncoding;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class HashProvider {

    private static final HashProvider INSTANCE = new HashProvider();

    private HashProvider() {
    }

    public static HashProvider getInstance() {
        return INSTANCE;
    }

    public byte[] hash(String text) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public BaseEncoding getEncoder() {
        return BaseEncoding.base64Url().omitPadding();
    }
}
