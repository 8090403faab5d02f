/*
 * Runs each submitted Runnable at once on the calling thread, with no queue or thread switch.
 */
package app.messenger;

import java.util.concurrent.Executor;

public final class InlineExecutor implements Executor {
    public static final InlineExecutor INSTANCE = new InlineExecutor();

    @Override
    public final void execute(Runnable runnable) {
        runnable.run();
    }
}
