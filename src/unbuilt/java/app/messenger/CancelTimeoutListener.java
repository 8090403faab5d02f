/*
 * Completion listener that ends the tracking of a pending request: once the task finishes,
 * whatever its outcome, it removes the key from the owner's pending map and cancels the scheduled
 * timeout.
 */
package app.messenger;

import java.util.concurrent.ScheduledFuture;

public final class CancelTimeoutListener implements n6.OnCompleteListener {
    public final Logger owner;
    public final String key;
    public final ScheduledFuture timeoutFuture;

    public CancelTimeoutListener(Logger owner, String key, ScheduledFuture timeoutFuture) {
        this.owner = owner;
        this.key = key;
        this.timeoutFuture = timeoutFuture;
    }

    @Override
    public final void onComplete(n6.Task task) {
        Logger logger = this.owner;
        String value = this.key;
        ScheduledFuture scheduledFuture = this.timeoutFuture;
        synchronized (logger.pending) {
            logger.pending.remove(value);
        }
        // Passing false lets a timeout that is already running finish instead of interrupting it;
        // cancelling one that has already fired has no effect.
        scheduledFuture.cancel(false);
    }
}
