/*
 * Runs a fingerprint or iris bind, authenticate or unbind request through a pass service SDK and
 * reports results through two callbacks. The constructor initializes the SDK and starts a
 * device-check chain (authenticator registration, account confirmation, license activation), whose
 * outcome goes to AvailableCallback. operateRequest sets a stage code of 0, 10 or 20, sets up the
 * chosen authenticator and asks the SDK to prepare. When the prepare listener succeeds, the local
 * biometric check runs; its success moves the code to 1, 11 or 21 and performs the SDK operation,
 * whose token or error reaches the UmaOperationListener. Asynchronous callbacks share
 * operationType, authenticator, the dialog and the timers, so a new request overwrites the state
 * of one still running.
 */
package com.samsung.sds.uma.client.devkit.operation;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.CancellationSignal;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import b.i.a.a.a.b.a.g_2;
import b.i.a.a.a.c.a.e_2;
import b.i.a.a.a.c.a.m;
import b.i.a.a.a.c.i_2;
import b.i.a.d.a.c_2;

import com.samsung.android.authfw.pass.sdk.AuthenticateListener;
import com.samsung.android.authfw.pass.sdk.PassService;
import com.samsung.sds.uma.client.devkit.R;
import com.samsung.sds.uma.client.devkit.UmaDevKit;
import com.samsung.sds.uma.client.sdk.common.UmaStatusCode;

