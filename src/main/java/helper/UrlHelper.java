package helper;

import android.net.Uri;

/**
 * Makes an image address from the server safe to request: characters outside the URL alphabet
 * (spaces, Korean file names ...) are percent-encoded, the URL's own delimiters stay.
 */
public final class UrlHelper {
    private UrlHelper() {
    }

    public static String encode(String url) {
        return Uri.encode(url, ":/?&=#%@+,;~!$*'()[]");
    }
}
