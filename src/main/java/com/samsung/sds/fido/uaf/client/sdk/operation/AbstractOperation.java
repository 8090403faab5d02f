/*
 * Builds and launches the FIDO client intent shared by all UAF operations, then turns the reply
 * into OperationCallback calls. The constructors chain so that each one adds to the intent: first
 * the action, type, component and UAFIntentType, then message, then responseCode or
 * channelBindings. execute starts the client activity for a result, and the host later passes the
 * reply to setResult, which checks it with getErrorCode and then calls the subclass's
 * handleSuccess or reports an error. executeForCallback instead hands the intent to an
 * OxygenBridge, which reports back through the OxygenBridgeCallback methods. The Activity
 * constructors set mActivity for execute; the Context constructors set mContext for
 * executeForCallback.
 */
package com.samsung.sds.fido.uaf.client.sdk.operation;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Bundle;

import java.util.Set;

import com.samsung.sds.fido.uaf.client.OxygenBridge;
import com.samsung.sds.fido.uaf.client.OxygenBridgeCallback;
import com.samsung.sds.fido.uaf.client.common.Log;
import com.samsung.sds.fido.uaf.message.protocol.UafMessage;

abstract class AbstractOperation implements Operation, OxygenBridgeCallback {

	private Activity mActivity;
	private Intent mIntent;
	private OperationCallback mOperationCallback = null;
	private int mRequestCode;
	private Context mContext;
	
	private final static String sClientIntentAction = "org.fidoalliance.intent.FIDO_OPERATION";
	private final static String sClientIntentType = "application/fido.uaf_client+json";

	private final static String sSdsClientPackageName = "com.samsung.sds.fido.uaf.client";
	private final static String sSecClientPackageName = "com.sec.android.fido.uaf.client";
	private final static String sClientClassName = ".OxygenActivity";
	/**
	 * Static, so it is shared by all operations and rewritten by every constructor. getErrorCode
	 * compares replies against the value that was set last.
	 */
	private static ComponentName sClientComponentName;

	AbstractOperation(Activity activity, String uafIntentType) {
		// mActivity must be assigned before getClientComponentName, which reads it to reach the
		// PackageManager.
		mActivity = activity;
		sClientComponentName = getClientComponentName();

		mIntent = new Intent(sClientIntentAction);
		mIntent.setType(sClientIntentType);
		mIntent.setComponent(sClientComponentName);
		mIntent.putExtra("UAFIntentType", uafIntentType);
	}
	
	AbstractOperation(
            Activity activity
            , String uafIntentType
            , UafMessage message
            ) {
		this(activity, uafIntentType);

		mIntent.putExtra("message", message.toJson());
	}

	AbstractOperation(
            Activity activity
            , String uafIntentType
            , UafMessage message
            , int responseCode
            ) {
		this(activity, uafIntentType, message);
		// The code travels as a short, so values outside -32768 to 32767 wrap around; for example,
		// 70000 arrives as 4464.
		mIntent.putExtra("responseCode", (short) responseCode);
	}

	AbstractOperation(
            Activity activity
            , String uafIntentType
            , UafMessage message
            , String channelBindings
            ) {
		this(activity, uafIntentType, message);

		mIntent.putExtra("channelBindings", channelBindings);
	}

	AbstractOperation(Context context, String uafIntentType) {
        // mContext is assigned first for the same reason that mActivity is in the Activity
        // constructor.
        mContext = context;
        sClientComponentName = getClientComponentName();
        mIntent = new Intent(sClientIntentAction);
        mIntent.setType(sClientIntentType);
        mIntent.setComponent(sClientComponentName);
        mIntent.putExtra("UAFIntentType", uafIntentType);
    }
    
	AbstractOperation(
            Context context
            , String uafIntentType
            , UafMessage message
            ) {
        this(context, uafIntentType);

        mIntent.putExtra("message", message.toJson());
    }

    AbstractOperation(
            Context context
            , String uafIntentType
            , UafMessage message
            , int responseCode
            ) {
        this(context, uafIntentType, message);
        mIntent.putExtra("responseCode", (short) responseCode);
    }

    AbstractOperation(
            Context context
            , String uafIntentType
            , UafMessage message
            , String channelBindings
            ) {
        this(context, uafIntentType, message);

        mIntent.putExtra("channelBindings", channelBindings);
    }


	/**
	 * Uses sSecClientPackageName when that package is installed and falls back to
	 * sSdsClientPackageName otherwise. The class name is the package name plus .OxygenActivity.
	 * With neither an activity nor a context set, the fallback is used without any lookup.
	 */
	private ComponentName getClientComponentName() {

		String pkgName = sSdsClientPackageName;

		Context ctx = mActivity != null ? mActivity : mContext;
		if (ctx != null) {
			PackageManager pm = ctx.getPackageManager();
			try {
				ApplicationInfo appInfo = pm.getApplicationInfo(sSecClientPackageName, 0);
				pkgName = appInfo.packageName;
			} catch (NameNotFoundException e) {
				Log.d(getTag(), e.getMessage());
				pkgName = sSdsClientPackageName;
			}
		}

		return new ComponentName(pkgName, pkgName + sClientClassName);
	}
	
