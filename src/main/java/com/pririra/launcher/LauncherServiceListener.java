package com.pririra.launcher;

/**
 * Told when a launcher service (visual link, app launch) has run (VLView).
 */
public interface LauncherServiceListener {
    void onService();

    void onTestFinished(String testId);
}
