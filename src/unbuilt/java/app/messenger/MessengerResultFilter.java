/*
 * Continuation that passes a Bundle result through unchanged, except that a bundle holding the key
 * "google.messenger" is turned into a null result.
 */
package app.messenger;

import android.os.BaseBundle;
import android.os.Bundle;

public final class MessengerResultFilter implements n6.Continuation {
    public static final MessengerResultFilter INSTANCE = new MessengerResultFilter();

    @Override
    public final n6.Task apply(Object obj) {
        BaseBundle baseBundle = (Bundle) obj;
        int i = Logger.counter;
        if (baseBundle != null && baseBundle.containsKey("google.messenger")) {
            baseBundle = null;
        }
        return n6.Tasks.forResult(baseBundle);
    }
}
