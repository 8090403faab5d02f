/*
 * Runs one UAF client request inside a transparent activity with no title bar. onCreate reads the
 * UAFIntentType extra, then starts and binds OxygenService. Once the service is connected,
 * runService hands it a ClientOperationRequest built from the launching intent's extras, on a
 * background thread. The service calls back through the OxygenResponder methods: sendAsmRequest
 * and showAuthenticatorSelector launch child activities, and their results come back in
 * onActivityResult, which passes them to the stored AsmOperationCallback or
 * ClientOperationCallback. The flow ends in sendProtocolResponse with RESULT_OK or in
 * sendErrorCode with RESULT_CANCELED; both paths set the result intent and call finish, and
 * onDestroy then unbinds the service.
 */
package com.samsung.sds.fido.uaf.client;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.Window;

import com.google.common.base.Preconditions;

import com.samsung.sds.fido.uaf.client.asm.callback.AsmOperationCallback;
import com.samsung.sds.fido.uaf.client.operation.ClientOperationCallback;
import com.samsung.sds.fido.uaf.client.operation.ClientOperationRequest;
import com.samsung.sds.fido.uaf.client.common.Log;
import com.samsung.sds.fido.uaf.client.common.message.ErrorCode;
import com.samsung.sds.fido.uaf.client.common.message.UafIntentType;
import com.samsung.sds.fido.uaf.client.ui.AuthenticatorInfoMessage;
import com.samsung.sds.fido.uaf.client.ui.AuthenticatorSelector;
import com.samsung.sds.fido.uaf.client.util.AppUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/*
 * Activity that receives UAF intents and completes the FIDO protocol
 * by running the Oxygen Service and ASM.
 */
public class OxygenActivity extends Activity implements OxygenResponder {
    
    /**
     * Set by onServiceConnected and cleared by onServiceDisconnected; runService dereferences it
     * on its executor thread.
     */
    private OxygenService mOxygenService = null;
    private ServiceConnection mConnection = null;
    /**
     * Read once in onCreate from the "UAFIntentType" extra. It selects the operation passed to
     * OxygenService.execute and the result type written by sendProtocolResponse and sendErrorCode.
     * While it is still null, sendErrorCode omits the UAFIntentType extra.
     */
    private String mUafIntentType = null;
    /**
     * Stored by showAuthenticatorSelector and consumed by onActivityResult for request code 1; a
     * later selector request replaces it.
     */
    private ClientOperationCallback mClientOperationCallback = null;
    /**
     * Stored by sendAsmRequest and consumed by onActivityResult for request code 0, or directly
     * when no ASM activity can be found.
     */
    private AsmOperationCallback mAsmOperationCallback = null;
    
    private static final String TAG = OxygenActivity.class.getSimpleName();
    /**
     * The two request codes tell onActivityResult which child activity returned; any other code
     * stops the service and fails the request.
     */
    private static final int OXYGEN_ACTIVITY_REQUEST_ASM = 0;
    private static final int OXYGEN_ACTIVITY_REQEUST_AUTH_SELECTOR = 1;
    
    
    /**
     * Builds a log dump with one "  +--key: value" line per non-null extra. For example, extras
     * {message="x"} give "  +--message: x\n". A null intent gives "null intent", an intent without
     * extras gives an empty string, and any exception while reading the extras gives a fixed
     * failure text instead of propagating.
     */
    private String getExtrasString(Intent intent){
        if (intent == null)
            return "null intent";
            
        String extraString = "";
        try{
            Bundle extras = intent.getExtras();
            if (extras != null){
                for( String key : extras.keySet())
                {
                    Object values = intent.getExtras().get(key);
                    if (values != null){
                        extraString = new StringBuffer(extraString).append("  +--").append(key).append(": ").append(values.toString()).append("\n").toString();
                    }
                }
            
            }
        }
        catch(Exception e){
            Log.e(TAG, "Message: " + e.getMessage());
            extraString = "Intend dump failure";
        }
        return extraString;
    }
    
    private String getUafIntentType() {
        return this.mUafIntentType;
    }
    
