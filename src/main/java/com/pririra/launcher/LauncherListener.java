package com.pririra.launcher;

/**
 * Receives the launcher SDK's result codes (LauncherPririRa.sendResult).
 */
public interface LauncherListener {
    void recvLauncherResult(int code, String message);
}
