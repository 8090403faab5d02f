/*
 * Runs FIDO UAF client operations for clients bound to this Android service. execute turns an
 * operation name into a numeric type, asks OperationFactory for the matching callback and calls
 * its process method. Bound clients reach the instance through LocalBinder, which onBind returns.
 * onDestroy releases the session and authenticator state reached through getInstance; the other
 * lifecycle overrides only log and defer to Service.
 */
package com.samsung.sds.fido.uaf.client;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.samsung.sds.fido.uaf.client.authenticator.DefaultAuthenticatorInfo;
import com.samsung.sds.fido.uaf.client.operation.ClientOperationCallback;
import com.samsung.sds.fido.uaf.client.operation.ClientOperationRequest;
import com.samsung.sds.fido.uaf.client.operation.OperationFactory;
import com.samsung.sds.fido.uaf.client.common.Log;
import com.samsung.sds.fido.uaf.client.session.SessionManager;

public class OxygenService extends Service {

	private static final String TAG = OxygenService.class.getSimpleName();

	/**
	 * getService has package access, so only classes in this package can get the service from the
	 * binder.
	 */
	public class LocalBinder extends Binder {
		OxygenService getService() {
			return OxygenService.this;
		}
	}

	// Binder given to clients
	private final IBinder mBinder = new LocalBinder();

	public void execute(String operation, ClientOperationRequest clientOperationRequest) {
		// Map the UAF intent type to its numeric id
		int type;
		// A null operation throws NullPointerException in this string switch; any unlisted name
		// becomes -1 and is logged and ignored below.
		switch (operation) {
			case "DISCOVER":
				type = 0;
				break;
			case "CHECK_POLICY":
				type = 1;
				break;
			case "UAF_OPERATION":
				type = 2;
				break;
			case "UAF_OPERATION_COMPLETION_STATUS":
				type = 3;
				break;
			default:
				type = -1;
				break;
		}

		final ClientOperationCallback callback;
		// Example: "CHECK_POLICY" gives 1 and so createCheckPolicy, while -1 returns before any
		// callback exists.
		switch (type) {
			case 0:
				callback = OperationFactory.createDiscover(clientOperationRequest);
				break;
			case 1:
				callback = OperationFactory.createCheckPolicy(clientOperationRequest);
				break;
			case 2:
				callback = OperationFactory.createUafOperation(clientOperationRequest);
				break;
			case 3:
				callback = OperationFactory.createCompletionStatus(clientOperationRequest);
				break;
			default:
				Log.w(TAG, "Unsupported UAF Intent Type: " + operation);
				return;
		}
		// callback is definitely assigned here, since the default branch returns.
		callback.process();
	}

	/**
	 * Returns the binder that gives bound clients access to this service.
	 */
	@Override
	public IBinder onBind(Intent intent) {
		Log.v(TAG, "Enter onBind(" + intent + ")");
		return mBinder;
	}

	@Override
	public void onCreate() {
		Log.v(TAG, "Enter onCreate()");
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		Log.v(TAG, "Enter onDestroy()");
		super.onDestroy();

		// Releases the state held by the shared getInstance objects when the service is destroyed.
		SessionManager.getInstance().release();
		DefaultAuthenticatorInfo.getInstance().release();
	}

	@Override
	public void onRebind(Intent intent) {
		Log.v(TAG, "Enter onRebind(" + intent + ")");
		super.onRebind(intent);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Log.v(TAG, "Enter onStartCommand(" + intent + ", " + flags + ", " + startId + ")");
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public boolean onUnbind(Intent intent) {
		Log.v(TAG, "Enter onUnbind(" + intent + ")");
		return super.onUnbind(intent);
	}

}
