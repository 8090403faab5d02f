package app.guard;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IInterface;
import android.os.Looper;
import android.os.Message;

import com.ahnlab.v3mobileplus.interfaces.DebuggerManager;
import com.ahnlab.v3mobileplus.interfaces.MemoryCheckManager;

import java.util.ArrayList;

import auth.AuthVerifier;
import auth.NativeJavaHook2;
import connector.FallbackService;
import connector.ServiceCallback;
import connector.ServiceSession;
import json.JsonArrayWrapper;
import json.JsonObjectWrapper;
import json.JsonWrapperException;
import remote.RemoteService;
import status.ServiceStatus;
import app.security.tamper.MalwareResultListener;
import tamper.TamperMonitor;
import app.security.tamper.TamperRuleParser;

/**
 * Singleton bridge to the com.ahnlab.v3mobileplus service. It connects, starts or stops checks,
 * and passes service callbacks on to the listener lists. Most methods read the static appContext,
 * so getInstance must have been called first.
 */
public final class GuardClient implements ServiceCallback {

	private static final int APP_KEY = -999;

	public int state = 0;
	public int delaySeconds = 0;
	public boolean pending = false;
	public int mode = 1;

	public ServiceSession session = null;

	public ArrayList<StatusListener> statusListeners = null;
	public ArrayList<ListCallback> resultListeners = null;
	public ArrayList<DebugLog> eventListeners = null;

	public ArrayList<StateListener> stateListeners = null;
	public ArrayList<ScanListener> scanListeners = null;
	public ArrayList<ApiCallBase> taskListeners = null;
	public ArrayList<MainController> notifyListeners = null;
	public ArrayList<SocketMessageType> reportListeners = null;
	public ArrayList<CheckListener> checkListeners = null;
	public ArrayList<MemoryListener> memoryListeners = null;
	public ArrayList<PlaybackController> updateListeners = null;

	public ArrayList<ActionListener> actionListeners = null;

	public int flags = 0;

	public final ConnectionState utils = new ConnectionState();

	public static GuardClient instance = null;

	public static Context appContext = null;

	public int resultFlags = 0;

	public boolean checkPending = false;
	/**
	 * Main-thread timeout. checkStatus posts a message delaySeconds later. If no success response
	 * has cleared pending by then, every state listener gets onError.
	 */
	public final Handler handler = new Handler(Looper.getMainLooper()) {

		@Override
		public final void handleMessage(Message msg) {

			if (delaySeconds > 0 && pending) {

				dispatchState(110);
				pending = false;
			}
		}
	};

	/**
	 * Every listener list starts empty and non-null. The session starts in mode 1 with no service
	 * bound.
	 */
	public GuardClient() {

		Bundle bundle = new Bundle();

		this.statusListeners = new ArrayList<>();
		this.resultListeners = new ArrayList<>();
		this.eventListeners = new ArrayList<>();
		this.stateListeners = new ArrayList<>();
		this.scanListeners = new ArrayList<>();
		this.taskListeners = new ArrayList<>();
		this.notifyListeners = new ArrayList<>();
		this.reportListeners = new ArrayList<>();
		this.checkListeners = new ArrayList<>();
		this.memoryListeners = new ArrayList<>();
		this.updateListeners = new ArrayList<>();
		this.actionListeners = new ArrayList<>();

		ServiceSession sessionManager = new ServiceSession();
		sessionManager.mode = 1;
		sessionManager.service = null;

		this.session = sessionManager;
	}

	/**
	 * Double-checked creation. Only the first caller's context is kept.
	 */
	public static GuardClient getInstance(Context context) {

		if (instance == null) {
			synchronized (GuardClient.class) {
				if (instance == null) {
					instance = new GuardClient();
					appContext = context;
				}
			}
		}
		return instance;
	}

