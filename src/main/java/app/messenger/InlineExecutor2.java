package app.messenger;

import java.util.concurrent.Executor;

/**
 * Executor that runs each task at once on the calling thread.
 */
public final class InlineExecutor2 implements Executor {
    public static final InlineExecutor2 INSTANCE = new InlineExecutor2();

    @Override
    public final void execute(Runnable runnable) {
        runnable.run();
    }
}