    /**
     * Both callbacks end the request on failure. A connection that yields no service, or a later
     * disconnect, reports errorCode 255 with a status code through sendErrorCode, which finishes
     * the activity.
     */
    private ServiceConnection newServiceConnection() {
		return new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                Log.v(TAG, "Enter onServiceConnected(" + name + ", " + service + ")");
                
                // The cast only succeeds for OxygenService's in-process LocalBinder; any other
                // binder throws ClassCastException.
                OxygenService.LocalBinder binder = (OxygenService.LocalBinder) service;
                mOxygenService = binder.getService();
                if (mOxygenService != null) {
                    runService();
                    
                } else {
                    Log.e(TAG, "Occurred an error : " + Integer.toHexString(196641));
                    sendErrorCode((short) 255, 196641);
                }
            }
            
            @Override
            public void onServiceDisconnected(ComponentName name) {
                Log.v(TAG, "Enter onServiceDisconnected(" + name + ")");
                mOxygenService = null;
                Log.e(TAG, "Occurred an error : " + Integer.toHexString(196644));
                sendErrorCode((short) 255, 196644);
            }
        };
    }
	
    /**
     * The request takes the "message", "origin" and "channelBindings" extras, "responseCode"
     * defaulting to 1200, and getCallingPackage(), which Android only fills in when this activity
     * was started for a result.
     */
    private void runService() {
        Log.v(TAG, "Enter runService()");
        
        Intent intent = getIntent();
		final ClientOperationRequest request = new ClientOperationRequest(this, this,
     intent.getStringExtra("message"), 
     intent.getStringExtra("origin"),
     intent.getStringExtra("channelBindings"),
            intent.getShortExtra("responseCode", (short) 1200), this.getCallingPackage());
        
        // The service call runs on its own single thread, off the main thread where
        // onActivityResult is delivered for the child activities it may launch.
        final ExecutorService executorService = Executors.newSingleThreadExecutor();
        executorService.execute(new Runnable() {
            
            @Override
            public void run() {                
                // An IllegalArgumentException and any other exception both end with errorCode 255
                // and status 196658; only the logged text differs.
                try {
                    mOxygenService.execute(getUafIntentType(), request);
                } catch(IllegalArgumentException e) {
                    Log.e(TAG, "Invalid OperationArgs: " + request + ", Message: " + e.getMessage());
                    Log.e(TAG, "Occurred an error : " + Integer.toHexString(196658));
                    sendErrorCode((short) 255, 196658);
                }catch (Exception e) {
                    Log.e(TAG, e.getMessage() != null ? e.getMessage() : Log.getStackTraceString(e));
                    Log.e(TAG, "Occurred an error : " + Integer.toHexString(196658));
                    sendErrorCode((short) 255, 196658);
                }
            }
        });
        
    }
    
    /**
     * stopService returns false when the service was not running, which is only logged; a
     * SecurityException is also only logged.
     */
    private void stopOxygenService() {
        try {
            Intent intent = new Intent(this, OxygenService.class);
            if (!stopService(intent) ) {
                Log.w(TAG, "Failed to force stop Oxygen Service");
            }
        }
        catch(SecurityException e){
            Log.e(TAG, "Message: " + e.getMessage());
        }
    }
    
    @Override
    public void finishAsmActivity() {
        Log.v(TAG, "finishAsmActivity()");
        // Closes the ASM child activity started with request code 0, if it is still open.
        finishActivity(OXYGEN_ACTIVITY_REQUEST_ASM);
    }
	
	@Override
    protected void onActivityResult(int requestCode, final int resultCode, final Intent data) {
     Log.v(TAG, "Enter onActivityResult(" + requestCode + ", " + resultCode + 
        ", " + 
        getExtrasString(data) + ")");
		
		switch (requestCode) {
		case OXYGEN_ACTIVITY_REQUEST_ASM:
            String error; 
            // A child that finishes without setting a result delivers null data; the callback then
            // receives a null response, as it does when no ASM activity exists.
            if (data == null){
                error = null;
            }
            else{
                error = data.getStringExtra("message");
            }
            
            Log.e(TAG, "error : " + error);
            
            try {
                // Without a stored callback the ASM response cannot be routed, so the request ends
                // with status 196690.
                if (mAsmOperationCallback == null){
                    Log.w(TAG, "mAsmOperationCallback is null.");
                    Log.e(TAG, "Occurred an error : " + Integer.toHexString(196690));
                    sendErrorCode((short) 255, 196690);
                    
                    return;
                }
                mAsmOperationCallback.onAsmResponse(error);
            } catch (Exception e) {
                Log.e(TAG, e.getMessage() != null ? e.getMessage() : Log.getStackTraceString(e));
                Log.e(TAG, "Occurred an error : " + Integer.toHexString(196658));
                sendErrorCode((short) 255, 196658);
            }
            break;
            
		case OXYGEN_ACTIVITY_REQEUST_AUTH_SELECTOR:
		    
            // Handling continues on a new background thread, as in runService, so the selection
            // callback does not run on the main thread.
            final ExecutorService executorService = Executors.newSingleThreadExecutor();
            executorService.execute(new Runnable() {
                
                @Override
                public void run() {
                    try{
                      // A selector that returns no data or no extras ends the request with status
                      // 196691.
                      if (data == null || data.getExtras() == null){
                        Log.w(TAG, "The argument(data or data.getExtras()) is null.");
                        Log.e(TAG, "Occurred an error : " + Integer.toHexString(196691));
                        sendErrorCode((short) 255, 196691);
                        return;
                      }
                        // A missing key yields a null index, which is passed on unchanged. A value
                        // that is not an Integer throws ClassCastException, which the catch below
                        // turns into status 196658.
                        Integer index = (Integer) data.getExtras().get("AuthenticatorInfoSelectedIndex");
                        if (mClientOperationCallback == null){
                            Log.w(TAG, "mClientOperationCallback is null.");
                            Log.e(TAG, "Occurred an error : " + Integer.toHexString(196689));
                            sendErrorCode((short) 255, 196689);
                            return;
                        }
                        mClientOperationCallback.onAuthenticatorSelected(index);
                        
                        
                    } catch (Exception e) {
                        Log.e(TAG, e.getMessage() != null ? e.getMessage() : Log.getStackTraceString(e));
                        Log.e(TAG, "Occurred an error : " + Integer.toHexString(196658));
                        sendErrorCode((short) 255, 196658);
                    }
                }
            });
			
			break;

		default:
			Log.e(TAG,"Unexpected request code: " + requestCode);
			// stop oxygen service when the request codes of the started activity is unknown
			stopOxygenService();
			Log.e(TAG, "Occurred an error : " + Integer.toHexString(196656));
			sendErrorCode((short) 255, 196656);
			break;
		}
		Log.v(TAG, "Exit onActivityResult");
	}
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.v(TAG, "Enter onCreate(" + savedInstanceState + ")");
        
        super.onCreate(savedInstanceState);
        
        //applying theme
        int appThemeResId = this.getApplicationInfo().theme;
        this.setTheme(appThemeResId);
        // Applied with force=true over the application theme, so the transparent style's
        // attributes win.
        int idActivityTheme = (R.style.BackgroundTransparent);
        this.getTheme().applyStyle(idActivityTheme, true);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Disables the enter animation; onPause does the same for the exit.
        this.overridePendingTransition(0,0);
        
        AppUtil appUtil = AppUtil.getInstance();
        // The rooted check calls sendErrorCode, which calls finish(), and ends onCreate.
        if(appUtil.isRooted()){
            Log.v(TAG, "this is Rooted App");
            Log.e(TAG, "Occurred an error : " + Integer.toHexString(196720));
            sendErrorCode((short) 255, 196720);
            return;
        }
        
        Log.setLogLevel(2);
        
        // A non-null saved state means the activity was recreated, so the fields holding the
        // service, callbacks and type are gone; the request fails with errorCode 3.
        if (savedInstanceState != null) {
            Log.d(TAG, "Oxygen Activity is finished. because it is resumed.");
            Log.e(TAG, "Occurred an error : " + Integer.toHexString(196611));
            sendErrorCode((short) 3, 196611);
            return;
        }
        
        Intent intent = this.getIntent();
        if (intent == null) {
            Log.w(TAG, "getIntent() returned null");
            Log.e(TAG, "Occurred an error : " + Integer.toHexString(197120));
            sendErrorCode((short) 6, 197120);
            return;
        }
        
        this.mUafIntentType = intent.getStringExtra("UAFIntentType");
        if (this.mUafIntentType == null) {
            Log.e(TAG, "Occurred an error : " + Integer.toHexString(197121));
            sendErrorCode((short) 6, 197121);
            return;
        }
        
        // The service is started before it is bound, so it keeps running after unbind until
        // stopService is called.
        Intent serviceIntent = new Intent(this, OxygenService.class);
        try {
        ComponentName componentName = startService(serviceIntent);
        if (componentName == null) {
            Log.e(TAG, "Failed to startService(" + serviceIntent + ")");
            Log.e(TAG, "Occurred an error : " + Integer.toHexString(196642));
            sendErrorCode((short) 255, 196642);
            return;
        }
        
        this.mConnection = newServiceConnection();
        // Binding completes asynchronously, and runService follows in onServiceConnected. If
        // binding fails, the service started just above is stopped before the error is sent.
        boolean result = bindService(serviceIntent, this.mConnection, Context.BIND_AUTO_CREATE);
        if (!result) {
            Log.e(TAG, "Failed to bindService(" + serviceIntent + ", " + this.mConnection + ", Context.BIND_AUTO_CREATE)");
            // stop oxygen service when oxygen service cannot bind
            stopOxygenService();
            Log.e(TAG, "Occurred an error : " + Integer.toHexString(196643));
            sendErrorCode((short) 255, 196643);
            return;
        }
        } catch(SecurityException e) {
            Log.e(TAG, "Message: " + e.getMessage());
            Log.e(TAG, "Occurred an error : " + Integer.toHexString(196657));
            sendErrorCode((short) 255, 196657);
        }
    }
	
    @Override
    protected void onDestroy() {
        Log.v(TAG, "Enter onDestroy()");
        
        super.onDestroy();
        
        // Nulling mConnection after unbinding keeps a second unbind from running on this
        // connection.
        if (this.mConnection != null) {
            unbindService(this.mConnection);
            this.mConnection = null;
        }
    }
    
    @Override
    protected void onPause() {
        Log.v(TAG, "Enter onPause()");
        
        super.onPause();
        this.overridePendingTransition(0,0);
    }
	
    @Override
    protected void onResume() {
        Log.v(TAG, "Enter onResume()");
        
        super.onResume();
    }
    
    @Override
    protected void onStart() {
    	Log.v(TAG, "Enter onStart()");
        
        super.onStart();
    }
    
    @Override
    protected void onStop() {
        Log.v(TAG, "Enter onStop()");
        
        super.onStop();
    }
    
    /**
     * Sends the request to the given ASM component as an explicit intent with the
     * "application/fido.uaf_asm+json" type and the request in "message". The reply arrives in
     * onActivityResult under request code 0.
     */
    @Override
    public void sendAsmRequest(String asmRequest, ComponentName componentName, 
    		AsmOperationCallback asmOperationCallback) {
        Log.v(TAG, "Enter sendAsmRequest(" + asmRequest + ", " + componentName + 
        		", " + asmOperationCallback + ")");
		
        // Preconditions.checkArgument throws IllegalArgumentException with the given message when
        // a check fails.
        Preconditions.checkArgument(asmRequest != null, "request should never be null");
        Preconditions.checkArgument(componentName != null, "componentName should never be null");
        Preconditions.checkArgument(asmOperationCallback != null, "callback should never be null");
        
        this.mAsmOperationCallback = asmOperationCallback;
        
        Intent intent = new Intent();
        intent.setComponent(componentName);
        intent.setType("application/fido.uaf_asm+json");
        intent.putExtra("message", asmRequest);
        Log.v(TAG, "sendAsmRequest(intent : " + getExtrasString(intent) 
        							 + ", requestCode : " + OXYGEN_ACTIVITY_REQUEST_ASM + ")");
		try{
			startActivityForResult(intent, OXYGEN_ACTIVITY_REQUEST_ASM);
            this.overridePendingTransition(0,0);
		}catch(ActivityNotFoundException e){
			Log.w(TAG, "Cannot Find ASMs to request");
			// No activity resolves the component, so the callback receives null immediately
			// instead of through onActivityResult.
			mAsmOperationCallback.onAsmResponse(null);
		}
    }

	/**
	 * A null status means no status extra is added to the result.
	 */
	public void sendErrorCode(short errorCode) {
      sendErrorCode(errorCode, null);
	}
    
	@Override
    public void sendErrorCode(short errorCode, Integer statusCode) {
        Log.v(TAG, "sendErrorCode(" + errorCode + ")");
        
        if (!ErrorCode.contains(errorCode)) {
            errorCode = 255;
        }
        Intent intent = new Intent();
        if (getUafIntentType() != null) {
            // The result type is derived from the request type and left out when UafIntentType has
            // no mapping for it.
            String type = UafIntentType.getResultOfType(getUafIntentType());
            if (type != null) {
	            intent.putExtra("UAFIntentType", type);
            }
        }
        intent.putExtra("componentName", getIntent().getComponent().toString());
        intent.putExtra("errorCode", errorCode);
        if(statusCode != null && statusCode >= 0){
            intent.putExtra("nexsignStatusCode", statusCode);
        }
        setResult(Activity.RESULT_CANCELED, intent);
        finish();
    }
	
    @Override
    public void sendProtocolResponse(String protocolResponse) {
        Log.v(TAG, "Enter sendProtocolResponse(response)");
        
        Intent intent = new Intent();
        switch (getUafIntentType()) {
            case "CHECK_POLICY":
                intent.putExtra("UAFIntentType", "CHECK_POLICY_RESULT");
                break;
            case "DISCOVER":
                intent.putExtra("UAFIntentType", "DISCOVER_RESULT");
                intent.putExtra("discoveryData", protocolResponse);
                break;
            case "UAF_OPERATION":
                intent.putExtra("UAFIntentType", "UAF_OPERATION_RESULT");
                if (protocolResponse != null) {
                    intent.putExtra("message", protocolResponse);
                }
                break;
            case "UAF_OPERATION_COMPLETION_STATUS":
                break;
            default:
                Log.e(TAG, "Occurred an error : " + Integer.toHexString(197122));
                // Any other type fails with errorCode 6 and returns, so the OK result below is not
                // set.
                sendErrorCode((short) 6, 197122);
                return;
        }
        intent.putExtra("componentName", getIntent().getComponent().toString());
        // Success is reported as errorCode 0 together with RESULT_OK.
        intent.putExtra("errorCode", (short) 0);
        setResult(RESULT_OK, intent);
        finish();
    }
    
    @Override
    public void showAuthenticatorSelector(List<AuthenticatorInfoMessage> authenticatorInfos, ClientOperationCallback callback) {
    	Log.v(TAG, "Enter showAuthenticatorSelector(" + authenticatorInfos + ", " + callback + ")");
    	
    	Preconditions.checkArgument(authenticatorInfos != null, "authInfos should never be null");
    	Preconditions.checkArgument(callback != null, "callback should never be null");
        
        this.mClientOperationCallback = callback;
        
    	Intent intent = new Intent();
    	intent.setClass(getApplicationContext(), AuthenticatorSelector.class);
    	
    	ArrayList<String> temp = new ArrayList<String>();
    	for (AuthenticatorInfoMessage authMsg : authenticatorInfos) {
    	    temp.add(authMsg.toJson());
    	}
    	
    	intent.putStringArrayListExtra("AuthenticatorInfoList", temp);
		this.startActivityForResult(intent, OXYGEN_ACTIVITY_REQEUST_AUTH_SELECTOR);		
    }
    
}