	// A result is clean when it holds exactly one entry with no detection.
	public static Boolean isCleanResult(JsonArrayWrapper jArrayWrapper) {

		boolean cleanResult = false;
		int returnCode;
		int reasonCode;
		String description;
		int detectedType;

		ArrayList<Object> packageList = jArrayWrapper.values;
		try {
			// A missing key or a value of the wrong type throws inside the try, and the catch
			// turns it into false.
			if (packageList.isEmpty() || packageList.size() != 1) {
				return false;
			} else {
				JsonObjectWrapper jObjectWrapper = jArrayWrapper.getObject(0);

				returnCode = (Integer) jObjectWrapper.get("ret");
				reasonCode = (Integer) jObjectWrapper.get("reason");
				description = (String) jObjectWrapper.get("description");
				detectedType = (Integer) jObjectWrapper.get("detectedType");
				int ruleId = (Integer) jObjectWrapper.get("ruleid");

				// All five fields must be zero or empty. For example, ret 0 with ruleid 100000 is
				// still not clean.
				if (returnCode != 0 || !description.isEmpty() || reasonCode != 0 || detectedType != 0 || ruleId != 0) {
					return false;
				} else {
					cleanResult = true;
				}
			}
		} catch (Exception e) {
			return false;
		}
		return cleanResult;
	}

	// Checks that V3 Mobile Plus is signed with the expected certificate and its memory map is intact.
	@SuppressLint("PackageManagerGetSignatures")
	public final synchronized int verifySignature() {

		try {
			Signature[] appSignatures;

			// From API 28 the signers come from signingInfo. Older releases read the signatures
			// field.
			if (Build.VERSION.SDK_INT >= 28) {
				PackageInfo signingInfo = appContext.getPackageManager().getPackageInfo("com.ahnlab.v3mobileplus",
						PackageManager.GET_SIGNING_CERTIFICATES);

				if (null != signingInfo) {
					appSignatures = signingInfo.signingInfo.getApkContentsSigners();
				} else {
					return 202;
				}
			} else {
				PackageInfo signingInfo = appContext.getPackageManager().getPackageInfo("com.ahnlab.v3mobileplus",
						PackageManager.GET_SIGNATURES);

				if (null != signingInfo) {
					appSignatures = signingInfo.signatures;
				} else {
					return 202;
				}
			}

			// Exactly one signer is accepted. Any other count returns 203 before any comparison.
			if (1 != appSignatures.length) {
				return 203;
			}

			// The memory-map check runs before the certificate compare. A result of 1 returns 204,
			// and an exception from the check is ignored.
			MemoryCheckManager memoryCheckManager = MemoryCheckManager.a();
			try {
				if (memoryCheckManager.nativeCheckBaseMemoryMap() == 1) {
					return 204;
				}
			} catch (Exception e) {
			}

			for (int i = 0; i < appSignatures.length; i++) {
				if (appSignatures[i].toCharsString().equals("3082019b30820104a00302010202044b84b93a300d06092a864886f70d01010505003011310f300d0603550403130641686e4c61623020170d3130303232343035323933305a180f32303630303231323035323933305a3011310f300d0603550403130641686e4c616230819f300d06092a864886f70d010101050003818d0030818902818100ea026802bd244414697938a78ab685223204cc216bf698619f2428e14e5b3d0de8658d0cd6807480455131a3017718bd0318d59c47edda6b41feaaddb87c8803330640ae87bdf3d521aa3c7c065cdd049d4fa2b76c6047fd3ae7cacebf953bbb1a4e39ab1cace6e5d66d30a49396ca7d3a5e83402054a43b404f7b64060468e70203010001300d06092a864886f70d010105050003818100e0fddd199b6a32462cb12b69c6e10c0fc3fe19629bf6d0d0edc2d25aacc06cd08e1397c241b52be68ba24e02ad2efab799dc919d6dc1c9303d5850dab346a4b254f5692c9a5165c74d599974d895baf88b0de1b9da9309546bf762bc420bca74e8e2dc2087f01a389a03e2916cf2504b3427facf2a1bb4add493324b51dd5192")) {
					return 0;
				}
			}
			// Return codes: 0 match, 201 lookup threw (for example, package not installed), 202 no
			// package info, 203 signer count or certificate mismatch, 204 memory-map check failed.
			return 203;
		} catch (Exception e) {
			return 201;
		}
	}

