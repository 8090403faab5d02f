/*
 * Acts as the app-facing entry point for a push-driven call-information service. Callers get the
 * shared instance, give it a Context (and optionally a result listener) through init, and then
 * call initPririRaSDK. That method checks the platform level, device settings, stored agreement
 * and SIM and data readiness. Only then does it save the launcher ID, create notification channels
 * and start the push-token download. Push tokens, agreement changes and delete requests are
 * written into the LauncherTemporaryData or LauncherLocalData stores and then handed to a
 * LauncherNetworkProvider service under a LauncherServiceType. Incoming messages go through
 * isCloudMessageForPririRaService and startService, which parse intent extras into a payload and
 * either send it as a SERVICE request or start IPPService in the foreground.
 */
package com.pririra.launcher;

import action.ActionPayloadReader;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;

import androidx.activity.StringOutlines;

import callquest.PririRa;
import callquest.CallQuestIntentReader;
import callquest.CallQuestPayloadData;

import com.pririra.launcher.data.LauncherAgreementData;
import com.pririra.launcher.data.LauncherLocalData;
import com.pririra.launcher.data.LauncherTemporaryData;
import com.pririra.service.callquest.infopush.IPPService;

import app.zendatix.NotificationHelper;

import dispatch.NetworkConfig;

import feedback.DebugListener;
import app.feedback.FeedbackUtils;
import feedback.Logger;
import app.feedback.NotificationChannels;

import messages.BuilderUtils;

import b4.LauncherNetworkInterface;

import app.launcher.security.PririRaHolder;
import app.launcher.security.IntentRunnable;
import app.launcher.security.LauncherNetworkProvider;
import app.launcher.security.NetworkConfigProvider;
import app.launcher.security.ServiceLocator;
import app.launcher.security.SettingsHolder;
import app.launcher.security.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

import app.tvplayer.IntentPayloadReader;

/**
 * Holds one Context and its listeners per instance. Most methods that touch storage return early
 * while mContext is null, so init has to run before them.
 */
public class LauncherPririRa {

    private static final String GMAIL_GO = StringDecoder.decode("");
    private static final String YOUTUBE_GO = StringDecoder.decode("");
    private static final String GOOGLE_GO = StringDecoder.decode("");
    private static final String ASSISTANT_GO = StringDecoder.decode("");
    private DebugListener mDebugListener;
    /**
     * Receives every code passed to sendResult. Only the two-argument init sets it, so while it is
     * null the results are dropped.
     */
    private LauncherListener mLauncherListener;
    private LauncherServiceListener mLauncherServiceListener = null;
    /**
     * Shared by the methods below. Each init call with a non-null Context replaces it, and nothing
     * clears it, so the last Context passed is the one used.
     */
    private Context mContext;
    /**
     * Assigned by initPririRaSDK only after all of its checks pass, and then handed to
     * LauncherPririRaPreparation.
     */
    private String mCfgFileUrl;
    /**
     * Either null or one decoded marker string. It lives only in memory on this instance, and
     * setLauncherRegistration is the only method that writes it.
     */
    private String linker;
    private final String FCC_RECEIVER = StringDecoder.decode("");

    /**
     * Delegates to PririRaHolder, so callers share whichever instance that holder keeps. State set
     * through init stays on that instance.
     */
    public static LauncherPririRa getInstance() {
        return PririRaHolder.getInstance();
    }

    /**
     * A null context is logged and ignored, which leaves both the previous Context and the
     * previous listener unchanged.
     */
    public void init(Context context, LauncherListener callback) {
        if (context == null) {
            Logger.log(StringDecoder.decode(""), StringDecoder.decode(""));
            return;
        }

        mContext = context;
        mLauncherListener = callback;
    }

    /**
     * Replaces only the Context, so a listener set earlier by the two-argument init stays in
     * place.
     */
    public void init(Context context) {
        if (context == null) {
            Logger.log(StringDecoder.decode(""), StringDecoder.decode(""));
            return;
        }

        mContext = context;
    }

    /**
     * Returns false while linker is null, that is, before setLauncherRegistration(true) or after
     * setLauncherRegistration(false). Otherwise a case-insensitive comparison with a decoded value
     * decides.
     */
    public boolean existLauncherRegistration() {
        if (linker == null) {
            return false;
        }
        return linker.equalsIgnoreCase(StringDecoder.decode(""));
    }

    public void setLauncherRegistration(boolean existToRegister) {
        // Cleared first, so a false argument resets any earlier registration flag.
        this.linker = null;
        if (existToRegister) {
            this.linker = StringDecoder.decode("");
        }
    }

    public DebugListener getDebugListener() {
        return null;
    }

    public void setDebugListener(DebugListener listener) {
    }

    public LauncherServiceListener getServiceListener() {
        return (mLauncherServiceListener == null) ? null : mLauncherServiceListener;
    }

