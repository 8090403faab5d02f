/*
 * Detects debugging and rooting conditions through two public checks, each of which ORs together
 * several private probes. isDebuggable looks at the ADB setting, the app's debuggable flag and
 * emulator system properties. isRoot tries to run su, looks for known su files and paths, and
 * checks for test-keys build tags. Each probe returns on its first positive finding, and the
 * public methods short-circuit, so later probes are skipped once one reports true.
 */
package com.samsung.sds.uma.client.devkit.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.provider.Settings;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class SecurityUtil {

	private static final String tag = SecurityUtil.class.getSimpleName();

	/**
	 * Reads a property by reflectively calling the static get(String) method of the given class;
	 * for a static method the receiver passed to invoke is ignored.
	 */
	private static String getSystemProperty(Class c, String propname) throws IllegalAccessException, NoSuchMethodException,
			InvocationTargetException {
		Method getProp = c.getMethod("get", String.class);

		return (String) getProp.invoke(c, propname);
	}

	/**
	 * A reflection failure, such as the class not being found, counts as not an emulator;
	 * otherwise one matching property out of the three is enough.
	 */
	private static boolean isEmulator() {

		boolean qemuSetting = false;
		boolean hwSetting = false;
		boolean modelSetting = false;
		Class c;
		try {
			c = Class.forName("android.os.SystemProperties");
			LogUtil.d(tag, "ro.kernel.qemu : " + getSystemProperty(c, "ro.kernel.qemu"));
			qemuSetting = getSystemProperty(c, "ro.kernel.qemu").equals("1");
			hwSetting = getSystemProperty(c, "ro.hardware").equals("goldfish");
			modelSetting = getSystemProperty(c, "ro.product.model").equals("sdk");
			LogUtil.d(tag, qemuSetting + "" + hwSetting + modelSetting);
		} catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException | ClassNotFoundException e) {
			return false;
		}

		return qemuSetting || hwSetting || modelSetting;
	}

	private static boolean isAppDebuggable(Context context) {
		// Tests the FLAG_DEBUGGABLE bit in the application flags.
		return ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);

	}

	private static boolean canExecSu() {

		try {
			// Success only means a process could be started, and the process is not waited on; an
			// IOException, thrown when su cannot be run, maps to false.
			Runtime.getRuntime().exec("su");
			LogUtil.d(tag, "exec su command successfully");
			return true;
		} catch (IOException e) {
			LogUtil.d(tag, "fail to exec su command ");
			return false;
		}
	}

	private static boolean isAdbEnabled(Context context) {

		// ADB_ENABLED defaults to 0 when the setting is absent, so a missing setting counts as
		// disabled.
		return Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.ADB_ENABLED, 0) == 1;

	}

	private static boolean hasSuFile() {

		final String filePath[] = { "/system/bin/su", "/system/xbin/su", "/system/app/Superuser.apk", "/data/data/com.noshufou.android.su" };

		for (int i = 0; i < filePath.length; i++) {
			File file = new File(filePath[i]);
			if (file.exists()) {
				LogUtil.d(tag, "Rooting....");
				return true;
			}
		}

		return false;
	}

	private static boolean hasTestKeys() {

		String buildTags = android.os.Build.TAGS;
		// Build.TAGS can be null, so it is checked before contains is called.
		if (buildTags != null && buildTags.contains("test-keys")) {
			LogUtil.d(tag, "check build key... test-keys...");
			return true;
		}
		LogUtil.d(tag, "no test keys");
		return false;
	}

	private static boolean hasRootBinary() {

		// Each directory is joined directly with "su", so every entry needs its trailing slash.
		final String[] paths = { "/sbin/", "/system/bin/", "/system/xbin/", "/data/local/xbin/", "/data/local/bin/", "/system/sd/xbin/",
				"/system/bin/failsafe/", "/data/local/" };

		boolean result = false;

		for (String path : paths) {
			File file = new File(path + "su");
			if (file.exists()) {
				LogUtil.d(tag, "found binary.. rooting..");
				result = true;
				break;
			}
		}

		return result;
	}

	public static boolean isDebuggable(Context context) {

		// adb enabled, app flagged debuggable, or running on an emulator
		return isAdbEnabled(context) || isAppDebuggable(context) || isEmulator();
	}

	public static boolean isRoot() {

		// The su exec runs first; the file, tag and binary checks run only while every earlier
		// check has returned false.
		return canExecSu() || hasSuFile() || hasTestKeys() || hasRootBinary();

	}
}