	/**
	 * Connects to the service and starts the requested mode. The return value is 0 on success or a
	 * numeric status code.
	 */
	public final int checkStatus(int status) {

		PackageManager pm = appContext.getPackageManager();
		boolean isPkgInfo = true;
		try {
			// Only presence matters here. NameNotFoundException leads to 101.
			pm.getPackageInfo("com.ahnlab.v3mobileplus", 16384);
		} catch (PackageManager.NameNotFoundException ne) {
			isPkgInfo = false;
		}

		if (!isPkgInfo) {
			return 101; // V3 Mobile Plus is not installed
		}

		// Mode 4 never connects here. It returns 114 when the installed versionCode exceeds 1964,
		// and 112 otherwise.
		if (status == 4) {
			try {
				PackageInfo packageInfo = appContext.getPackageManager().getPackageInfo("com.ahnlab.v3mobileplus",
						PackageManager.GET_META_DATA);
				if (packageInfo != null && packageInfo.versionCode > 1964) {
					return 114;
				}
			} catch (Exception e) {
			}
			return 112;
		} else if (status == 5) {
			try {
				PackageInfo packageInfo = appContext.getPackageManager().getPackageInfo("com.ahnlab.v3mobileplus",
						PackageManager.GET_META_DATA);
				// Mode 5 needs a versionCode above 2487.
				if (packageInfo == null || packageInfo.versionCode <= 2487) {
					return 112;
				}
			} catch (Exception e) {
				return 112;
			}
		} else {
			// For modes other than 4 and 5 the timeout is switched off, so it is never armed
			// below.
			this.delaySeconds = 0;
		}

		Context appContext = GuardClient.appContext;

		PackageManager pm2 = appContext.getPackageManager();
		boolean isPkgInfo2 = true;
		try {
			pm2.getPackageInfo("com.ahnlab.v3mobileplus", 16384);
		} catch (PackageManager.NameNotFoundException ne) {
			isPkgInfo2 = false;
		}

		if (!isPkgInfo2) {
			return 101; // V3 Mobile Plus is not installed
		}

		// If the service is not running, its web interface activity is launched to start it. The
		// legacy component is tried first, then the other path, and failure of both is ignored.
		if (!(ServiceStatus.isRunning(GuardClient.appContext))) {
			try {
				Intent mIntent = new Intent();
				ComponentName mCmp = new ComponentName("com.ahnlab.v3mobileplus", "com.ahnlab.v3mobileplus.interfaces.legacywebinterface.WebInterfaceActivity");
				mIntent.setComponent(mCmp);
				mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				GuardClient.appContext.startActivity(mIntent);
			} catch (Exception e) {
				try {
					Intent mIntent = new Intent();
					ComponentName mCmp = new ComponentName("com.ahnlab.v3mobileplus", "com.ahnlab.v3mobileplus.interfaces.interface.WebInterfaceActivity");
					mIntent.setComponent(mCmp);
					mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					GuardClient.appContext.startActivity(mIntent);
				} catch (Exception e0) { }
			}
		}

		this.mode = status;

		if (this.delaySeconds > 0) {

			this.pending = true;
			// The delay is given in milliseconds, so a delaySeconds of 5 posts after 5000 ms. A
			// successful onResponse removes the message.
			this.handler.sendEmptyMessageDelayed(0, this.delaySeconds * 1000);
		}

		Context serviceContext = appContext;
		ServiceSession sessionManager = this.session;
		// A fresh binding is created when none exists or the previous attempt fell back (mode 2).
		if (sessionManager.service == null || sessionManager.mode == 2) {
			sessionManager.service = new NetworkConfig(serviceContext);
			sessionManager.mode = 1;
		}
		NetworkConfig netManager = (NetworkConfig) sessionManager.service;

		int connectResult;

		IInterface serviceInterface = netManager.serviceInterface;
		// A live binder is reused without reconnecting.
		if (serviceInterface != null && serviceInterface.asBinder().isBinderAlive()) {
			connectResult = 0;
		} else {

			Context context = netManager.context;
			int result = netManager.connect(context);
			// While connect keeps returning 103, the service activity is launched and connect is
			// retried. This gives at most three retries after the first attempt.
			if (result == 103) {

				// Wake the V3 service and retry binding up to three times.
				int count = 0;
				do {
					try {
						Intent intent = new Intent();
						ComponentName mCmp = new ComponentName("com.ahnlab.v3mobileplus", "com.ahnlab.v3mobileplus.interfaces.legacywebinterface.WebInterfaceActivity");
						intent.setComponent(mCmp);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(intent);
					} catch (Exception e) {
						try {
							Intent intent = new Intent();
							ComponentName mCmp = new ComponentName("com.ahnlab.v3mobileplus", "com.ahnlab.v3mobileplus.interfaces.interface.WebInterfaceActivity");
							intent.setComponent(mCmp);
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							context.startActivity(intent);
						} catch (Exception e0) { }
					}
					count++;

					result = netManager.connect(context);
					if (result != 103) break;
					else if (count >= 3) break;
				} while (true);

			}
			connectResult = result;
		}

		// If the result is still 103, the session switches to FallbackService (mode 2). If the
		// service process is running, the connection counts as successful.
		if (connectResult == 103) {
			sessionManager.mode = 2;
			sessionManager.service = new FallbackService(serviceContext);
			if (ServiceStatus.isRunning(serviceContext))
				connectResult = 0;
		}
		// Only modes 1, 4 and 5 register this object for callbacks.
		if (status == 1 || status == 4 || status == 5) {
			RemoteService service = sessionManager.getService(GuardClient.appContext);
			service.setCallback(this);
		}

		// A failure while the service is not running is reported as 107. Other failure codes are
		// returned unchanged. If a timeout is armed, state listeners are also notified at once.
		if (connectResult != 0 && !(ServiceStatus.isRunning(GuardClient.appContext))) {
			if (this.delaySeconds > 0) {
				this.dispatchState(107);
			}
			connectResult = 107;
			return connectResult;
		}
		if (connectResult != 0) {
			if (this.delaySeconds > 0) {
				this.dispatchState(connectResult);
			}
			return connectResult;
		}

		// The caller is identified by this app's package name. onResponse and onScanReport drop
		// callbacks addressed to any other package.
		sessionManager.getService(GuardClient.appContext).initialize(status, GuardClient.appContext, "XXXX-XXXX-XXXX-XXXX-XXXX", GuardClient.appContext.getPackageName());
		if (status != 1) {
			if (status == 2) {
				// Mode 2 stops the service. The result stays 103 if any step throws, and the
				// binding is still released in the catch.
				int stopResult = 103;
				try {
					this.state = 3;
					sessionManager.getService(GuardClient.appContext).shutdown();
					boolean supportsOption;
					try {
						PackageInfo packageInfo = appContext.getPackageManager().getPackageInfo("com.ahnlab.v3mobileplus",
								PackageManager.GET_META_DATA);
						supportsOption = packageInfo != null && packageInfo.versionCode > 2031;
					} catch (Exception e) {
						supportsOption = false;
					}
					// setOption is only called when versionCode exceeds 2031.
					if (supportsOption) {
						this.session.getService(GuardClient.appContext).setOption(APP_KEY);
					}
					this.resultFlags = 0;

					RemoteService service = sessionManager.service;
					if (service != null) {
						service.close();
						sessionManager.mode = 1;
					}
					sessionManager.service = null;
					stopResult = connectResult;
				} catch (Exception e) {
					RemoteService service = sessionManager.service;
					if (service != null) {
						service.close();
						sessionManager.mode = 1;
					}
					sessionManager.service = null;
				}

				this.checkPending = false;
				return stopResult;
			}
			// Modes other than 1, 4 and 5 return after initialize without touching the SecureView
			// config or state.
			if (status != 4 && status != 5) {
				return connectResult;
			}
		}

		// getInstance must come before resetState, because resetState reads the context stored
		// there.
		GuardManager.getInstance(GuardClient.appContext);
		GuardManager.resetState();
		// A state of 2 is kept. Any other value becomes 1.
		if (this.state != 2) {
			this.state = 1;
		}
		return connectResult;
	}