    /**
     * A null listener is ignored rather than clearing the current one, so once a listener is set
     * this method cannot remove it.
     */
    public void setServiceListener(LauncherServiceListener listener) {
        if (listener == null) {
            return;
        }
        mLauncherServiceListener = listener;
    }

    /**
     * Checks run in a fixed order, and each failure reports one code through sendResult and stops.
     * A blank ID or URL gives -214. A platform below Android O or a matching ServiceLocator
     * setting gives -243. A matching stored agreement state gives -244. Non-acceptance gives -300.
     * A SIM or data network that is not ready gives -241. Without a Context the method returns
     * with no code at all.
     */
    public void initPririRaSDK(String cqLauncherID, String configUrl) {
        if (mContext == null) {
            return;
        }
        // Runs before the argument checks, so the logging switch is applied even when
        // initialisation is rejected.
        checkForcedPririRaLogEnable();
        StringOutlines.concat("", new StringBuilder(), 0, configUrl, StringDecoder.decode(""));

        if (FeedbackUtils.isBlank(cqLauncherID) || FeedbackUtils.isBlank(configUrl)) {
            sendResult(-214, "");
            return;
        }

        ServiceLocator.getInstance();
        Logger.log(StringDecoder.decode(""), StringDecoder.decode(""));

        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt < Build.VERSION_CODES.O) {
            sendResult(-243, "");
            return;
        }

        // Either of these two settings alone blocks start-up. The next check blocks only when both
        // of its settings are set.
        if (ServiceLocator.getInstance().isSet(mContext, StringDecoder.decode("")) ||
                ServiceLocator.getInstance().isSet(mContext, StringDecoder.decode(""))) {
            sendResult(-243, "");
            return;
        }

        if (ServiceLocator.getInstance().isSet(mContext, StringDecoder.decode("")) &&
                ServiceLocator.getInstance().isSet(mContext, StringDecoder.decode(""))) {
            sendResult(-243, "");
            return;
        }

        // The stored agreement state decides whether the SDK may start.
        ServiceLocator.getInstance();
        Logger.log(StringDecoder.decode(""), StringDecoder.decode(""));
        LauncherLocalData localData = LauncherLocalData.getInstance();
        localData.init(mContext);
        LauncherAgreementData agreementData = LauncherAgreementData.getInstance();
        agreementData.init(mContext);
        // The agreement store wins when it exists, and the local store is the fallback. With
        // neither store present, agreeState is null, which never equals a String, so the check
        // below passes.
        String localAgreeState = localData.exists() ? localData.getAgreeState() : null;
        String agreeState = agreementData.exists() ? agreementData.getAgreeState() : localAgreeState;
        if (StringDecoder.decode("").equals(agreeState)) {
            sendResult(-244, "");
            return;
        }

        if (!ServiceLocator.getInstance().isAccepted(mContext)) {
            sendResult(-300, BuilderUtils.buildMessage("", mContext, StringDecoder.decode(""), mContext.getResources()));
            return;
        }

        ServiceLocator.getInstance();
        Logger.log(StringDecoder.decode(""), StringDecoder.decode(""));
        // Only SIM_STATE_READY passes. An absent, locked or unknown SIM state and a missing
        // TelephonyManager all give -241.
        TelephonyManager telephony = (TelephonyManager) mContext.getSystemService(StringDecoder.decode(""));
        if (telephony == null || telephony.getSimState() != TelephonyManager.SIM_STATE_READY) {
            sendResult(-241, BuilderUtils.buildMessage("", mContext, StringDecoder.decode(""), mContext.getResources()));
            return;
        }

        ServiceLocator.getInstance();
        Logger.log(StringDecoder.decode(""), StringDecoder.decode(""));
        TelephonyManager dataTelephony = (TelephonyManager) mContext.getSystemService(StringDecoder.decode(""));
        // From Android R the data network type is read with getDataNetworkType, and on earlier
        // levels with getNetworkType. NETWORK_TYPE_UNKNOWN gives the same -241 as a SIM failure.
        if (dataTelephony == null || (sdkInt >= Build.VERSION_CODES.R
                ? dataTelephony.getDataNetworkType() == TelephonyManager.NETWORK_TYPE_UNKNOWN
                : dataTelephony.getNetworkType() == TelephonyManager.NETWORK_TYPE_UNKNOWN)) {
            sendResult(-241, BuilderUtils.buildMessage("", mContext, StringDecoder.decode(""), mContext.getResources()));
            return;
        }

