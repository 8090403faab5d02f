package com.belrelor.com.belrelor.welfare.view;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import java.util.function.BooleanSupplier;

/**
 * Runs the main looper (and its clock, for delayed posts) while the API server stand-in answers on
 * its own thread.
 */
final class OtherLoginTestSupport {
    /** What stopped a step on the main looper (the secure keypad's hidden colour, or its absence). */
    RuntimeException stopped;

    void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            try {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            } catch (RuntimeException e) {
                stopped = e;
            }
        }
    }
}