	public final void dispatchState(int state) {

		if (this.stateListeners != null && this.stateListeners.size() > 0) {
			for (StateListener listener : GuardClient.this.stateListeners) {
				listener.onError();
			}
		}
	}

	/**
	 * Responses for another package are ignored. On code 0, status listeners get onReset. Before
	 * each state listener's onSuccess, the pending timeout is cancelled.
	 */
	public final void onResponse(int responseCode, String subject, String context2) {

		if (!context2.equals(appContext.getPackageName()))
			return;

		if (responseCode == 0) {
			if (statusListeners != null) {
				if (statusListeners.size() > 0) {
					for (StatusListener statusListener : this.statusListeners) {
						statusListener.onReset();
					}
				}
			}
			if (stateListeners != null) {
				if (stateListeners.size() > 0) {
					for (StateListener stateListener : this.stateListeners) {
						this.pending = false;
						this.handler.removeCallbacksAndMessages(null);
						stateListener.onSuccess();
					}
				}
			}
		} else {
			// A failure payload whose "RA" is "N" schedules RemoveGuardTask on the main thread. A
			// malformed payload or non-string RA is swallowed, and listeners are still told of the
			// failure.
			if (subject != null && !subject.isEmpty()) {
				try {
					JsonObjectWrapper jObject = new JsonObjectWrapper(subject);
					Object obj = jObject.get("RA");
					if ((obj instanceof String)) {
						String signExpire = (String) obj;
						if (signExpire.equals("N")) {
							Handler handler = new Handler(Looper.getMainLooper());
							handler.post(new RemoveGuardTask());
						}
					}
					else {
						throw JsonObjectWrapper.typeMismatch("RA", "string", obj);
					}
				} catch (Exception je) {
				}
			}
			if (statusListeners != null) {
				if (statusListeners.size() > 0) {
					for (StatusListener statusListener : this.statusListeners) {
						statusListener.onFailure(responseCode);
					}
				}
			}
			if (stateListeners != null) {
				if (stateListeners.size() > 0) {
					for (StateListener stateListener : this.stateListeners) {
						stateListener.onFailure();
					}
				}
			}
		}
	}

