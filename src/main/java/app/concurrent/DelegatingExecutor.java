package app.concurrent;

import java.util.concurrent.Executor;

/**
 * Executor that hands its work to a wrapped executor (TaskRunnable kind 2).
 */
public class DelegatingExecutor {
    public final Executor executor;

    public DelegatingExecutor(Executor executor) {
        this.executor = executor;
    }
}
