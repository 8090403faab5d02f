package app.http;

/**
 * Delivers a call's response through an executor (TaskRunnable's default kind); a call cancelled
 * meanwhile is reported as failed.
 */
public class CallbackExecutorAdapter {
    public interface Cancelable {
        boolean isCanceled();
    }

    public static class ExecutorCall {
        public final Cancelable delegate;

        public ExecutorCall(Cancelable delegate) {
            this.delegate = delegate;
        }

        public class ResponseForwarder {
            public final ExecutorCall outer = ExecutorCall.this;
        }
    }
}