import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class PassOperationManager {
	private static final String logTag = PassOperationManager.class.getSimpleName();
	/**
	 * Static, so it is shared by every instance. It is overwritten from the app's string resource
	 * at each construction and stays empty when that resource is absent.
	 */
	private static String registeredAppId = "";

	private final Context context;
	private final AvailableCallback availableCallback;
	private final b.i.a.a.a.c.g_2 passSdk;

	private UmaDevKit.UmaOperationListener operationListener;

	/**
	 * At most one of these two is created, by initializeBiometrics, depending on authenticator.
	 */
	private e_2 fingerprintAuthenticator = null;
	private m irisAuthenticator = null;

	/**
	 * Set while an SDK authenticator registration is pending, so that cancel() does not report
	 * onCancel during that time.
	 */
	private boolean registering = false;
	/**
	 * Static epoch time in milliseconds before which verifyFingerprint will not start the
	 * fingerprint sensor again. Zero means no wait.
	 */
	private static long fingerprintRetryTime;

	private CancellationSignal cancellationSignal = null;
	private LinearLayout irisRootView = null;

	private AlertDialog dialog = null;
	private TextView messageView = null;
	private ImageView iconView = null;
	private CountDownTimer countDownTimer = null;


	private String appVersion;

	/**
	 * Stage codes: 0, 10 and 20 mark the prepare stage of bind, authenticate and unbind. 1, 11 and
	 * 21 mark the matching perform stage.
	 */
	private int operationType;
	private String svcUserId = "";
	private String svcEventId = "";
	private int deviceStatus;


	/**
	 * Holds "Fingerprint", "Iris", or stays empty for any other finderCmd. When it is empty, later
	 * requests fail with "not define authenticator" or "not supported authenticator".
	 */
	private String authenticator = "";

	public PassOperationManager(Context context, String finderCmd, AvailableCallback availableCallback) {
		Log.v(logTag, "create PassOperationManager");
		this.context = context;
		this.availableCallback = availableCallback;

		// version info
		try {
			// If the lookup fails, appVersion stays null and is passed as null into buildRequest.
			appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			Log.w(logTag, "Can not find App Version");
		}

		//App Id info
		try {
			// getIdentifier returns 0 when no such resource exists, so the current static value is
			// kept.
			int appid = context.getResources().getIdentifier("samsungpass_registered_app_id", "string", context.getPackageName());
			if (appid != 0) {
				registeredAppId = context.getString(appid);
			}
		} catch (Exception e) {
			Log.d(logTag, e.toString());
		}

		if ("uaf-fingerprint".equals(finderCmd)) {
			authenticator = "Fingerprint";
		} else if ("uaf-iris".equals(finderCmd)) {
			authenticator = "Iris";
		}

		passSdk = new b.i.a.a.a.c.g_2();

		UmaStatusCode statusCode;
		try {
			// On success, checkDevice reports the status itself, so the return skips the
			// notifyStatus call below.
			passSdk.initialize(context.getApplicationContext());
			Log.v(logTag, "pass initialize");

			// device check
			checkDevice();
			return;
		} catch (i_2 e) {
			// An exception whose code equals i_2.d maps to the update-needed status. Any other
			// code maps to not-supported.
			if (e.a() == i_2.d) {
				Log.w(logTag, "You need to upgrade OS.. To use samsungPass service, upgrade os version");
				statusCode = UmaStatusCode.PASS_CLIENT_NEED_TO_UPDATE_PASS_SERVICE;
			} else {
				Log.w(logTag, "not support device");
				statusCode = UmaStatusCode.PASS_CLIENT_NOT_SUPPORT_DEVICE;
			}
		} catch (SecurityException e) {
			Log.w(logTag, "Permission is denied.. To use samsungPass service, add permission on to the manifest");
			statusCode = UmaStatusCode.PASS_CLIENT_PERMISSION_DENIED;
		} catch (IllegalArgumentException e) {
			Log.w(logTag, "IllegalArgumentException. activity is null");
			statusCode = UmaStatusCode.PASS_CLIENT_ILLEGALARGUMENT_ERROR;
		}
		// Reached only from the three catch blocks.
		notifyStatus(statusCode.getCode());
	}

	static String getRegisteredAppId() {
		return registeredAppId;
	}

	static String getSignatureHash(Context context) {
		// Each entry is the unpadded standard Base64 of a 32-byte SHA-256 digest, which is 43
		// ASCII bytes. So up to 23 signatures (989 bytes) fit, and a 24th would throw
		// BufferOverflowException.
		ByteBuffer byteBuffer = ByteBuffer.allocate(1024);
		List<String> signatureHashes = getSignatureHashes(context, context.getPackageName());
		for (String signatureHash : signatureHashes) {
			byteBuffer.put(signatureHash.getBytes());
		}
		// Copies only the bytes actually written, not the whole 1024-byte backing array.
		byte[] hashSource = Arrays.copyOfRange(byteBuffer.array(), 0, byteBuffer.position());
		// The result is a second, URL-safe encoding of the concatenated text hashes. For one
		// signature, 43 bytes become 58 characters.
		return com.google.common.io.BaseEncoding.base64Url().omitPadding().encode(hashSource);
	}

	private static List<String> getSignatureHashes(Context context, String packageName) {
		List<String> signatureHashes = new ArrayList<>();

		PackageInfo packageInfo;
		try {
			// If the package is not found, an empty list is returned, and getSignatureHash then
			// encodes zero bytes.
			packageInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
		} catch (PackageManager.NameNotFoundException e) {
			Log.w(logTag, "PackageManager.NameNotFoundException" + e.getMessage());
			return signatureHashes;
		}

		for (Signature signature : packageInfo.signatures) {
			// create hash data
			MessageDigest messageDigest;
			try {
				// A fresh digest is made per signature. If SHA-256 is unavailable, that signature
				// is skipped rather than aborting the list.
				messageDigest = MessageDigest.getInstance("SHA-256");
			} catch (NoSuchAlgorithmException e) {
				Log.w(logTag, "NoSuchAlgorithmException");
				continue;
			}
			messageDigest.update(signature.toByteArray());

			byte[] hashBytes = messageDigest.digest();
			String signatureHash = com.google.common.io.BaseEncoding.base64().omitPadding().encode(hashBytes);
			signatureHashes.add(signatureHash);
		}

		return signatureHashes;
	}

	/**
	 * Only stage codes 0, 10 and 20 reach the SDK. Any other value falls through the switch, and
	 * no listener is ever called.
	 */
	private void prepareOperation(int operationType) {
		Log.v(logTag, "operation: " + operationType);
		this.operationType = operationType;

		switch (this.operationType) {
			case 0:
				passSdk.prepareForBind(buildRequest(), prepareListener);
				break;

			case 10:
				passSdk.prepareForAuthenticate(buildRequest(), prepareListener);
				break;

			case 20:
				passSdk.prepareForUnbind(buildRequest(), prepareListener);
				break;
		}
	}

	/**
	 * A status of 0 starts the local biometric step for the configured authenticator. A nonzero
	 * status becomes a failure that is mapped through mapErrorCode.
	 */
	private final AuthenticateListener prepareListener = new AuthenticateListener() {
		@Override
		public void onFinished(int statusCode, g_2 token) {
			Log.v(logTag, "onFinish: " + statusCode);
			if (statusCode == 0) {
				switch (authenticator) {
					case "Fingerprint":
						verifyFingerprint(false);
						break;

					case "Iris":
						startIrisAuthentication();
						break;
				}
			} else {
				notifyFailure(statusCode, "preparing pass service failed");
			}
		}
	};

	/**
	 * Every failure report goes through here, so operateRequest must already have set
	 * operationListener. If it is still null, this throws NullPointerException.
	 */
	private void notifyFailure(int statusCode, String message) {
		Log.v(logTag, "origin pass errorcode: " + statusCode + ", message: " + message);

		int[] errorCode = mapErrorCode(statusCode);
		// Index 0 is the UMA status code. Index 1 is a string resource id, resolved here into the
		// user-facing message.
		operationListener.onFailure(errorCode[0], context.getString(errorCode[1]));
	}

	/**
	 * Called only after the local biometric check succeeds, with a stage code of 1, 11 or 21.
	 * Fingerprint passes null data, while iris forwards the bytes from its success callback.
	 */
	private void performOperation(int operationType, byte[] contextData) {
		Log.v(logTag, "operate #5: " + operationType);
		this.operationType = operationType;

		switch (authenticator) {
			case "Fingerprint":
				switch (this.operationType) {
					case 1:
						passSdk.bind(authListener, null);
						break;

					case 11:
						passSdk.authenticate("Fingerprint", authListener, null);
						break;

					case 21:
						passSdk.unbind(authListener, null);
						break;

					default:
						notifyFailure(255, "not define operation");
						break;
				}

				break;

			case "Iris":
				if (contextData != null) {
					String msg = "mWrappedData length " + contextData.length;
					Log.v(logTag, msg);
				} else {
					Log.v(logTag, "mWrappedData is null");
				}

				switch (this.operationType) {
					case 1:
						passSdk.bind(authListener, contextData);
						break;

					case 11:
						passSdk.authenticate("Iris", authListener, contextData);
						break;

					case 21:
						passSdk.unbind(authListener, contextData);
						break;

					default:
						notifyFailure(255, "not define operation");
						break;
				}

				break;

			default:
				notifyFailure(255, "not define authenticator");
				break;
		}
	}

	/**
	 * Status 0 advances the prepare code by one (0 to 1, 10 to 11, 20 to 21) and performs the
	 * operation. Statuses 4 and 51 end with a failure. Status 8 cancels. Statuses 12 and 16
	 * schedule a retry. Any other status is ignored and the dialog stays open.
	 */
	private final e_2.a_2 fingerprintCallback = new e_2.a_2() {
		@Override
		public void onFinished(int statusCode) {
			Log.v(logTag, "finger authentication result: " + statusCode);
			switch (statusCode) {
				case 0:
					// The dialog and timers are torn down before the SDK operation starts, so a
					// late tick cannot restart the sensor.
					stopFingerprintAuthentication();
					if (operationType == 0) {
						performOperation(1, null);
					} else if (operationType == 10) {
						performOperation(11, null);
					} else if (operationType == 20) {
						performOperation(21, null);
					} else {
						notifyFailure(255, "not define authenticator");
					}
					break;

				case 4:
				case 51:
					stopFingerprintAuthentication();
					// Code 66 maps in mapErrorCode to PASS_CLIENT_VERIFY_FAIL.
					notifyFailure(66, "fingerprin verify failed");
					break;

				case 8:
					cancel();
					break;

				case 12:
				case 16:
					// Message what 0 reaches the handler below after 500 ms and calls
					// verifyFingerprint(true). stopFingerprintAuthentication removes pending
					// what-0 messages, so a cancelled flow does not retry.
					handler.sendEmptyMessageDelayed(0, 500);
					break;
			}
		}

		@Override
		public void onReady() {
		}

		@Override
		public void onStarted() {
		}

		@Override
		public void onCompleted() {
		}
	};

	/**
	 * Built during field initialization without an explicit Looper, so it binds to the
	 * constructing thread's Looper. Constructing on a thread without a Looper throws
	 * RuntimeException.
	 */
	private final Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message message) {
			verifyFingerprint(true);
			// Returning false also lets Handler.handleMessage run, which does nothing by default.
			return false;
		}
	});

	private m.c_2 irisCallback = new m.c_2() {
		@Override
		public void onAuthenticationError(int errMsgId, CharSequence errString) {
			// cancel() may call onCancel before onFailure below, so the listener can receive both
			// for one attempt.
			cancel();
			notifyFailure(66, "verify iris failed");
		}

		@Override
		public void onAuthenticationFailed() {
			cancel();
			notifyFailure(66, "verify iris failed");
		}

		@Override
		public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
			Log.d(logTag, helpString.toString());
		}

		@Override
		public void onAuthenticationSucceeded(byte[] contextData) {
			// Cancels the signal and hides the iris view before the SDK operation uses the
			// returned data.
			stopIrisAuthentication();
			if (operationType == 0) {
				performOperation(1, contextData);
			} else if (operationType == 10) {
				performOperation(11, contextData);
			} else if (operationType == 20) {
				performOperation(21, contextData);
			} else {
				notifyFailure(255, "not define authenticator");
			}
		}

		@Override
		public void onIRImage(byte[] image, int width, int height) {
		}
	};

	/**
	 * On status 0 it packs the token into an Intent. Bind (1) also adds the assertion, root key
	 * and account key, while 11 and 21 carry only authToken. Any other stage code reports a
	 * failure instead of success.
	 */
	private final AuthenticateListener authListener = new AuthenticateListener() {
		@Override
		public void onFinished(int statusCode, g_2 token) {
			Log.d(logTag, "authentication finish: " + statusCode);
			if (statusCode == 0) {
				String authToken = token.e();
				Intent intent = new Intent();
				intent.putExtra("authToken", authToken);

				if (operationType == 1) {
					intent.putExtra("bindAssertion", token.c());
					intent.putExtra("deviceRootKey", token.d());
					intent.putExtra("accountKey", token.a());
				} else if (operationType == 11) {

				} else if (operationType == 21) {

				} else {
					notifyFailure(255, "not define operation");
					return;
				}
				operationListener.onSuccess(statusCode, intent);
			} else {
				notifyFailure(statusCode, "receiving pass token error");
			}
		}
	};

	/**
	 * A nonzero value drives a visible countdown with 100 ms ticks. The seconds are rounded up, so
	 * 29,950 ms left shows 30 and 999 ms shows 1. Zero gives a silent 4.5 s pause after a no-match
	 * before the sensor restarts.
	 */
	private void startCountdown(TextView messageView, long timeRemaining) {
		// Only one timer is kept. Starting a new one cancels the previous one so that two timers
		// never restart the sensor.
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}

		if (0 != timeRemaining) {
			countDownTimer = new CountDownTimer(timeRemaining, 100) {
				@Override
				public void onTick(long millisUntilFinished) {
					if (messageView != null) {
						messageView.setText(String.format(context.getResources().getString(R.string.try_again_in_second), (millisUntilFinished / 1000) + 1));
					}
				}

				@Override
				public void onFinish() {
					if (dialog != null && dialog.isShowing()) {
						dialog.dismiss();
					}
					// Clearing the field makes showFingerprintDialog build a fresh dialog for the
					// next attempt.
					dialog = null;
					verifyFingerprint(false);
				}
			};
		} else {
			countDownTimer = new CountDownTimer(4500, 1000) {
				@Override
				public void onTick(long millisUntilFinished) {
				}

				@Override
				public void onFinish() {
					verifyFingerprint(false);
				}
			};
		}

		countDownTimer.start();
	}

	/**
	 * On success, the flow resumes directly at prepareOperation with the stored operationType. On
	 * failure, it reports code 66.
	 */
	private void registerAuthenticator(final String authenticator) {
		registering = true;
		passSdk.registerAuthenticator(authenticator, new AuthenticateListener() {
			@Override
			public void onFinished(int statusCode, g_2 token) {
				registering = false;
				if (statusCode == 0) {
					prepareOperation(operationType);
				} else {
					Log.d(logTag, "registration pass fail : " + statusCode);
					notifyFailure(66, "registration pass failed..");
				}
			}
		});
	}

	/**
	 * The dialog is shown on every call, but the sensor is started only when no wait is pending.
	 * For example, a c_2 exception at time T sets the wait to T+30,000, and updateFingerprintView
	 * then counts down about 30 s before trying again.
	 */
	@TargetApi(Build.VERSION_CODES.M)
	private void verifyFingerprint(boolean isRetry) {
		// fingerprintAuthenticator is null unless initializeBiometrics created it. Code 49 maps to
		// PASS_CLIENT_BIND_NOT_SUPPORTED_AUTHNR_TYPE.
		if (context == null || fingerprintAuthenticator == null) {
			notifyFailure(49, "not found fingerprint");
			return;
		}

		showFingerprintDialog();

		if (fingerprintRetryTime <= System.currentTimeMillis()) {
			try {
				fingerprintAuthenticator.a(fingerprintCallback);
				// Clears any previous wait once the sensor has started.
				fingerprintRetryTime = 0;
			} catch (c_2 ex) {
				Log.d(logTag, ex.toString());
				fingerprintRetryTime = System.currentTimeMillis() + 30 * 1000;
			} catch (IllegalStateException ex) {
				Log.d(logTag, ex.toString());
			}
		}
		updateFingerprintView(isRetry);
	}

	/**
	 * This relies on showFingerprintDialog having run first, because that method assigns
	 * messageView and iconView. A positive remaining wait takes priority over the retry look.
	 */
	private void updateFingerprintView(boolean isRetry) {
		long timeRemaining = fingerprintRetryTime - System.currentTimeMillis();
		if (timeRemaining > 0) {
			startCountdown(messageView, timeRemaining);
			iconView.setVisibility(View.GONE);
		} else if (isRetry) {
			iconView.setVisibility(View.VISIBLE);
			iconView.setImageResource(R.drawable.abd_pass_fingerprint_miss);
			messageView.setText(R.string.no_match);
			// Zero selects the 4.5 s branch of startCountdown.
			startCountdown(messageView, 0);
		} else {
			iconView.setVisibility(View.VISIBLE);
			iconView.setImageResource(R.drawable.abd_pass_fingerprint_normal);
			messageView.setText(R.string.use_your_fingerprint);
		}
	}

	/**
	 * Index 0 holds the UMA status code and index 1 a string resource id. Any status not listed,
	 * such as 255, maps to UMA_CLIENT_UNKNOWN with the generic message.
	 */
	private int[] mapErrorCode(int statusCode) {
		int[] errorCode = new int[2];
		switch (statusCode) {
			case 16:
				errorCode[0] = UmaStatusCode.PASS_CLIENT_NETWORK_STATUS_ERROR.getCode();
				errorCode[1] = R.string.pass_error_message_213016;
				break;
			case 17:
				errorCode[0] = UmaStatusCode.PASS_CLIENT_INTERNAL_SERVER_ERROR.getCode();
				errorCode[1] = R.string.pass_error_message_213017;
				break;
			case 18:
				errorCode[0] = UmaStatusCode.PASS_CLIENT_SA_ACCOUNT_EXPIRED.getCode();
				errorCode[1] = R.string.pass_error_message_213018;
				break;
			case 66:
				errorCode[0] = UmaStatusCode.PASS_CLIENT_VERIFY_FAIL.getCode();
				errorCode[1] = R.string.pass_error_message_213066;
				break;
			case 64:
				errorCode[0] = UmaStatusCode.PASS_CLIENT_CMP_OPERATION_ERROR.getCode();
				errorCode[1] = R.string.pass_error_message_213064;
				break;
			case 65:
				errorCode[0] = UmaStatusCode.PASS_CLIENT_CERTIFICATE_ERROR.getCode();
				errorCode[1] = R.string.pass_error_message_213065;
				break;
			case 67:
				errorCode[0] = UmaStatusCode.PASS_CLIENT_REVOKED_CERTIFICATE.getCode();
				errorCode[1] = R.string.pass_error_message_213067;
				break;
			case 68:
				errorCode[0] = UmaStatusCode.PASS_CLIENT_UNKNOWN_CERTIFICATE.getCode();
				errorCode[1] = R.string.pass_error_message_213068;
				break;
			case 69:
				errorCode[0] = UmaStatusCode.PASS_CLIENT_NOT_SUPPORTED_CA.getCode();
				errorCode[1] = R.string.pass_error_message_213069;
				break;
			case 70:
				errorCode[0] = UmaStatusCode.PASS_CLIENT_NOT_SUPPORTED_OPERATION.getCode();
				errorCode[1] = R.string.pass_error_message_213070;
				break;
			case 32:
				errorCode[0] = UmaStatusCode.PASS_CLIENT_NOT_MATCHED_USER_BIOMETRICS.getCode();
				errorCode[1] = R.string.pass_error_message_213032;
				break;
			case 33:
				errorCode[0] = UmaStatusCode.PASS_CLIENT_NOT_FOUND_USER_BIOMETRICS.getCode();
				errorCode[1] = R.string.pass_error_message_213033;
				break;
			case 48:
				errorCode[0] = UmaStatusCode.PASS_CLIENT_BIND_NOT_FOUND.getCode();
				errorCode[1] = R.string.pass_error_message_213048;
				break;
			case 49:
				errorCode[0] = UmaStatusCode.PASS_CLIENT_BIND_NOT_SUPPORTED_AUTHNR_TYPE.getCode();
				errorCode[1] = R.string.pass_error_message_213049;
				break;
			default:
				errorCode[0] = UmaStatusCode.UMA_CLIENT_UNKNOWN.getCode();
				errorCode[1] = R.string.pass_error_message_213255;
				break;
		}
		return errorCode;
	}

	/**
	 * The status from passSdk.f() selects the next step. 0 and 1 go straight to license
	 * activation, 2 confirms the account first, and 16 registers and then re-checks. Each pass
	 * through case 16 starts another registration and check.
	 */
	private void checkDevice() {
		deviceStatus = passSdk.f();
		switch (deviceStatus) {
			case 0:
			case 1:
				activateLicense();
				break;
			case 2:
				confirmAccount();
				break;
			case 16:
				Log.w(logTag, "SamsungPass No Activate");
				// Pass is not activated yet: register the fingerprint authenticator first.
				passSdk.registerAuthenticator("Fingerprint", new AuthenticateListener() {
					@Override
					public void onFinished(int statusCode, g_2 token) {
						// Whatever the result, check the device status again.
						checkDevice();
					}
				});
				break;
			default:
				Log.e(logTag, "This device do not support Samsungpass service");
				notifyStatus(UmaStatusCode.PASS_CLIENT_NOT_SUPPORT_DEVICE.getCode());
				break;
		}
	}

	/**
	 * With no callback set, the status is dropped silently.
	 */
	private void notifyStatus(int statusCode) {
		if (availableCallback != null) {
			availableCallback.onStatus(statusCode);
		}
	}

	/**
	 * 176 is the only status treated as success. Every other value reports PASS_CLIENT_NO_LICENSE.
	 */
	private void activateLicense() {
		passSdk.activateLicense(new PassService.ActivateLicenseListener() {
			@Override
			public void onFinished(int statusCode) {
				UmaStatusCode status;
				if (statusCode == 176) {
					status = UmaStatusCode.PASS_CLIENT_ACTIVATION_COMPLETE;
				} else {
					Log.w(logTag, "Licence activation failed");
					status = UmaStatusCode.PASS_CLIENT_NO_LICENSE;
				}
				notifyStatus(status.getCode());
			}
		});
	}

	private void confirmAccount() {
		passSdk.confirmSamsungAccount(new AuthenticateListener() {
			@Override
			public void onFinished(int statusCode, g_2 token) {
				// Account confirmation success continues the chain into license activation.
				if (statusCode == 0) {
					activateLicense();
				} else {
					Log.w(logTag, "Confirm samsung account failed");
					notifyStatus(UmaStatusCode.PASS_CLIENT_SA_ACCOUNT_EXPIRED.getCode());
				}
			}
		});
	}

	/**
	 * Returns true only when the local authenticator object was created, so operateRequest can
	 * prepare immediately. False means either a failure was already reported or registration was
	 * started, and registration resumes at prepareOperation on its own.
	 */
	private boolean initializeBiometrics() {
		Log.d(logTag, "initializeBiometrics start");
		if ("Fingerprint".equals(authenticator) && passSdk.b("Fingerprint")) {
			if (passSdk.a("Fingerprint")) {
				fingerprintAuthenticator = new e_2();
				try {
					fingerprintAuthenticator.b(context.getApplicationContext());
				} catch (UnsupportedOperationException | i_2 e) {
					Log.e(logTag, e.getMessage());
					notifyFailure(255, "Fingerprint initializing failed");
					return false;
				}
				return true;
			} else {
				// Reached when passSdk.b accepts the type but passSdk.a does not.
				registerAuthenticator("Fingerprint");
				return false;
			}
		} else if ("Iris".equals(authenticator) && passSdk.b("Iris")) {
			if (passSdk.a("Iris")) {
				irisAuthenticator = new m();
				try {
					irisAuthenticator.b(context.getApplicationContext());
				} catch (IllegalArgumentException | i_2 e) {
					Log.e(logTag, e.getMessage());
					notifyFailure(255, "Iris initializing failed");
					return false;
				}
				return true;
			} else {
				registerAuthenticator("Iris");
				return false;
			}
		} else {
			Log.e(logTag, "not supported authenticator");
			// Reports directly with a literal message instead of a string resource through
			// notifyFailure.
			operationListener.onFailure(UmaStatusCode.PASS_CLIENT_BIND_NOT_SUPPORTED_AUTHNR_TYPE.getCode(), "not supported authenticator");
			return false;
		}
	}

	/**
	 * Uses the svcUserId and svcEventId stored by the latest operateRequest, the static app id,
	 * and appVersion, which may be null.
	 */
	private b.i.a.a.a.b.a.e_2 buildRequest() {
		return b.i.a.a.a.b.a.e_2.newBuilder(registeredAppId, appVersion)
				.setSvcUserId(svcUserId)
				.setAuthenticator(authenticator)
				.setSvcEventId(svcEventId)
				.a("")
				.build();
	}

	@TargetApi(Build.VERSION_CODES.M)
	private void showFingerprintDialog() {
		if (dialog == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View dialogView = inflater.inflate(R.layout.authentication_pass_finger_layout, null);
			dialogView.findViewById(R.id.abd_finger_cancel_button).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					cancel();
				}
			});

			messageView = (TextView) dialogView.findViewById(R.id.abd_pass_fingerprint_message);
			iconView = (ImageView) dialogView.findViewById(R.id.abd_pass_fingerprint_imageicon);
			AlertDialog.Builder builder = new AlertDialog.Builder(context, android.R.style.Theme_Material_Light_Dialog_Alert);
			builder.setCustomTitle(null);
			builder.setView(dialogView);
			builder.setCancelable(false);
			dialog = builder.create();
		}
		// The already-showing check keeps retries through verifyFingerprint from stacking dialogs.
		if (dialog != null && !dialog.isShowing()) {
			try {
				dialog.show();
			} catch (WindowManager.BadTokenException e) {
				// the context cannot host the dialog window
				stopAuthentication();
				notifyFailure(255, "can't make popup");
			}
		}
	}

	@TargetApi(Build.VERSION_CODES.M)
	private void startIrisAuthentication() {
		// A new signal per attempt, because a cancelled CancellationSignal cannot be reused.
		cancellationSignal = new CancellationSignal();
		final byte[] challenge = passSdk.b();
		if (null == challenge) {
			Log.v(logTag, "challenge is null");
			notifyFailure(255, "challenge is null");
			return;
		}

		if (irisAuthenticator != null && context != null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View view = inflater.inflate(R.layout.authentication_pass_iris_layout, null);
			irisRootView = (LinearLayout) view.findViewById(R.id.abd_iris_root_view);
			irisRootView.setVisibility(View.VISIBLE);
			int logoId = context.getResources().getIdentifier("partner_logo", "drawable", context.getPackageName());
			if (logoId != 0) {
				ImageView logoView = (ImageView) irisRootView.findViewById(R.id.abd_partner_iris_logo);
				logoView.setScaleType(ImageView.ScaleType.FIT_START);
				logoView.setImageResource(logoId);
			}

			final View preview = view.findViewById(R.id.abd_iris_preview);
			// The preview is sized to the dimensions returned by irisAuthenticator.b().
			preview.setLayoutParams(new LinearLayout.LayoutParams(irisAuthenticator.b().getWidth(), irisAuthenticator.b().getHeight()));
			irisAuthenticator.a(5);
			irisAuthenticator.a(true);
			view.findViewById(R.id.abd_iris_cancel_button).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					cancel();
				}
			});

			// The start is queued through the view's post rather than called inline.
			irisRootView.post(new Runnable() {
				@Override
				public void run() {
					irisAuthenticator.a(challenge, cancellationSignal, irisCallback, preview);
				}
			});

		} else {
			notifyFailure(49, "not found iris");
		}
	}

	/**
	 * Both steps are guarded, so repeated calls from cancel and the success path do no harm.
	 */
	private void stopIrisAuthentication() {
		if (cancellationSignal != null && !cancellationSignal.isCanceled()) {
			cancellationSignal.cancel();
		}
		if (irisRootView != null && irisRootView.getVisibility() != View.GONE) {
			irisRootView.setVisibility(View.GONE);
		}
	}

	/**
	 * The dialog field is kept after dismiss, so the next verifyFingerprint shows the same dialog
	 * again.
	 */
	private void stopFingerprintAuthentication() {
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		if (dialog != null) {
			dialog.dismiss();
		}
		if (handler != null) {
			handler.removeMessages(0);
		}
	}

	/**
	 * Any value other than "Iris", including an empty one, is treated as fingerprint.
	 */
	private void stopAuthentication() {
		if (authenticator.equals("Iris")) {
			stopIrisAuthentication();
		} else {
			stopFingerprintAuthentication();
		}
	}

	/**
	 * Tears down the UI and then reports onCancel, unless no listener is set or a registration is
	 * pending.
	 */
	public void cancel() {
		stopAuthentication();
		if (operationListener != null && !registering) {
			operationListener.onCancel();
		}
	}

	/**
	 * Operation "10" maps to bind (0). "20", "21" and "22" map to authenticate (10), but only for
	 * fingerprint or iris. "40" maps to unbind (20). Any other value fails with code 255.
	 * Preparation starts only if initializeBiometrics returns true.
	 */
	public void operateRequest(String operation, String svcEventId, String svcUserId, String extraData, UmaDevKit.UmaOperationListener requestListener) {
		Log.v(logTag, "pass operation:" + operation);
		this.svcUserId = svcUserId;
		this.svcEventId = svcEventId;

		operationListener = requestListener;

		// operation's are labeled with code.
		switch (operation) {
			case "10":
				operationType = 0;
				break;

			case "21":
			case "22":
			case "20":
				if ("Fingerprint".equals(authenticator) ||
						"Iris".equals(authenticator)) {
					operationType = 10;
				} else {
					notifyFailure(255, "not define authenticator");
					return;
				}
				break;

			case "40":
				operationType = 20;
				break;

			default:
				notifyFailure(255, "not define operation");
				return;
		}

		if (initializeBiometrics()) {
			prepareOperation(operationType);
		}
	}

	/**
	 * Receives UMA status codes from the constructor and from the device-check chain, which may
	 * arrive later from SDK listener callbacks.
	 */
	interface AvailableCallback {
		void onStatus(int statusCode);
	}
}
