package app.launcher.security;

import android.content.Intent;

import com.pririra.launcher.LauncherPririRa;

/**
 * Runs a push's service on the main thread (LauncherPririRa.runPririRaService).
 */
public final class IntentRunnable implements Runnable {
    private final LauncherPririRa launcher;
    private final Intent intent;

    public IntentRunnable(LauncherPririRa launcher, Intent intent) {
        this.launcher = launcher;
        this.intent = intent;
    }

    @Override
    public void run() {
        this.launcher.startService(this.intent);
    }
}
