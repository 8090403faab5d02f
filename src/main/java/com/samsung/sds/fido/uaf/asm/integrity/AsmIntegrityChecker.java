package com.samsung.sds.fido.uaf.asm.integrity;

import android.os.Build;

import java.io.File;

/**
 * Device integrity checks of the ASM: a build signed with release keys is trusted; the holder's
 * paths are where a root (su) binary or root manager would be found.
 */
public final class AsmIntegrityChecker {

    public static final class IntegrityCheckerHolder {
        public static final IntegrityCheckerHolder instance = new IntegrityCheckerHolder();

        public final String[] paths = {
                "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sd/xbin/su",
                "/data/local/xbin/su", "/data/local/bin/su", "/data/local/su", "/su/bin/su",
                "/system/app/Superuser.apk", "/system/bin/failsafe/su"
        };
    }

    private AsmIntegrityChecker() {
    }

    public static boolean isTrusted() {
        return Build.TAGS == null || !Build.TAGS.contains("test-keys");
    }

    public static boolean containsSuspiciousFile(File[] files) {
        for (File file : files) {
            if (file.exists()) {
                return true;
            }
        }
        return false;
    }
}