	@Override
	public final void onScanReport(String packageName, int returnCode, int errorCode, String errorMessage) {

		if (!packageName.equals(appContext.getPackageName())) return;

		// A positive error code skips parsing. Each scan listener gets an empty string with flag
		// 1.
		if (errorCode > 0) {
			if (this.scanListeners != null && this.scanListeners.size() > 0) {
				for (ScanListener scanListener : this.scanListeners) {
					scanListener.onScanResult("", 1, returnCode);
				}
			}
		} else {
			JsonObjectWrapper jObject;
			// A JsonWrapperException anywhere in this block drops the report without calling any
			// listener.
			try {
				jObject = new JsonObjectWrapper(errorMessage);
				String autoTask = jObject.get("auth").toString();
				String packages = jObject.get("root").toString();

				jObject.get("root");

				// checkPending is set by startProtection. Only then is the market host entry
				// filtered out.
				if (this.checkPending) {
					packages = filterMarketEntries(packages);
				}

				if (autoTask != null && !autoTask.isEmpty()) {
					int autoTaskStatus;
					try {
						autoTaskStatus = Integer.parseInt(autoTask);
					}
					catch(Exception e) {
						// A non-numeric auth value becomes 0 and therefore goes to token
						// verification.
						autoTaskStatus = 0;
					}
					// A negative auth value skips token verification. Bit 0 of resultFlags is set
					// when the signature check fails. It is ORed in, so it is never cleared on
					// this path.
					if (autoTaskStatus < 0) {
						this.resultFlags |= (verifySignature() == 0 ? 0 : 1);
						if (this.scanListeners != null && this.scanListeners.size() > 0) {
							for (ScanListener listener : this.scanListeners) {
								// With flag bit 16 set, detection types below 8 other than 0 are
								// reported unchanged. Any other type is replaced by
								// DebuggerManager's output for the payload.
								if ((flags & 16) == 16) {
									if (!packages.isEmpty()) {
										jObject = new JsonObjectWrapper(packages);
										int detectedType = (Integer) jObject.get("detectedType");
										if (detectedType < 8 && detectedType != 0) {
											listener.onScanResult(packages, this.resultFlags, returnCode);
										} else {
											int resultFlag = resultFlags;
											DebuggerManager debuggerManager = DebuggerManager.c();
											listener.onScanResult(debuggerManager.b(packages), resultFlag, returnCode);
										}
									} else {
										listener.onScanResult(packages, resultFlags, returnCode);
									}
								} else {
									listener.onScanResult(packages, resultFlags, returnCode);
								}
							}
						}
					} else {
						// Verify the auth token in the background before reporting.
						AuthVerifier verifier = new AuthVerifier();
						final String reportedPackages = packages;
						AuthVerifier.ResultCallback callback = new AuthVerifier.ResultCallback() {
							@Override
							public final void onResult(String resultCode) {
								int status;
								// Mapping: -2004, -2008, -2009 and -2011 set the flags to 1. -2
								// and -4 are stored as they are. "0" resets the flags to the
								// signature result alone. Any other code ORs the signature result
								// into the previous flags.
								if (resultCode.equals("-2004")
										|| resultCode.equals("-2008")
										|| resultCode.equals("-2009")
										|| resultCode.equals("-2011")) {
									status = 1;
								} else if (resultCode.equals("-2")) {
									status = -2;
								} else if (resultCode.equals("-4")) {
									status = -4;
								} else if (resultCode.equals("0")) {
									status = verifySignature() == 0 ? 0 : 1;
								} else {
									int previousFlags = resultFlags;
									status = (verifySignature() == 0 ? 0 : 1) | previousFlags;
								}

								resultFlags = status;

								if (scanListeners != null && scanListeners.size() > 0) {
									for (ScanListener listener : scanListeners) {
										if ((flags & 16) == 16) {
											if (!reportedPackages.isEmpty()) {
												int detectedType = (Integer) new JsonObjectWrapper(reportedPackages).get("detectedType");
												if (detectedType < 8 && detectedType != 0) {
													listener.onScanResult(reportedPackages, resultFlags, returnCode);
												} else {
													int resultFlag = resultFlags;
													DebuggerManager debuggerManager = DebuggerManager.c();
													listener.onScanResult(debuggerManager.b(reportedPackages), resultFlag, returnCode);
												}
											} else {
												listener.onScanResult(reportedPackages, resultFlags, returnCode);
											}
										} else {
											listener.onScanResult(reportedPackages, resultFlags, returnCode);
										}
									}
								}
							}
						};
						// Verification is handed to a new thread instead of running on the
						// caller's.
						Thread thread = new Thread(new NativeJavaHook2(verifier, autoTask, callback));
						thread.start();
					}
				} else {
					// An empty auth value is treated like a negative one, with no token check.
					this.resultFlags |= (verifySignature() == 0 ? 0 : 1);
					if (this.scanListeners != null && this.scanListeners.size() > 0) {
						for (ScanListener listener : this.scanListeners) {
							if ((flags & 16) == 16) {
								if (!packages.isEmpty()) {
									jObject = new JsonObjectWrapper(packages);
									int detectedType = (Integer) jObject.get("detectedType");
									if (detectedType < 8 && detectedType != 0) {
										listener.onScanResult(packages, this.resultFlags, returnCode);
									} else {
										int resultFlag = resultFlags;
										DebuggerManager debuggerManager = DebuggerManager.c();
										listener.onScanResult(debuggerManager.b(packages), resultFlag, returnCode);
									}
								} else {
									listener.onScanResult(packages, resultFlags, returnCode);
								}
							} else {
								listener.onScanResult(packages, resultFlags, returnCode);
							}
						}
					}
				}
			} catch (JsonWrapperException e) {}
		}
		return;
	}

