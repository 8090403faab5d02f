package com.samsung.hwmobile.common;

import android.app.Application;

/**
 * The old version's login session: the Application and the session cookie of the old server.
 */
public final class UserSession {
    private static final UserSession INSTANCE = new UserSession();

    public Application application;
    public String cookie;

    public static UserSession getInstance() {
        return INSTANCE;
    }
}
