package com.samsung.sds.fido.uaf.client.util;

import android.os.Build;

import java.io.File;

/**
 * Device checks of the FIDO client: a device is rooted when its build is signed with test keys
 * or a su binary is present.
 */
public final class AppUtil {
    private static final AppUtil INSTANCE = new AppUtil();
    private static final String[] SU_PATHS = {
            "/system/bin/su", "/system/xbin/su", "/sbin/su", "/su/bin/su", "/data/local/xbin/su",
            "/data/local/bin/su", "/system/app/Superuser.apk"
    };

    public static AppUtil getInstance() {
        return INSTANCE;
    }

    public boolean isRooted() {
        if (Build.TAGS != null && Build.TAGS.contains("test-keys")) {
            return true;
        }
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
