package com.belrelor.com.belrelor.welfare.view;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrelor.com.belrelor.welfare.application.HppApplication;

import java.time.Duration;

import java.util.function.BooleanSupplier;

import server.push.PushServer;

/**
 * Runs the main looper (and its clock, for delayed posts) while the API server stand-in answers on
 * its own thread.
 */
final class OtherLoginTestSupport {
    /** What stopped a step on the main looper (the secure keypad's hidden colour, or its absence). */
    RuntimeException stopped;

    /** Whether the view, or a view inside it, shows the text. */
    static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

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
            idle();
        }
    }

    void idle() {
        try {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        } catch (RuntimeException e) {
            stopped = e;
        }
    }

    /**
     * A login starts the TMS setting and the inbox sync, which ask the push server in the
     * background; runs the looper until the server has had no call for 200 ms, so that no answer
     * comes in a later test.
     */
    static void settle(PushServer push, Runnable idle) throws InterruptedException {
        for (int calls = -1, quiet = 0, i = 0; quiet < 10 && i < 250; i++) {
            Thread.sleep(20);
            idle.run();
            int now = push.calls.size();
            quiet = now == calls ? quiet + 1 : 0;
            calls = now;
        }
    }
}
