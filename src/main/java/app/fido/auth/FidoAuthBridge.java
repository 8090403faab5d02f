/*
 * Connects the app's FIDO interface to the FIDO library and the relying-party server. Every public
 * operation goes through startOperation, which lets one operation run at a time through the
 * READY/PROGRESS state, builds the user name and then runs sendRequest. sendRequest generates the
 * library request for the current operation type, posts it to the server with Retrofit and passes
 * the outcome on to a result callback, which starts the biometric, pattern or passcode manager.
 * finishOperation clears the state and reports a FidoResponse to the caller's callback. initialize
 * has to run first, because it sets up the Retrofit service, the library instance and fidoUtil.
 */
package app.fido.auth;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.crosscert.fidota.Fido;
import com.crosscert.fidota.auth.BiometricMgr;
import com.crosscert.fidota.auth.FidoUtil;
import com.crosscert.fidota.auth.PasscodeMgr;
import com.crosscert.fidota.auth.PatternMgr;
import com.crosscert.fidota.common.Constants;
import com.crosscert.fidota.common.Constants.OperationType;
import com.crosscert.fidota.error.FidoErrorDefine;
import com.crosscert.fidota.error.FidoResult;
import com.belrelor.com.belrelor.welfare.application.HppApplication;
import com.belrelor.com.belrelor.welfare.third_party.fido.FidoAuthenticator;
import com.belrelor.com.belrelor.welfare.third_party.fido.FidoInterface;
import com.belrelor.com.belrelor.welfare.third_party.fido.FidoParameter;
import com.belrelor.com.belrelor.welfare.third_party.fido.FidoResponse;
import com.belrelor.com.belrelor.welfare.third_party.fido.FidoResultCode;

import app.config.ServerConfig;
import config.AppConfig;
import http.Timeouts;
import app.model.AppService;
import app.model.RetrofitClient;

