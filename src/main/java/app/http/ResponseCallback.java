package app.http;

import java.io.IOException;

/**
 * Receives the outcome of a call forwarded by CallbackExecutorAdapter.
 */
public interface ResponseCallback {
    void onFailure(CallbackExecutorAdapter.ExecutorCall call, IOException e);

    void onResponse(CallbackExecutorAdapter.ExecutorCall call, HttpResponse response);
}
