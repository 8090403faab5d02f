package app.notification2;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

/**
 * Queue filter that matches every request, used to cancel them all when the request queue is shut
 * down.
 */
public final class EmptyCallback
        implements RequestQueue.RequestFilter {
    @Override
    public final boolean apply(Request<?> request) {
        return true;
    }
}
