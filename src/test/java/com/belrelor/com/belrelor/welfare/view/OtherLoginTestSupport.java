package com.belrelor.com.belrelor.welfare.view;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belrelor.com.belrelor.welfare.application.HppApplication;

import java.time.Duration;

import java.util.function.BooleanSupplier;

/**
 * Runs the main looper (and its clock, for delayed posts) while the API server stand-in answers on
 * its own thread.
 */
final class OtherLoginTestSupport {
    /** What stopped a step on the main looper (the secure keypad's hidden colour, or its absence). */
    RuntimeException stopped;

    /**
     * The process state of a fresh start, which an earlier test's splash leaves changed: no pushes
     * held for after the login, and no antivirus recommendation pending (BaseActivity).
     */
    static void freshProcess() {
        HppApplication.pendingPushes.clear();
        HppApplication.pushMessages.clear();
        HppApplication.isAppInitialized = false;
    }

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