	/**
	 * Acts only when mode is not 1 or state is 2. Signal 2 clears both flag fields and releases
	 * the binding. Any other signal only cancels the pending timeout.
	 */
	public final void disconnect(int signal) {
		if (this.mode != 1 || this.state == 2) {
			if (signal == 2) {
				this.resultFlags = 0;
				this.flags = 0;

				ServiceSession mClient = this.session;
				RemoteService service = mClient.service;
				if (service != null) {
					service.close();
					mClient.mode = 1;
				}
				mClient.service = null;
			} else {
				this.handler.removeCallbacksAndMessages(null);
			}
		}
	}

	public final void notifyEvent(String packageId) {

		if (this.eventListeners != null && this.eventListeners.size() > 0) {
			for (DebugLog eventListener : this.eventListeners) {
				if (eventListener != null) {
					eventListener.onEvent();
				}
			}
		}
	}

	/**
	 * Null entries in the listener list are skipped.
	 */
	public final void fire(ArrayList messages) {

		if (this.resultListeners != null && this.resultListeners.size() > 0) {
			for (ListCallback resultListener : GuardClient.this.resultListeners) {
				if (resultListener != null) {
					resultListener.onListReceived(messages);
				}
			}
		}
	}

	/**
	 * Runs checkStatus under this object's lock, so it cannot overlap the other synchronized
	 * methods.
	 */
	public final synchronized int queryStatus(int status) {

		return this.checkStatus(status);
	}