	/**
	 * Returns 0xff (255) when the intent is null, when its UAFIntentType differs from the result
	 * type this subclass expects, or when its componentName extra does not equal the string form
	 * of sClientComponentName. Otherwise it returns the errorCode extra, which is also 0xff if
	 * absent. setResult treats only 0 as success.
	 */
	private short getErrorCode(Intent data) {
		String iUafIntentType = null;
		String iComponentName = null;
		
		if (data == null) {
			Log.d(getTag(), "Intent data is null");
			return (short) 0xff;
		} else {
			iUafIntentType = data.getStringExtra("UAFIntentType");
	
			if (iUafIntentType == null || !iUafIntentType.equals(getUafIntentType())) {
				Log.d(getTag(), "UafIntentType is null, non-supported intentType or not same intent type with request.");
				return (short) 0xff;
			}
		}
		
		iComponentName = data.getStringExtra("componentName");

		if (iComponentName == null || !iComponentName.equals(sClientComponentName.toString())) {
			Log.d(getTag(), "Component name is not sds fido client.");
			return (short) 0xff;
		}
		
		return data.getShortExtra("errorCode", (short) 0xff);
	}
	
	@Override
	public boolean execute() {
		return startActivityForResult();
	}

	@Override
	public boolean executeForCallback() {
		// Uses mContext, which only the Context constructors set. Results come back through
		// onClientOperationCompleted and onClientOperationFailed. It returns true whatever the
		// bridge does.
		OxygenBridge bridge = new OxygenBridge(mContext, mIntent, this);
		bridge.execute();
		return true;
	}

	/**
	 * Writes each non-null extra as a "key: value" line for the logs. A null intent or bundle
	 * gives an empty string, and any exception while reading gives a fixed failure text.
	 */
	protected String getExtrasString(Intent intent) {
        if (intent == null) {
            Log.v(getTag(), "intent is null");
            return ""; //$NON-NLS-1$
        }

        String result = ""; //$NON-NLS-1$

        try {
            Bundle b = intent.getExtras();

            if (b == null) {
                return ""; //$NON-NLS-1$
            }

            Set<String> keySet = b.keySet();

            for (String key : keySet) {
                Object value = b.get(key);

                if (value != null) {
                    result += key + ": " + value.toString() + "\n"; //$NON-NLS-1$ //$NON-NLS-2$
                }
            }
        } catch (Exception e) {
            Log.w(getTag(), "Message: " + e.getMessage()); //$NON-NLS-1$
            result = "Intend dump failure"; //$NON-NLS-1$
        }

        return result;
    }

	protected abstract String getTag();
	
	/**
	 * Subclasses that receive replies through setResult must override this and handleSuccess; the
	 * base versions throw UnsupportedOperationException.
	 */
	protected String getUafIntentType() {
		throw new UnsupportedOperationException();
	}

	protected void handleSuccess(Intent data) {
		throw new UnsupportedOperationException();
	}

	protected void invokeOnComplete(String message) {
		mOperationCallback.onComplete(message);
	}

	protected void invokeOnError(short errorCode, int status) {
		mOperationCallback.onError(errorCode, status);
	}

	@Override
	public void onClientOperationCompleted(String message) {
		invokeOnComplete(message);
	}

	@Override
	public void onClientOperationFailed(short statusCode, int underlyingStatus) {
		invokeOnError(statusCode, underlyingStatus);
	}

	protected void setCallback(OperationCallback cb) {
		this.mOperationCallback = cb;
	}

	@Override
	public Operation setOrigin(String origin) {
		mIntent.putExtra("origin", origin);

		return this;
	}

	@Override
	public Operation setRequestCode(int requestCode) {
		this.mRequestCode = requestCode;
		return this;
	}

	@Override
	public void setResult(int requestCode, int resultCode, Intent data) {

		// requestCode is only logged here; matching it is up to the caller.
		Log.v(getTag(),
		        "setResult requestCode: " + requestCode + ", resultCode: " + resultCode + ", IntentData:\n" + getExtrasString(data)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		
		short errorCode = getErrorCode(data);

		// Success needs both errorCode 0 and RESULT_OK. For example, RESULT_CANCELED with
		// errorCode 0 still goes to invokeOnError(0, status), where status is the
		// nexsignStatusCode extra, or 0 when data is null or the extra is absent.
		if (errorCode == 0x00 && Activity.RESULT_OK == resultCode) {
			handleSuccess(data);
			
		} else {
			invokeOnError(errorCode, data != null ? data.getIntExtra("nexsignStatusCode", 0x00) : 0x00);
			
		}
	}

	/**
	 * For operations that expect no reply. It returns false instead of throwing when no activity
	 * can handle the intent.
	 */
	protected boolean startActivity() {
		Log.v(getTag(), "startActivity IntentData:\n" + getExtrasString(mIntent)); //$NON-NLS-1$

		try {
			mActivity.startActivity(mIntent);
			return true;
		} catch (ActivityNotFoundException e) {
			Log.e(getTag(), "There is no available FIDO client on this system.");
			return false;
		}
	}

	/**
	 * The reply arrives in the host's onActivityResult under mRequestCode; it returns false when
	 * no FIDO client activity exists.
	 */
	protected boolean startActivityForResult() {
		Log.v(getTag(), "startActivityForResult IntentData:\n" + getExtrasString(mIntent)); //$NON-NLS-1$

		try {
			mActivity.startActivityForResult(mIntent, mRequestCode);
			return true;
		} catch (ActivityNotFoundException e) {
			Log.e(getTag(), "There is no available FIDO client on this system.");
			return false;
		}
	}

	

}
