package com.samsung.sds.uma.client.devkit.util;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;

import thirdparty.biometrics.sdk.device.check.BiometricChecker;
import thirdparty.biometrics.sdk.device.BiometricException;

import com.samsung.sds.fido.uaf.authenticator.util.ClientOrderer;

/**
 * This class provides a method to check if fingerprint is supported
 */
public class UmaBiometricsUtil {

	/**
	 * Return if a fingerprint sensor is supported
	 * 
	 * @param context
	 *            application context
	 * @return true if fingerprint sensor is supported
	 */
	public static boolean isFingerprintSupported(Context context) {

		// On API 23 and later the platform FingerprintManager is asked first. If no hardware is
		// detected, the other checks still run instead of returning false.
		if (Build.VERSION.SDK_INT >= 23) {
			try {
				FingerprintManager mFingerprintManager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);

				if (mFingerprintManager == null) {
					return false;
				}
				if (mFingerprintManager.isHardwareDetected()) {
					return true;
				}
			} catch (SecurityException e) {
				return false;
			}
		}

		// Fallback through BiometricChecker with check(0). A BiometricException also yields false.
		BiometricChecker biometricChecker = new BiometricChecker();
		try {
			biometricChecker.initialize(context);
			if (biometricChecker.check(0)) {
				return true;
			}
		} catch (BiometricException e) {
			return false;
		}

		// Last resort: reports support when a partner client is installed.
		ClientOrderer clientOderer = ClientOrderer.getInstance();
		clientOderer.distinguishPartnerClient(context);
		return clientOderer.isPartnerClientInstalled();
	}
}