	/**
	 * Needs a versionCode above 1964, otherwise returns 112.
	 */
	public final synchronized int startProtection() {

		try {
			PackageInfo packageInfo = appContext.getPackageManager().getPackageInfo("com.ahnlab.v3mobileplus",
					PackageManager.GET_META_DATA);
			if (packageInfo == null) {
				return 112;
			}
			if (packageInfo.versionCode <= 1964) {
				return 112;
			}
		} catch (Exception e) {
			return 112;
		}
		// 1079 includes bit 16 (1079 & 16 == 16), so later scan reports take the debugger-report
		// path.
		this.flags = 1079;
		this.checkPending = true;

		RemoteService service = this.session.getService(appContext);
		String packageName = appContext.getPackageName();

		// The service's result is returned as it is.
		int result = service.requestCheck(55, packageName);

		return result;
	}

	public final synchronized void addResultListener(MalwareResultListener resultListener) {

		// Null listeners are not added. Duplicates are.
		if (this.resultListeners != null && resultListener != null) {
			this.resultListeners.add(resultListener);
		}
	}

	public final synchronized void removeResultListener(MalwareResultListener resultListener) {

		if (this.resultListeners != null) {
			if (this.resultListeners.contains(resultListener)) {
				this.resultListeners.remove(resultListener);
			}
		}
	}

	// Drops the market TeamViewer host from a detection result with rule id 100000.
	public static String filterMarketEntries(String json) {

		// Null or empty input is returned unchanged.
		if (json != null && !json.isEmpty()) {
			JsonObjectWrapper jObject = new JsonObjectWrapper(json);
			String detectedPackages = jObject.get("description").toString();
			String packageCount = jObject.get("ruleid").toString();

			// A non-numeric ruleid throws NumberFormatException to the caller.
			boolean found = Integer.parseInt(packageCount) == 100000;

			if (!found) {
				return json;
			} else {
				if (detectedPackages.contains("com.teamviewer.host.market")) {
					String[] tokens = detectedPackages.split(";");
					StringBuilder builder = new StringBuilder();
					// When that package is the only entry, the whole result becomes a clean one:
					// all fields 0 and an empty description, which isCleanResult accepts.
					if (tokens.length == 1) {
						JsonObjectWrapper emptyJson = new JsonObjectWrapper();
						emptyJson.put(0, "detectedType");
						emptyJson.put(0, "reason");
						emptyJson.put(0, "ruleid");
						emptyJson.put("", "description");
						emptyJson.put(0, "ret");
						json = emptyJson.toString();
					} else {
						// The other ';'-separated entries are kept in order. For example,
						// "a;<market>;b" becomes "a;b".
						for (String token : tokens) {
							if (!token.equals("com.teamviewer.host.market")) {
								if (builder.length() != 0) {
									builder.append(";");
								}
								builder.append(token);
							}
						}

						jObject.map.remove(detectedPackages);
						jObject.put(builder.toString(), "description");
						json = jObject.toString();
					}
				}
			}
		}
		return json;
	}

	public final synchronized void removeStatusListener(TamperMonitor.ClientEventListener listener) {

		if (this.statusListeners != null) {
			if (this.statusListeners.contains(listener)) {
				this.statusListeners.remove(listener);
			}
		}
	}

	public final synchronized void removeScanListener(TamperRuleParser scanListener) {

		if (this.scanListeners != null) {
			if (this.scanListeners.contains(scanListener)) {
				this.scanListeners.remove(scanListener);
			}
		}
	}
}
