/*
 * Bound service that runs authenticator operations for clients that reach it through
 * AuthenticatorBinder.getService. execute builds an operation with OperationFactory, keeps it in
 * mOperation and starts it at once, and the operation's listener passes its result to the callback
 * the caller supplied. excuteNextStep forwards later input to whichever operation was created most
 * recently. The strings in cachedStrings are built on first use and shared by both lifecycle
 * methods.
 */
package com.samsung.sds.fido.uaf.authenticator;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import java.util.List;

import unnamed.AuthenticatorOperation;
import unnamed.OperationFactory;

public class AuthenticatorService extends Service {
	public AuthenticatorService() {
	}

	/**
	 * The logcat tag
	 */
	private final static String TAG = AuthenticatorService.class.getSimpleName();

	/**
	 * Only the most recent operation is kept. A second execute replaces it, so excuteNextStep
	 * always goes to the newest one.
	 */
	private AuthenticatorOperation mOperation = null;
	private final IBinder mBinder = new AuthenticatorBinder();

	/**
	 * XORs the input in place with a repeating key.
	 */
	static char[] xorChars(final char[] input, final char[] key) {
		// x indexes the key and wraps back to 0 after its last character. A 3-character key over a
		// 5-character input uses key positions 0, 1, 2, 0, 1. The input array is changed in place
		// and is also returned.
		int x = 0;
		for (int i = 0; i < input.length; i++) {
			input[i] = (char)(input[i] ^ key[x]);
			x++;
			if (x >= key.length) {
				x = 0;
			}
		}
		return input;
	}

	public class AuthenticatorBinder extends Binder {
		/**
		 * Package-private, so only code in this package can get the service instance from the
		 * binder returned by onBind.
		 */
		AuthenticatorService getService() {
			return AuthenticatorService.this;
		}
	}

	@Override
	public int onStartCommand(Intent intent, int i, int i2) {
		// Builds a trace message that is never logged.
		String prefix = cachedStrings[0];
		// Each slot is built, interned and stored on first use, and later calls reuse the stored
		// string.
		if (prefix == null) {
			char[] chars = "".toCharArray();
			xorChars(chars, new char[]{});
			prefix = new String(chars).intern();
			cachedStrings[0] = prefix;
		}
		StringBuilder builder = new StringBuilder(prefix).append(intent);
		String separator = cachedStrings[1];
		if (separator == null) {
			char[] chars = "".toCharArray();
			xorChars(chars, new char[]{});
			separator = new String(chars).intern();
			cachedStrings[1] = separator;
		}
		builder.append(separator).append(i).append(separator).append(i2);
		String suffix = cachedStrings[2];
		if (suffix == null) {
			char[] chars = "".toCharArray();
			xorChars(chars, new char[]{});
			suffix = new String(chars).intern();
			cachedStrings[2] = suffix;
		}
		builder.append(suffix);
		super.onStartCommand(intent, i, i2);
		// START_REDELIVER_INTENT makes the system restart the service and deliver the last intent
		// again if the process is killed before the work is done.
		return START_REDELIVER_INTENT;
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Builds a trace message that is never logged.
		String prefix = cachedStrings[3];
		if (prefix == null) {
			char[] chars = "".toCharArray();
			xorChars(chars, new char[]{});
			prefix = new String(chars).intern();
			cachedStrings[3] = prefix;
		}
		StringBuilder builder = new StringBuilder(prefix).append(intent);
		// Slot 2 is the same suffix slot that onStartCommand fills, so whichever method runs first
		// builds it.
		String suffix = cachedStrings[2];
		if (suffix == null) {
			char[] chars = "".toCharArray();
			xorChars(chars, new char[]{});
			suffix = new String(chars).intern();
			cachedStrings[2] = suffix;
		}
		builder.append(suffix);
		return mBinder;
	}

	public void execute(final Context mContext, final byte[] message, final String operation, final AuthenticatorResponseCallback authenticatorCallback) {
		this.mOperation = OperationFactory.createOperation(mContext, operation, message, new OperationFactory.OperationListener() {
			@Override
			public void onOperationFinished(final short n, final byte[] array) {
				// With a null callback, the result of the operation is discarded.
				if (authenticatorCallback == null) {
					return;
				}
				authenticatorCallback.sendAuthenticatorResponse(n, array);
			}
		});
		this.mOperation.execute();
	}

	public boolean excuteNextStep(final List<String> selectedKeyIDs) {
		// Returns false when execute has not yet created an operation.
		if (this.mOperation == null) {
			return false;
		}
		this.mOperation.executeNextStep(selectedKeyIDs);
		return true;
	}

	/**
	 * Lazily decoded strings.
	 */
	public static final String[] cachedStrings = new String[4];
}
