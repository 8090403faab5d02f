package com.pririra.launcher;

/**
 * Requests the launcher SDK sends to its CallQuest server.
 */
public enum LauncherServiceType {
    REGISTRATION, ACK_ONLY, SVCAGREE, DELETE_ONLY, SERVICE, FEEDBACK
}