import app.notification.Logger;
import util.PrefHelper;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.Charsets;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobImpl;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class FidoAuthBridge extends FidoInterface implements CoroutineScope {

    /**
     * getCoroutineContext combines this job with the main dispatcher, so coroutines launched in
     * this scope run on the main thread under this job.
     */
    public final JobImpl scope = new JobImpl(null);
    public Fido fido;
    /**
     * Built by startOperation; used for the library request messages and the manager intents of
     * the current operation.
     */
    public String userName;
    public OperationType operationType;
    public FidoAuthenticator authenticator = FidoAuthenticator.FINGER_PRINT;
    public FidoUtil fidoUtil;
    public BiometricMgr biometricMgr;
    public PasscodeMgr passcodeMgr;
    public PatternMgr patternMgr;
    /**
     * The caller's callback for the running operation. Each startOperation that is let through
     * replaces it, and finishOperation invokes it.
     */
    public Function1<? super FidoResponse, Unit> callBack = null;
    /**
     * True only when initialize got a non-null init result whose code is NO_ERROR.
     */
    public boolean fidoAvailable;
    public AppService retrofitService;
    public final String TAG = FidoAuthBridge.class.getSimpleName();

    /**
     * READY lets a new operation start. startOperation sets PROGRESS and only finishOperation
     * clears it; onPause and onResume act only in PROGRESS.
     */
    public AuthState state = AuthState.READY;

    public FidoAuthBridge(Context context) {
        super(context);
    }

    @Override
    public void initialize() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        TimeUnit unit = TimeUnit.SECONDS;
        builder.connectTimeout(Timeouts.timeoutMillis(unit), TimeUnit.MILLISECONDS);
        builder.writeTimeout(Timeouts.timeoutMillis(unit), TimeUnit.MILLISECONDS);
        OkHttpClient okHttpClient = builder.build();
        // The Retrofit instance is shared through RetrofitClient and built only once, so later
        // calls keep its first client and timeouts. A new AppService proxy is still created on
        // every call.
        if (RetrofitClient.retrofit == null) {
            Retrofit retrofit = new Retrofit.Builder().baseUrl("http://localhost?redirect=").client(okHttpClient).addConverterFactory(ScalarsConverterFactory.create()).addConverterFactory(GsonConverterFactory.create(RetrofitClient.gson)).build();
            RetrofitClient.retrofit = retrofit;
        }
        retrofitService = RetrofitClient.retrofit.create(AppService.class);

        int isInitialized;
        this.fido = Fido.getInstance();
        FidoResult initResult;
        // Set whatever the init outcome is, so device checks do not depend on the library
        // initializing.
        this.fidoUtil = new FidoUtil(getContext());
        initResult = this.fido != null ? this.fido.initFidoLib(this.getContext(), "FjwmADokKwE5LTs3FSY8KyYu9Lzv+YH54alphJSG/v/6k7l8EgwWLgECABAMCR1odmd6YGZzcGZheHxxcHhmcXZnemJne3BgeX55cXZ/YnVxLgliY3FxdmdoeWcNLz0HKS4aPRsELAgHPgo0BiQ8MQY5IxIcNAkDaXE=", null) : null;
        // A missing library instance and any code other than NO_ERROR both leave fidoAvailable
        // false.
        isInitialized = (initResult != null) && initResult.getErrCode() == FidoErrorDefine.ErrorCode.NO_ERROR.value() ? 1 : 0;
        this.fidoAvailable = isInitialized != 0;
        String msg = "isAvailableCrossCertFido : " + this.fidoAvailable + " , code : " + String.valueOf(initResult != null ? Integer.valueOf(initResult.getErrCode()) : null);
        Logger.log("i", TAG, msg);
        if (this.fidoAvailable) {
            String confInfoMsg = "confInfo : " + (this.fido != null ? this.fido.getConfInfo() : null);
            Logger.log("i", TAG, confInfoMsg);
            // Reset to 0 only on success. startOperation appends the `_*KF` suffix only for type
            // 1, so this suffix is left off.
            Constants.setFidoType(0);
        }

    }

    @Override
    public void authenticate(final FidoParameter parameter, Function1<? super FidoResponse, Unit> callback) {
        // The runnable runs only if startOperation lets the call through; a busy bridge answers
        // IN_PROGRESS instead.
        startOperation(parameter, OperationType.REQ_AUTHENTICATION, callback, () -> {
            sendRequest(this, new AuthResultCallback(this, parameter));
            return Unit.INSTANCE;
        });
    }

    @Override
    public void cancel() {
    }

    @Override
    public void deregister(final FidoParameter parameter, Function1<? super FidoResponse, Unit> callback) {
        startOperation(parameter, OperationType.REQ_DEREGISTRATION, callback, () -> {
            sendRequest(this, new DeregisterResultCallback(this));
            return Unit.INSTANCE;
        });
    }

    @Override
    public void onPause() {
        // Only fingerprint verification is paused here, while onResume resumes all three managers.
        if (state == AuthState.PROGRESS) {
            FidoAuthenticator authenticator = this.authenticator;
            switch (authenticator) {
                case FINGER_PRINT:
                    BiometricMgr biometricMgr = this.biometricMgr;

                    if (biometricMgr != null) {
                        biometricMgr.pauseProc();
                    }
                    break;
            }
        }

    }

    @Override
    public void onResume() {
        if (state == AuthState.PROGRESS) {
            FidoAuthenticator authenticator = this.authenticator;
            switch (authenticator) {
                case FINGER_PRINT:
                    BiometricMgr biometricMgr = this.biometricMgr;

                    if (biometricMgr != null) {
                        biometricMgr.resumeProc();
                    }
                    break;
                case PIN:
                    PasscodeMgr passcodeMgr = this.passcodeMgr;

                    if (passcodeMgr != null) {
                        passcodeMgr.resumeProc();
                    }
                    break;
                case PATTERN:
                    PatternMgr patternMgr = this.patternMgr;

                    if (patternMgr != null) {
                        patternMgr.resumeProc();
                    }
                    break;
            }
        }

    }

    @Override
    public void register(final FidoParameter parameter, Function1<? super FidoResponse, Unit> callback) {
        // The device id is stored before startOperation so that the user name built there includes
        // it. It is written even when the call is then turned away with IN_PROGRESS.
        AppConfig appConfig = HppApplication.Companion.getConfigValue();
        Context context = getContext();
        String androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
        PrefHelper.putString(appConfig.getPreferences(), "pref_device_id_fingerprint", androidId);
        this.startOperation(parameter, OperationType.REQ_REGISTRATION, callback, () -> {
            sendRequest(this, new RegisterResultCallback(this, parameter));
            return Unit.INSTANCE;
        });
    }

    @Override
    public void registerWithoutAuthentication(final FidoParameter parameter, Function1<? super FidoResponse, Unit> callback) {
        AppConfig appConfig = HppApplication.Companion.getConfigValue();
        Context context = getContext();
        String androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
        PrefHelper.putString(appConfig.getPreferences(), "pref_device_id_fingerprint", androidId);
        this.startOperation(parameter, OperationType.REQ_REGISTRATION, callback, () -> {
            // Same setup as register, but the request outcome goes to RegistrationMessageGenerator
            // instead of RegisterResultCallback.
            sendRequest(this, new RegistrationMessageGenerator(this, parameter));
            return Unit.INSTANCE;
        });
    }

    @Override
    public void release() {

    }

    public final void startOperation(FidoParameter parameter, OperationType operationType, Function1<? super FidoResponse, Unit> callback, Function0<Unit> runnable) {
        // Only a READY bridge starts an operation. Switching to PROGRESS first means a second call
        // made while this one runs gets IN_PROGRESS and cannot overwrite callBack, userName or
        // authenticator.
        if (state == AuthState.READY) {
            state = AuthState.PROGRESS;
            String userId = parameter.getUserId();
            Logger.debug("genUserName() userName: " + userId + ", deviceId: "
                    + PrefHelper.getString(HppApplication.Companion.getConfigValue().getPreferences(), "pref_device_id_fingerprint", "") + ", serviceName: HanBj");
            // user name = <userId>[_<deviceId>]_*HanBj[_*KF]
            StringBuffer buffer = new StringBuffer();
            // Example: userId "u1", stored device id "abc" and fido type 0 give "u1_abc_*HanBj".
            // An empty device id gives "u1_*HanBj", and fido type 1 appends "_*KF".
            buffer.append(userId);
            if (PrefHelper.getString(HppApplication.Companion.getConfigValue().getPreferences(), "pref_device_id_fingerprint", "").length() != 0) {
                buffer.append("_");
                buffer.append(PrefHelper.getString(HppApplication.Companion.getConfigValue().getPreferences(), "pref_device_id_fingerprint", ""));
            }
            buffer.append("_*HanBj");
            if (Constants.getFidoType() == 1) {
                buffer.append("_*KF");
            }
            this.userName = buffer.toString();
            // The name is also set globally through Constants, not only in the instance field.
            Constants.setUserName(this.userName);
            this.operationType = operationType;
            this.authenticator = parameter.getAuthenticator();
            this.callBack = callback;
            int verificationMethod;
            // Maps the authenticator to the code given to fidoUtil for this user: 2 for
            // fingerprint, 128 for pattern, 4 for PIN. The default branch throws, so an unmapped
            // authenticator stops before any request is sent.
            switch (this.authenticator) {
                case FINGER_PRINT:
                    verificationMethod = 2;
                    break;
                case PATTERN:
                    verificationMethod = 128;
                    break;
                case PIN:
                    verificationMethod = 4;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }

            // Before initialize fidoUtil is null, so this step is skipped and the request still
            // runs.
            FidoUtil fidoUtil = this.fidoUtil;
            if (fidoUtil != null) {
                fidoUtil.setUserVerification(this.userName, verificationMethod);
            }
            runnable.invoke();
        } else {
            // The turned-away caller gets IN_PROGRESS directly; the running operation's state and
            // stored callback stay as they are.
            callback.invoke(new FidoResponse(FidoResultCode.IN_PROGRESS, ""));
        }

    }

    public final void finishOperation(FidoResultCode resultCode, String assertion) {
        // The state is reset before the callback runs, so the callback can start a new operation
        // right away.
        this.state = AuthState.READY;

        Function1<? super FidoResponse, Unit> callBack = this.callBack;
        if (callBack != null) {
            callBack.invoke(new FidoResponse(resultCode, assertion));
        }

    }

    public static final void startBiometric(FidoAuthBridge owner) {
        Context biometrixAuthContext = owner.getContext();
        Intent intent = new Intent();
        // Falls back to 1 when no operation type has been set.
        intent.putExtra("TYPE", owner.operationType != null ? owner.operationType.value() : 1);
        intent.putExtra("USER_NAME", owner.userName);
        intent.putExtra("CANCEL_TEXT", "\ucde8\uc18c");
        intent.putExtra("BIOMETRIC_AUTHENTICATOR", 10030);
        intent.putExtra("TITLE", "\uc9c0\ubb38 \uc778\uc99d");
        intent.putExtra("DESCRIPTION", "");
        // Each call replaces biometricMgr, so onPause and onResume act on the newest manager;
        // resumeProc then starts it.
        owner.biometricMgr = new BiometricMgr(biometrixAuthContext, intent, new FingerprintAuthListener(owner));
        owner.biometricMgr.resumeProc();
    }

    /**
     * Creates a new PasscodeMgr. A registration operation registers the passcode; authentication,
     * deregistration and any other type run passcodeAuthentication.
     */
    public static final void startPasscode(FidoAuthBridge owner, String passcode) {
        Context passcodeAuthContext = owner.getContext();
        Intent intent = new Intent();
        owner.passcodeMgr = new PasscodeMgr(passcodeAuthContext, intent, new PasscodeAuthListener(owner));
        if (owner.operationType != OperationType.REQ_REGISTRATION) {
            if (owner.operationType != OperationType.REQ_AUTHENTICATION) {
                if (owner.passcodeMgr != null) owner.passcodeMgr.passcodeAuthentication(passcode);
            } else {
                if (owner.passcodeMgr != null) owner.passcodeMgr.passcodeAuthentication(passcode);
            }
        } else {
            if (owner.passcodeMgr != null) owner.passcodeMgr.passcodeRegistration(passcode);
        }

    }

    public static final void startPattern(FidoAuthBridge owner, String passcode) {
        Context patternAuthContext = owner.getContext();
        Intent intent = new Intent();
        owner.patternMgr = new PatternMgr(patternAuthContext, intent, new PatternAuthListener(owner));
        // The pattern is passed as its UTF-8 bytes; a null passcode throws NullPointerException
        // here.
        byte[] patternCode = passcode.getBytes(Charsets.UTF_8);
        if (owner.operationType != OperationType.REQ_REGISTRATION) {
            if (owner.operationType != OperationType.REQ_AUTHENTICATION) {
                if (owner.patternMgr != null) owner.patternMgr.patternAuthentication(patternCode);
            } else {
                if (owner.patternMgr != null) owner.patternMgr.patternAuthentication(patternCode);
            }
        } else {
            if (owner.patternMgr != null) owner.patternMgr.patternRegistration(patternCode);
        }

    }

    /**
     * Intersects the types fido lists for the user name with the types fidoUtil reports for the
     * device. Example: server [2, 4] and device [2] match on 2, so the result is true. When both
     * lists are non-empty, PIN is accepted even with no match. A null or empty list, or no match
     * for a non-PIN authenticator, ends the operation with UNSUPPORTED and returns false.
     */
    public static final boolean checkVerificationSupported(FidoAuthBridge owner, String usrName) {
        List<Integer> serverSupport = owner.fido != null ? owner.fido.getListByCompareLicenseWithResponse(usrName) : null;
        FidoUtil fidoUtil = owner.fidoUtil;
        List<Short> deviceSupport = fidoUtil != null ? fidoUtil.getAvailableVerification() : null;

        boolean available;
        if (serverSupport != null && !serverSupport.isEmpty()) {

            if (deviceSupport != null && !deviceSupport.isEmpty()) {
                List<Integer> matched = new ArrayList<>();
                for (Number server : serverSupport) {
                    int serverType = server.intValue();
                    for (Number device : deviceSupport) {
                        if (serverType == device.shortValue()) {
                            matched.add(serverType);
                        }
                    }
                }

                available = matched.size() != 0 || owner.authenticator == FidoAuthenticator.PIN;

            } else {
                available = false;
            }
        } else {
            available = false;
        }

        if (!available) {
            owner.finishOperation(FidoResultCode.UNSUPPORTED, "");
        }

        return available;
    }

    /**
     * Static helper that ends the operation with an empty assertion.
     */
    public static void finishWithCode(FidoAuthBridge owner, FidoResultCode resultCode) {
        owner.finishOperation(resultCode, "");
    }

    @Override
    public boolean isRegisteredFingerPrintInDevice() {
        // False before initialize, while fidoUtil is still null.
        return this.fidoUtil != null && this.fidoUtil.isRegisteredFingerprint();
    }

    public final FidoResult generateAuthRequestMessage() {
        Logger.debug("genReqMsgForAuth() mUserName: " + this.userName);
        // Returns null when the library instance is missing, and sendRequest treats that as a
        // failed request.
        return this.fido != null ? this.fido.generateRequestMessageForAuthentication(this.userName, null, null) : null;
    }

    /**
     * Posts the map to ServerConfig.rpsUrl asynchronously and gives callback_ the response body. A
     * network failure passes null, and so does a non-success HTTP code, because Retrofit returns a
     * null body for those.
     */
    public final void sendToServer(HashMap<String, String> hashMap, Function1<? super String, Unit> callback_) {
        Unit sent = null;
        if (hashMap != null) {
            retrofitService.postUrl(ServerConfig.rpsUrl, hashMap).enqueue(
                    new Callback<String>() {
                        @Override
                        public void onFailure(Call<String> call, Throwable t) {
                            t.printStackTrace();
                            callback_.invoke(null);
                        }

                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {
                            callback_.invoke(response.body());
                        }
                    }
            );

            sent = Unit.INSTANCE;
        }

        // A null map is answered with null synchronously, before this method returns.
        if (sent == null) {
            callback_.invoke(null);
        }

    }

    @Override
    public CoroutineContext getCoroutineContext() {
        // The main dispatcher combined with this bridge's job.
        return Dispatchers.getMain().plus(this.scope);
    }

    /**
     * Generates the library request message for the current operationType, with any type other
     * than registration or deregistration treated as authentication, then sends it.
     */
    public static final void sendRequest(FidoAuthBridge owner, Function1 callback_) {
        FidoResult fidoResult;

        FidoResult.FidoResultKey msgKey;

        if (owner.operationType == OperationType.REQ_REGISTRATION) {
            Logger.debug("genReqMsgForReg() mUserName: " + owner.userName + ", mOperationType: " + owner.operationType);
            fidoResult = owner.fido != null ? owner.fido.generateRequestMessageForRegistration(owner.userName, null, owner.operationType) : null;
        } else if (owner.operationType == OperationType.REQ_DEREGISTRATION) {
            Logger.debug("genReqMsgForDeReg() mUserName: " + owner.userName);
            fidoResult = owner.fido != null ? owner.fido.generateRequestMessageForDeRegistration(owner.userName) : null;
        } else {
            fidoResult = owner.generateAuthRequestMessage();
        }

        // The key follows the same three-way split as the choice of generator, so each request
        // message is read from its own entry in resultSparse.
        if (owner.operationType == OperationType.REQ_REGISTRATION) {
            msgKey = FidoResult.FidoResultKey.REG_REQUEST_MSG;
        } else if (owner.operationType == OperationType.REQ_DEREGISTRATION) {
            msgKey = FidoResult.FidoResultKey.DEREG_REQUEST_MSG;
        } else {
            msgKey = FidoResult.FidoResultKey.AUTH_REQUEST_MSG;
        }

        Objects.toString(fidoResult);
        if (fidoResult != null && (fidoResult.getErrCode() == FidoErrorDefine.ErrorCode.NO_ERROR.value())) {
            Object value = fidoResult.resultSparse.get(msgKey.value());
            HashMap<String, String> fidoInfoMap = null;
            // A value that is not a HashMap leaves the map null, and sendToServer answers that
            // with null.
            if (value instanceof HashMap) fidoInfoMap = (HashMap<String, String>) value;

            // On this path callback_ is not invoked directly; it is wrapped in
            // RequestParsingCallback and handed to sendToServer.
            owner.sendToServer(fidoInfoMap, new RequestParsingCallback(owner, callback_));
        } else {
            // A missing library, a null result or any error code calls the result callback with
            // null. AuthResultCallback, RegisterResultCallback and DeregisterResultCallback each
            // turn that into FAIL.
            callback_.invoke(null);
        }

    }
}