        // The config URL and the launcher ID are stored only here, after every check has passed,
        // so a rejected call leaves no saved launcher ID.
        mCfgFileUrl = configUrl;
        LauncherTemporaryData tempData = LauncherTemporaryData.getInstance();
        tempData.init(mContext);
        tempData.setTempLauncherID(cqLauncherID);
        // getRegisteredCQClientID reads this temporary ID first when requestFCCRegistration gets
        // no client ID.
        tempData.saveData();
        //Building Notification Channel List
        NotificationChannels.createChannelGroup(mContext);
        // Creates five channels inside the group made just above. startService later checks
        // whether one channel is enabled to choose its path.
        NotificationChannels.createChannel(mContext, StringDecoder.decode(""));
        NotificationChannels.createChannel(mContext, StringDecoder.decode(""));
        NotificationChannels.createChannel(mContext, StringDecoder.decode(""));
        NotificationChannels.createChannel(mContext, StringDecoder.decode(""));
        NotificationChannels.createChannel(mContext, StringDecoder.decode(""));

        // The last step, so the download starts only after the channels exist and the launcher ID
        // has been saved.
        new LauncherPririRaPreparation(mContext, mCfgFileUrl).startPushTokenDownload();
    }

    /**
     * Persists the flag in the local store straight away. Before init has set a Context the call
     * is silently ignored.
     */
    public void setProductionCapture(boolean enableCapture) {
        if (mContext == null) {
            return;
        }

        // Preparing Data Store
        LauncherLocalData data = LauncherLocalData.getInstance();
        data.init(mContext);
        data.setProductionCapture(enableCapture);
        data.saveData();
    }

    /**
     * Copies the extras of the incoming intent into a fresh Intent and posts an IntentRunnable to
     * the main looper, so the work runs on the UI thread after this method returns. A null intent
     * shows feedback, while null extras return without any feedback.
     */
    public void runPririRaService(Intent intent) {
        if (intent == null) {
            FeedbackUtils.showFeedback(mContext, StringDecoder.decode(""), StringDecoder.decode(""), "");
            return;
        }

        Bundle bundle = intent.getExtras();
        Intent startIntent = new Intent();

        if (bundle == null) {
            return;
        }

        checkForcedPririRaLogEnable();
        for (String key : bundle.keySet()) {
            try {
                // Bundle.getString returns null for a value that is not a String, so such extras
                // are copied as null rather than skipped. The catch reports a failing key and the
                // loop carries on with the next one.
                startIntent.putExtra(key, bundle.getString(key));
            } catch (Exception e) {
                Logger.debug(StringDecoder.decode(""), StringDecoder.decode("") + e.getMessage());
                FeedbackUtils.showFeedback(mContext, StringDecoder.decode(""), StringDecoder.decode(""), "");
            }
        }

        // Binding the Handler to the main looper makes the runnable run on the UI thread,
        // whichever thread called this method.
        Handler h = new Handler(Looper.getMainLooper());
        h.post(new IntentRunnable(this, startIntent));
    }

    /**
     * Compares the stored push token with the new one. With no stored token it sends a
     * REGISTRATION request. An equal token, compared case-insensitively, sends nothing. A
     * different token is saved and sent as ACK_ONLY. A blank token or a missing Context returns at
     * once.
     */
    public void requestFCCRegistration(String cqClientID, String pushToken) {
        if (FeedbackUtils.isBlank(pushToken) || mContext == null) {
            return;
        }

        LauncherLocalData localData = LauncherLocalData.getInstance();
        localData.init(mContext);
        // Read before anything is saved, so the comparisons below see the old value.
        String previousToken = localData.getPNSToken();
        Logger.debug(StringDecoder.decode(""),
                StringDecoder.decode("")
                        + previousToken
                        + StringDecoder.decode("")
                        + pushToken
        );

        // Falls back to the temporary launcher ID and then to the local one. With neither, nothing
        // is stored or sent.
        if (FeedbackUtils.isBlank(cqClientID)) {
            cqClientID = getRegisteredCQClientID();
            if (FeedbackUtils.isBlank(cqClientID)) {
                return;
            }
        }

        LauncherTemporaryData tempData = LauncherTemporaryData.getInstance();
        tempData.init(mContext);
        tempData.setTempLauncherID(cqClientID);
        tempData.setTempPNSToken(pushToken);
        // The client ID and token are saved to temporary storage here, even when the token later
        // turns out to be unchanged.
        tempData.saveData();
        LauncherNetworkInterface networkService;

        // On first registration only the temporary copy of the token is written. The local token
        // field is not updated on this path.
        if (FeedbackUtils.isBlank(previousToken)) {
            networkService = LauncherNetworkProvider.getInstance();
            networkService.request(mContext, LauncherServiceType.REGISTRATION);
            networkService.execute();
            return;
        }

        if (previousToken.equalsIgnoreCase(pushToken)) {
            return;
        }

        // Updating the local token before the ACK_ONLY request means a repeat call with the same
        // token stops at the equality check above.
        localData.setPNSToken(pushToken);
        localData.saveData();
        networkService = LauncherNetworkProvider.getInstance();
        networkService.request(mContext, LauncherServiceType.ACK_ONLY);
        networkService.execute();
    }

    /**
     * A null client ID makes the main overload fall back to the stored launcher ID.
     */
    public void requestFCCRegistration(String pushToken) {
        requestFCCRegistration(null, pushToken);
    }

    /**
     * Records an agreement in LauncherAgreementData. Below Android O it reports -243, and a blank
     * date or contract ID reports -214. The date is stored through setCustomerName and the
     * contract ID through setLauncherID.
     */
    public void setServiceAgreement(String agreementDate, String agreementContractID, boolean agree) {
        if (mContext == null) {
            return;
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            sendResult(-243, "");
            return;
        }

        if (FeedbackUtils.isBlank(agreementDate) || FeedbackUtils.isBlank(agreementContractID)) {
            sendResult(-214, "");
            return;
        }

        LauncherAgreementData data = LauncherAgreementData.getInstance();
        data.init(mContext);
        LauncherLocalData ldata = LauncherLocalData.getInstance();
        ldata.init(mContext);

        // When the local store has no customer name, agree state or change date, the agreement is
        // only saved, and no SVCAGREE request is sent.
        if (FeedbackUtils.isBlank(ldata.getCustomerName()) &&
                FeedbackUtils.isBlank(ldata.getAgreeState()) &&
                FeedbackUtils.isBlank(ldata.getChangedDate())) {
            // The first capture agreement flag.
            data.setCustomerName(agreementDate);
            data.setLauncherID(agreementContractID);
            data.setAgreeState(agree);
            data.setChangedDate();
            data.saveData();
            return;
        }

        // The boolean maps to one of two decoded state strings, which is compared with the local
        // store's state. Saving and the SVCAGREE request happen only when the two differ, so
        // repeating the same choice sends nothing.
        String agree1 = agree ? StringDecoder.decode("") : StringDecoder.decode("");
        if (!agree1.equals(LauncherLocalData.getInstance().getAgreeState())) {
            data.setCustomerName(agreementDate);
            data.setLauncherID(agreementContractID);
            data.setAgreeState(agree);
            data.setChangedDate();
            data.saveData();
            Logger.log(StringDecoder.decode(""), StringDecoder.decode("") + data);
            LauncherNetworkInterface networkService = LauncherNetworkProvider.getInstance();
            networkService.request(mContext, LauncherServiceType.SVCAGREE);
            networkService.execute();
        }
    }

    /**
     * Returns true only when the extras hold a non-blank value under one decoded key and that
     * value matches one of four decoded values, ignoring case. A null intent, null extras, a
     * missing Context or a blank value all give false.
     */
    public boolean isCloudMessageForPririRaService(Intent intent) {
        if (intent == null || mContext == null) {
            return false;
        }


        Bundle bundle = intent.getExtras();

        if (bundle == null) {
            return false;
        }

        String sidValue = bundle.getString(StringDecoder.decode(""));

        if (FeedbackUtils.isBlank(sidValue)) {
            return false;
        }

        return StringDecoder.decode("").equalsIgnoreCase(sidValue) ||
                StringDecoder.decode("").equalsIgnoreCase(sidValue) ||
                StringDecoder.decode("").equalsIgnoreCase(sidValue) ||
                StringDecoder.decode("").equalsIgnoreCase(sidValue);
    }

    /**
     * Strips two decoded patterns from the number with replaceAll, which treats them as regular
     * expressions. It then stores the result as the delete target and sends DELETE_ONLY. Blank
     * input or a missing Context does nothing and reports no code.
     */
    public void requestDeleteUser(String mdn) {
        if (FeedbackUtils.isBlank(mdn) || mContext == null) {
            return;
        }

        mdn = mdn.replaceAll(StringDecoder.decode(""), "").replaceAll(StringDecoder.decode(""), "");
        LauncherTemporaryData tempData = LauncherTemporaryData.getInstance();
        tempData.init(mContext);
        tempData.setTempDeleteMdn(mdn);
        tempData.saveData();
        LauncherNetworkInterface networkService = LauncherNetworkProvider.getInstance();
        networkService.request(mContext, LauncherServiceType.DELETE_ONLY);
        networkService.execute();
    }

    /**
     * Uses the MDN kept in local storage. When none is stored it reports -104 and sends nothing.
     */
    public void requestDeleteUser() {
        if (mContext == null) {
            return;
        }

        LauncherLocalData data = LauncherLocalData.getInstance();
        data.init(mContext);
        String mdn = data.getMdn();

        if (FeedbackUtils.isBlank(mdn)) {
            sendResult(-104, "");
            return;
        }

        LauncherTemporaryData tempData = LauncherTemporaryData.getInstance();
        tempData.init(mContext);
        tempData.setTempDeleteMdn(mdn);
        tempData.saveData();
        LauncherNetworkInterface networkService = LauncherNetworkProvider.getInstance();
        networkService.request(mContext, LauncherServiceType.DELETE_ONLY);
        networkService.execute();
    }

    /**
     * Tries three readers in order: ActionPayloadReader, then IntentPayloadReader, then the call
     * payload parser. Either of the first two ends the method with true when its result matches
     * and networkConfig accepts it. Otherwise the call payload has to parse, pass isValid and find
     * a non-null gate, and neither agreement store may hold the decoded state. Then either a
     * SERVICE request is sent and its execute result returned, or IPPService is started and true
     * returned.
     */
    public boolean startService(Intent intent) {
        if (intent == null || mContext == null) {
            return false;
        }

        // Connectivity probe; the result is not used.
        ServiceLocator.getInstance();
        Logger.log(StringDecoder.decode(""), StringDecoder.decode(""));
        ConnectivityManager connectivity = (ConnectivityManager) mContext.getSystemService(StringDecoder.decode(""));
        if (connectivity != null) {
            NetworkCapabilities capabilities = connectivity.getNetworkCapabilities(connectivity.getActiveNetwork());
            if (capabilities == null || !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                NetworkCapabilities capabilities1 = connectivity.getNetworkCapabilities(connectivity.getActiveNetwork());
                if (capabilities1 != null) {
                    capabilities1.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
                }
            }
        }

        // Unlike initPririRaSDK, each rejection here shows feedback as well as reporting the
        // result code.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            sendResult(-243, "");
            FeedbackUtils.showFeedback(mContext, StringDecoder.decode(""), "", "");
            return false;
        }

        if (!ServiceLocator.getInstance().isAccepted(mContext)) {
            sendResult(-300, BuilderUtils.buildMessage("", mContext, StringDecoder.decode(""), mContext.getResources()));
            FeedbackUtils.showFeedback(mContext, StringDecoder.decode(""), "", "");
            return false;
        }

        // The NetworkConfig from NetworkConfigProvider carries the intent, the context and each
        // reader's payload between the steps below.
        NetworkConfig networkConfig = NetworkConfigProvider.getInstance();
        Context context = mContext;
        networkConfig.intent = intent;
        networkConfig.context = context;
        if (context == null) {
            return false;
        }

        // Leaving this labelled block through break skips all later checks and returns true, and
        // reaching its end does the same.
        handled:
        {
            // The first reader's payload is stored on networkConfig even when isValid or isAllowed
            // refuses it, and the next reader is then tried.
            ActionPayloadReader actionReader = new ActionPayloadReader(networkConfig.intent);
            String actionResult = actionReader.read();
            if (StringDecoder.decode("").equals(actionResult)) {
                networkConfig.actionPayload = actionReader.payload;
                StringDecoder.decode("");
                if (networkConfig.isValid(null) && networkConfig.isAllowed(StringDecoder.decode(""))) {
                    break handled;
                }
            }

            // The second reader runs only when there is a Context. A null intent shows feedback
            // here and then falls through to the call path, which returns false for it.
            Context readerContext = networkConfig.context;
            if (readerContext != null) {
                if (networkConfig.intent == null) {
                    FeedbackUtils.showFeedback(readerContext, StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
                } else {
                    IntentPayloadReader intentReader = new IntentPayloadReader(networkConfig.intent);
                    String intentResult = intentReader.read();
                    if (StringDecoder.decode("").equals(intentResult)) {
                        networkConfig.intentPayload = intentReader.payload;
                        StringDecoder.decode("");
                        if (networkConfig.isValid(null) && networkConfig.isAllowed(StringDecoder.decode(""))) {
                            break handled;
                        }
                    }
                }
            }

            // The settings are fetched before parsing but checked for null only after the payload
            // is valid, so parsing still runs when the gate is missing.
            PririRa gate = SettingsHolder.getSettings();
            Context gateContext = networkConfig.context;
            if (gateContext == null) {
                return false;
            }
            if (networkConfig.intent == null) {
                FeedbackUtils.showFeedback(gateContext, StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
                return false;
            }

            Intent payloadIntent = networkConfig.intent;
            // The reader's payload object is filled in field by field below, and any field not
            // assigned keeps the value the reader gave it.
            CallQuestPayloadData payload = new CallQuestIntentReader(payloadIntent).payload;
            String parseResult;
            // Every path through this block assigns parseResult exactly once, and only one decoded
            // value counts as success afterwards. Two message-type prefixes are recognised: one
            // reads its fields straight from the extras and the other reads them from a JSON body.
            // Any other type is a parse failure.
            parse:
            {
                if (payloadIntent == null) {
                    parseResult = StringDecoder.decode("");
                    break parse;
                }
                Bundle extras = payloadIntent.getExtras();
                if (extras == null) {
                    parseResult = StringDecoder.decode("");
                    break parse;
                }
                String messageType = extras.getString(StringDecoder.decode(""));
                if (FeedbackUtils.isBlank(messageType)) {
                    parseResult = StringDecoder.decode("");
                } else if (messageType.startsWith(StringDecoder.decode(""))) {
                    String contactName = extras.getString(StringDecoder.decode(""));
                    StringOutlines.concat("", new StringBuilder(), 0, contactName, StringDecoder.decode(""));
                    if (FeedbackUtils.isBlank(contactName)) {
                        parseResult = StringDecoder.decode("");
                    } else if (!contactName.equals(StringDecoder.decode("")) && !contactName.equals(StringDecoder.decode(""))) {
                        parseResult = StringDecoder.decode("");
                    } else {
                        if (!contactName.equals(StringDecoder.decode(""))) {
                            String requestId = extras.getString(StringDecoder.decode(""));
                            if (FeedbackUtils.isBlank(requestId)) {
                                parseResult = StringDecoder.decode("");
                                break parse;
                            }
                            // Only numeric values are kept.
                            try {
                                // Long.parseLong also rejects values beyond the long range, so a
                                // 20-digit ID is dropped without failing the parse. A signed value
                                // such as "-42" parses and is kept.
                                Long.parseLong(requestId);
                                payload.requestId = requestId;
                            } catch (NumberFormatException ignored) {
                            }
                        }
                        payload.contactName = contactName;
                        String version = extras.getString(StringDecoder.decode(""));
                        String modeFlag = extras.getString(StringDecoder.decode(""));
                        String callerNumber = extras.getString(StringDecoder.decode(""));
                        String callerName = extras.getString(StringDecoder.decode(""));
                        String callDirection = extras.getString(StringDecoder.decode(""));
                        String subtitle = extras.getString(StringDecoder.decode(""));
                        String title = extras.getString(StringDecoder.decode(""));
                        String category = extras.getString(StringDecoder.decode(""));
                        if (FeedbackUtils.isBlank(version)) {
                            parseResult = StringDecoder.decode("");
                        } else if (FeedbackUtils.isBlank(modeFlag)) {
                            parseResult = StringDecoder.decode("");
                        } else {
                            // Versions are compared as strings, so the ordering is lexicographic,
                            // and "10" sorts before "9". Below the decoded threshold, the caller
                            // number and the caller name are both required.
                            if (version.compareTo(StringDecoder.decode("")) < 0) {
                                if (FeedbackUtils.isBlank(callerNumber)) {
                                    parseResult = StringDecoder.decode("");
                                    break parse;
                                }
                                if (FeedbackUtils.isBlank(callerName)) {
                                    parseResult = StringDecoder.decode("");
                                    break parse;
                                }
                            }
                            // The call direction is required for every version. A blank value
                            // fails the parse before any payload field other than contactName and
                            // requestId is written.
                            if (FeedbackUtils.isBlank(callDirection)) {
                                parseResult = StringDecoder.decode("");
                            } else {
                                payload.version = version;
                                // Any mode flag that does not match the decoded value, ignoring
                                // case, maps to the second mode value.
                                if (modeFlag.equalsIgnoreCase(StringDecoder.decode(""))) {
                                    payload.mode = StringDecoder.decode("");
                                } else {
                                    payload.mode = StringDecoder.decode("");
                                }
                                // A non-numeric caller number is left out, but the rest of the
                                // payload is still filled in and parsing succeeds.
                                if (!FeedbackUtils.isBlank(callerNumber)) {
                                    try {
                                        Long.parseLong(callerNumber);
                                        payload.callerNumber = callerNumber;
                                    } catch (NumberFormatException ignored) {
                                    }
                                }
                                payload.callerName = callerName;
                                payload.callDirection = callDirection;
                                payload.title = title;
                                if (!FeedbackUtils.isBlank(subtitle)) {
                                    payload.subtitle = subtitle;
                                }
                                payload.body = extras.getString(StringDecoder.decode(""));
                                payload.link = extras.getString(StringDecoder.decode(""));
                                // A blank category is replaced with a decoded default value.
                                if (FeedbackUtils.isBlank(category)) {
                                    payload.category = StringDecoder.decode("");
                                } else {
                                    payload.category = category;
                                }
                                parseResult = StringDecoder.decode("");
                            }
                        }
                    }
                } else if (messageType.startsWith(StringDecoder.decode(""))) {
                    // This branch accepts three contact names and takes the remaining fields from
                    // a JSON body instead of separate extras.
                    String contactName = extras.getString(StringDecoder.decode(""));
                    StringOutlines.concat("", new StringBuilder(), 0, contactName, StringDecoder.decode(""));
                    if (FeedbackUtils.isBlank(contactName)) {
                        parseResult = StringDecoder.decode("");
                    } else if (!contactName.equals(StringDecoder.decode("")) && !contactName.equals(StringDecoder.decode(""))
                            && !contactName.equals(StringDecoder.decode(""))) {
                        parseResult = StringDecoder.decode("");
                    } else {
                        if (!contactName.equals(StringDecoder.decode(""))) {
                            contactName.equals(StringDecoder.decode(""));
                        }
                        payload.contactName = contactName;
                        payload.version = extras.getString(StringDecoder.decode(""));
                        Logger.log(StringDecoder.decode(""), StringDecoder.decode("") + extras);
                        String encoded = extras.getString(StringDecoder.decode(""));
                        if (FeedbackUtils.isBlank(encoded)) {
                            parseResult = StringDecoder.decode("");
                        } else {
                            // FeedbackUtils turns the encoded extra into JSON text. Each field
                            // below is copied only when its key is present, so an absent key
                            // leaves the reader's value in place.
                            String json = FeedbackUtils.decodePayload(encoded, null, StringDecoder.decode(""), StringDecoder.decode(""));
                            StringOutlines.concat("", new StringBuilder(), 0, json, StringDecoder.decode(""));
                            try {
                                // Malformed JSON throws JSONException, and any other exception is
                                // caught as well. Both end the parse with a failure result.
                                JSONObject object = new JSONObject(json);
                                if (object.has(StringDecoder.decode(""))) {
                                    if (object.getString(StringDecoder.decode(""))
                                            .equalsIgnoreCase(StringDecoder.decode(""))) {
                                        payload.mode = StringDecoder.decode("");
                                    } else {
                                        payload.mode = StringDecoder.decode("");
                                    }
                                }
                                // The request ID is taken from the JSON only when one extra holds
                                // a decoded value. Otherwise it is ignored, even when the JSON
                                // contains it.
                                if (StringDecoder.decode("").equals(extras.getString(StringDecoder.decode("")))
                                        && object.has(StringDecoder.decode(""))) {
                                    String requestId = object.getString(StringDecoder.decode(""));
                                    if (!FeedbackUtils.isBlank(requestId)) {
                                        try {
                                            Long.parseLong(requestId);
                                            payload.requestId = requestId;
                                        } catch (NumberFormatException ignored) {
                                        }
                                    }
                                }
                                if (object.has(StringDecoder.decode(""))) {
                                    String callerNumber = object.getString(StringDecoder.decode(""));
                                    if (!FeedbackUtils.isBlank(callerNumber)) {
                                        try {
                                            Long.parseLong(callerNumber);
                                            payload.callerNumber = callerNumber;
                                        } catch (NumberFormatException ignored) {
                                        }
                                    }
                                }
                                if (object.has(StringDecoder.decode(""))) {
                                    payload.callerName = object.getString(StringDecoder.decode(""));
                                }
                                if (object.has(StringDecoder.decode(""))) {
                                    payload.callDirection = object.getString(StringDecoder.decode(""));
                                }
                                if (object.has(StringDecoder.decode(""))) {
                                    payload.subtitle = object.getString(StringDecoder.decode(""));
                                }
                                if (object.has(StringDecoder.decode(""))) {
                                    payload.title = object.getString(StringDecoder.decode(""));
                                }
                                if (object.has(StringDecoder.decode(""))) {
                                    payload.body = object.getString(StringDecoder.decode(""));
                                }
                                if (object.has(StringDecoder.decode(""))) {
                                    payload.link = object.getString(StringDecoder.decode(""));
                                }
                                if (object.has(StringDecoder.decode(""))) {
                                    // A present but blank category falls back to the decoded
                                    // default, the same way as in the extras branch.
                                    if (FeedbackUtils.isBlank(object.getString(StringDecoder.decode("")))) {
                                        payload.category = StringDecoder.decode("");
                                    } else {
                                        payload.category = object.getString(StringDecoder.decode(""));
                                    }
                                }
                                if (object.has(StringDecoder.decode(""))) {
                                    payload.option = object.getString(StringDecoder.decode(""));
                                }
                            } catch (JSONException e) {
                                Logger.error(e);
                                parseResult = StringDecoder.decode("");
                                break parse;
                            } catch (Exception e) {
                                Logger.error(e);
                                parseResult = StringDecoder.decode("");
                                break parse;
                            }
                            parseResult = StringDecoder.decode("");
                        }
                    }
                } else {
                    parseResult = StringDecoder.decode("");
                }
            }

            // Any result other than the decoded success value returns false without feedback.
            if (!StringDecoder.decode("").equals(parseResult)) {
                return false;
            }

            networkConfig.callPayload = payload;
            StringDecoder.decode("");
            // Unlike the two earlier readers, which pass null, isValid gets the contact name here.
            if (!networkConfig.isValid(networkConfig.callPayload.contactName)) {
                return false;
            }

            if (gate == null) {
                FeedbackUtils.showFeedback(networkConfig.context, StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
                return false;
            }

            // The payload is handed to the settings object before the agreement check, so it is
            // set even when that check rejects the message.
            gate.payload = networkConfig.callPayload;

            // Checking the agreement flag.
            LauncherLocalData ld = LauncherLocalData.getInstance();
            ld.init(networkConfig.context);
            LauncherAgreementData ad = LauncherAgreementData.getInstance();
            ad.init(networkConfig.context);

            // If either store holds the decoded state, the message is rejected, and the payload is
            // passed to submitFeedback with code -1.
            if (StringDecoder.decode("").equals(ld.getAgreeState()) || StringDecoder.decode("").equals(ad.getAgreeState())) {
                FeedbackUtils.submitFeedback(networkConfig.context, StringDecoder.decode(""), "", StringDecoder.decode(""), networkConfig.callPayload, -1);
                return false;
            }

            LauncherNetworkInterface networkService;

            // A disabled notification channel, or a contact name other than the decoded one, sends
            // the payload as a SERVICE request and returns execute's result instead of starting
            // the service.
            if (!NotificationChannels.isChannelEnabled(networkConfig.context, StringDecoder.decode("")) ||
                    !StringDecoder.decode("").equalsIgnoreCase(networkConfig.callPayload.contactName)) {
                Logger.log(StringDecoder.decode(""), StringDecoder.decode(""));
                networkService = LauncherNetworkProvider.getInstance();
                networkService.request(networkConfig.context, LauncherServiceType.SERVICE);
                return networkService.execute();
            }

            String callDirection = networkConfig.callPayload.callDirection;
            // A call direction that is null or lacks the decoded marker takes the same SERVICE
            // path.
            if (callDirection == null || !callDirection.contains(StringDecoder.decode(""))) {
                Logger.log(StringDecoder.decode(""), StringDecoder.decode(""));
                networkService = LauncherNetworkProvider.getInstance();
                networkService.request(networkConfig.context, LauncherServiceType.SERVICE);
                return networkService.execute();
            }

            Logger.log(StringDecoder.decode(""), StringDecoder.decode(""));

            // IPPService is started in the foreground only on this path, and the Android O check
            // always holds here because of the earlier return. A failure shows the exception
            // message and returns false.
            try {
                Intent standbyIntent = new Intent(networkConfig.context, IPPService.class);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationHelper.startForegroundService(networkConfig.context, standbyIntent);
                }
            } catch (final Exception e) {
                FeedbackUtils.showFeedback(networkConfig.context, StringDecoder.decode(""), StringDecoder.decode(""), e.getMessage());
                return false;
            }
        }

        return true;
    }

    /**
     * Stores the given value in temporary storage and saves it immediately.
     */
    public void setPririRaBoinenServer(String boinenServer) {
        LauncherTemporaryData tempData = LauncherTemporaryData.getInstance();
        tempData.init(mContext);
        tempData.setTempBoinenServer(boinenServer);
        tempData.saveData();
    }

    /**
     * Delivers the code and message to the listener from the two-argument init, and drops them
     * when no listener is set. The codes used in this class are -104, -214, -241, -243, -244 and
     * -300.
     */
    public void sendResult(int code, String message) {
        if (mLauncherListener == null) {
            return;
        }

        mLauncherListener.recvLauncherResult(code, message);
    }

    /**
     * Prefers the temporary launcher ID, written by initPririRaSDK or requestFCCRegistration, and
     * falls back to the local store's ID. Returns null without a Context.
     */
    private String getRegisteredCQClientID() {
        if (mContext == null) {
            return null;
        }

        LauncherTemporaryData tempData = LauncherTemporaryData.getInstance();
        tempData.init(mContext);
        String launchID = tempData.getTempLauncherID();

        if (!FeedbackUtils.isBlank(launchID)) {
            return launchID;
        }

        LauncherLocalData localData = LauncherLocalData.getInstance();
        localData.init(mContext);
        launchID = localData.getLauncherID();
        return launchID;
    }

    /**
     * Turns Logger on only when one package is installed and its application is enabled, and turns
     * it off when the package is not found. It runs at the start of initPririRaSDK and of
     * runPririRaService, so a change to that package takes effect on the next call.
     */
    private void checkForcedPririRaLogEnable() {
        if (mContext == null) {
            return;
        }

        try {
            PackageManager exist = mContext.getPackageManager();
            PackageInfo packageInfo = exist.getPackageInfo(StringDecoder.decode(""), PackageManager.GET_META_DATA);
            boolean tvEnabled = packageInfo.applicationInfo.enabled;
            Logger.setEnabled(tvEnabled);
        } catch (PackageManager.NameNotFoundException ignored) {
            Logger.setEnabled(false);
        }
    }

}
