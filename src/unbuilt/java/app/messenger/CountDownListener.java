/*
 * Counts a latch down each time the task it listens to completes, whatever the outcome, so a
 * thread waiting on the latch can go on.
 */
package app.messenger;

import java.util.concurrent.CountDownLatch;

public final class CountDownListener implements n6.OnCompleteListener {
    public final CountDownLatch latch;

    public CountDownListener(CountDownLatch countDownLatch) {
        this.latch = countDownLatch;
    }

    @Override
    public final void onComplete(n6.Task task) {
        this.latch.countDown();
    }
}
