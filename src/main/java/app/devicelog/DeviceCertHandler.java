/*
 * Registers the device with the server and applies the settings the server sends back.
 * requestDeviceCert clears the launcher badge when the stored flags allow it. It also wipes the
 * local group, message and log tables when the customer id has changed, and makes sure a device
 * uuid is stored. It then either fetches a Firebase push token through DeviceCertRegistrar or
 * posts buildDeviceInfo to deviceCert.m directly. applySettings takes a server reply and stores
 * its flags through KeyboardHelper, stopping MqttPushService for some flag values. It also resends
 * any stored read and click lists and may call sendDailyLog, which uploads logs from LogCollector
 * to collectLog.m.
 */
package app.devicelog;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.fragment.app.PushRequestBase;

import com.google.firebase.messaging.FirebaseMessaging;
import com.tms.sdk.api.request.ReadMsgResendScheduler;
import com.tms.sdk.push.PushReceiver;
import com.tms.sdk.push.mqtt.MqttPushService;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.crypto.GzipEncryptor;
import app.notification.DateUtil;
import app.notification.Logger;
import app.notification.Prefs;
import app.notification.PushUtils;
import app.notification.StringUtils;
import client.TmsClient;
import config.Crypto;
import database.LogDatabase;
import net.api.ApiClient;
import prefs.KeyboardHelper;

/**
 * Reads context, apiClient and logDatabase from PushRequestBase and casts each one to its concrete
 * type where it is used.
 */
public final class DeviceCertHandler extends PushRequestBase {

    public interface DeviceCertListener {
    }

    /**
     * Any required key missing from json (appUserId, encKey, collectApiLogFlag,
     * collectPrivateLogFlag, notiFlag, mktFlag) throws JSONException. The outer catch only prints
     * it, so every step after that key is skipped, including the resends and the daily log.
     */
    public static void applySettings(DeviceCertHandler handler, final JSONObject json) {
        final Context ctx = (Context) handler.context;

        try {
            KeyboardHelper.putString(ctx, "app_user_id", json.getString("appUserId"));
            // encKey is stored only in encrypted form, with the text from PushUtils.mapCharsToText
            // passed as the second argument to GzipEncryptor.encrypt.
            KeyboardHelper.putString(ctx, "enc_key", GzipEncryptor.encrypt(json.getString("encKey"), PushUtils.mapCharsToText()));

            if (json.has("license")) {
                KeyboardHelper.putString(ctx, "license_flag", json.getString("license"));
                // The flag is read back from storage after being written. A value of E or P stops
                // the MQTT push service, and any other value is only stored.
                if ("E".equals(KeyboardHelper.getString(ctx, "license_flag")) ||
                        "P".equals(KeyboardHelper.getString(ctx, "license_flag"))) {
                    ctx.stopService(new Intent(ctx, MqttPushService.class));
                }
            }

            if (json.has("sdkHalt")) {
                // The halt flag is optional. Y stops the MQTT push service, and any other value is
                // only recorded.
                KeyboardHelper.putString(ctx, "sdk_lock_flag", json.getString("sdkHalt"));
                if ("Y".equals(KeyboardHelper.getString(ctx, "sdk_lock_flag"))) {
                    ctx.stopService(new Intent(ctx, MqttPushService.class));
                }
            }

            // Both log flags are required keys, and the check before sendDailyLog reads them back
            // at the end of this method.
            KeyboardHelper.putString(ctx, "api_log_flag", json.getString("collectApiLogFlag"));
            KeyboardHelper.putString(ctx, "private_log_flag", json.getString("collectPrivateLogFlag"));

            // Saves the current customer id as the last logged-in one, which requestDeviceCert
            // compares against when it decides whether to wipe the local tables. An empty id
            // leaves the stored value as it was.
            if (!StringUtils.isEmpty(PushUtils.getCustId(ctx))) {
                KeyboardHelper.putString(ctx, "logined_cust_id", PushUtils.getCustId(ctx));
            }

            String NotiFlag = json.getString("notiFlag");
            String mktFlag = json.getString("mktFlag");
            KeyboardHelper.putString(ctx, "noti_flag", NotiFlag);
            KeyboardHelper.putString(ctx, "mkt_flag", mktFlag);

            Prefs prefs = new Prefs(ctx);
            String readListJson = prefs.getString("read_list");
            JSONArray readArray = new JSONArray();
            // A missing or malformed read_list leaves readArray empty, so no resend broadcast goes
            // out.
            try {
                readArray = new JSONArray(readListJson);
            } catch (Exception e) {
            }

            // Any pending read entries start ReadMsgResendScheduler through a broadcast carrying
            // the device-cert action.
            if (readArray.length() > 0) {
                Intent ints = new Intent(ctx, ReadMsgResendScheduler.class);
                ints.setAction("ACTION_RESEND_START_FROM_DEVICECERT");
                ctx.sendBroadcast(ints);
            }

            Prefs prefs2 = new Prefs(ctx);
            String clickListJson = prefs2.getString("click_list");
            JSONArray clickArray = new JSONArray();
            try {
                clickArray = new JSONArray(clickListJson);
            } catch (Exception e) {
            }
            // Pending clicks are posted to clickMsg.m as an object whose clicks field holds the
            // stored array. The reply goes through ChainedCallback, which wraps the holder and
            // ClickListCallback.
            if (clickArray.length() > 0) {
                ContextHolder holder = new ContextHolder(ctx);
                ClickListCallback clickCallback = new ClickListCallback(handler);
                try {
                    ApiClient client = (ApiClient) holder.apiClient;
                    JSONObject clickBody;
                    try {
                        clickBody = new JSONObject();
                        clickBody.put("clicks", clickArray);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // If the body cannot be built, the request is still sent, with a null
                        // body.
                        clickBody = null;
                    }
                    client.requestWithServerUrl("clickMsg.m", clickBody, new ChainedCallback(holder, clickCallback));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Logger.info("clickArray is null");
            }

            // The private-server settings below apply only when PushUtils.getPushMessage returns
            // Y.
            if ("Y".equals(PushUtils.getPushMessage(ctx))) {
                String privateFlag = json.getString("privateFlag");
                KeyboardHelper.putString(ctx, "private_flag", privateFlag);

                if ("Y".equals(privateFlag)) {
                    String privateProtocol = json.getString("privateProtocol");
                    try {
                        String privateMqttFlag = "";
                        // The expected URI scheme comes from the protocol letter: T gives tcp, S
                        // gives ssl, and any other letter gives an empty string that matches no
                        // scheme. A mismatch with the current MQTT URL stores the new protocol and
                        // stops the service. A match only stores it.
                        URI uri = new URI(PushUtils.getMqttServerUrl(ctx));

                        if ("T".equals(privateProtocol)) {
                            privateMqttFlag = privateProtocol.toLowerCase() + "cp";
                        } else if ("S".equals(privateProtocol)) {
                            privateMqttFlag = privateProtocol.toLowerCase() + "sl";
                        }

                        if (privateMqttFlag.equals(uri.getScheme())) {
                            KeyboardHelper.putString(ctx, "private_protocol", privateProtocol);
                        } else {
                            KeyboardHelper.putString(ctx, "private_protocol", privateProtocol);
                            ctx.stopService(new Intent(ctx, MqttPushService.class));
                        }
                    } catch (NullPointerException e) {
                        // new URI(null) throws NullPointerException, so a missing MQTT URL stores
                        // the protocol and leaves the service running. A malformed URL throws
                        // URISyntaxException instead, which only the outer catch handles, so the
                        // daily-log step is then skipped.
                        KeyboardHelper.putString(ctx, "private_protocol", privateProtocol);
                    }
                } else {
                    try {
                        // Any privateFlag other than Y stops the MQTT service, and failures from
                        // stopService are ignored.
                        ctx.stopService(new Intent(ctx, MqttPushService.class));
                    } catch (Exception e) {
                    }
                }
            }

            // The daily log is sent unless both log flags are N. For example, api N with private Y
            // still sends it.
            if (!("N".equals(KeyboardHelper.getString(ctx, "api_log_flag")) &&
                    "N".equals(KeyboardHelper.getString(ctx, "private_log_flag")))) {
                handler.sendDailyLog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the whole registration. listener is handed either to DeviceCertRegistrar (token path)
     * or to DeviceCertResponseHandler (direct path), depending on which branch runs.
     */
    public void requestDeviceCert(final ApiClient.ResponseListener listener) {
        Context context = (Context) this.context;

        boolean badgeEnabled = false;
        boolean isFirstInit = false;
        String launcherBadgeEnabled = KeyboardHelper.getString(context, "launcher_badge_enabled");
        // An empty launcher_badge_enabled marks a first run, which leaves the badge disabled so
        // nothing is cleared.
        if (!TextUtils.isEmpty(launcherBadgeEnabled)) {
            badgeEnabled = "Y".equals(launcherBadgeEnabled);
        } else {
            isFirstInit = true;
        }

        if (badgeEnabled) {
            boolean badgeAutoClearEmpty = false;
            boolean badgeAutoClearEnabled = false;
            String launcherBadgeAutoClearEnabled = KeyboardHelper.getString(context, "launcher_badge_auto_clear_enabled");
            if (!TextUtils.isEmpty(launcherBadgeAutoClearEnabled)) {
                badgeAutoClearEnabled = "Y".equals(launcherBadgeAutoClearEnabled);
            } else {
                badgeAutoClearEmpty = true;
            }

            // An empty auto-clear setting counts as Y. So with the badge set to Y, an empty or Y
            // auto-clear sends the clear broadcast, and N sends none.
            if (!isFirstInit) {
                if (badgeAutoClearEmpty) {
                    badgeAutoClearEnabled = true;
                }
                if (badgeAutoClearEnabled) {
                    TmsClient.getInstance(context);
                    Intent badgeIntent = new Intent(TmsClient.appContext, PushReceiver.class);
                    badgeIntent.setAction("pushreceiver.badge.action");
                    badgeIntent.putExtra("pushreceiver.badge.type", 4);
                    badgeIntent.putExtra("pushreceiver.badge.extra", false);
                    TmsClient.appContext.sendBroadcast(badgeIntent);
                }
            }
        }

        String ssCustId = PushUtils.getCustId(context);
        String lastCustId = KeyboardHelper.getString(context, "logined_cust_id");

        // Differing ids delete every row from the group, message and log tables, so messages and
        // logs from another customer are not kept.
        if (!ssCustId.equals(lastCustId)) {
            Logger.info("DeviceCert:new user");
            LogDatabase db = (LogDatabase) this.logDatabase;
            db.delete("TBL_MSG_GRP", null, null);
            db.delete("TBL_MSG", null, null);
            db.delete("TBL_LOGS", null, null);
        }

        String mode;
        String oldUuid = KeyboardHelper.getString(context, "uuid");

        // A stored uuid that is longer than one character after trimming is kept. Otherwise one is
        // derived from ANDROID_ID, so the same device id always gives the same uuid.
        if (oldUuid.trim().length() > 1) {
            mode = "Exists";
            Logger.info("strOldUUID is exists, strOldUUID : " + oldUuid);
        } else {
            String newUuid = "";
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            StringBuilder uuidBuffer = new StringBuilder();

            try {
                // nameUUIDFromBytes builds a version 3, MD5-based UUID from the UTF-8 bytes of the
                // Android id.
                UUID uuid = UUID.nameUUIDFromBytes(androidId.getBytes("utf8"));
                if (uuid != null) {
                    String uuidStr = uuid.toString();
                    // Pads the UUID text to 36 characters.
                    int length = 36 - uuidStr.length();
                    uuidBuffer.append(uuid.toString());
                    for (int i = 0; i < length; i++) {
                        uuidBuffer.append("0");
                    }
                    newUuid = uuidBuffer.toString();
                }
            } catch (UnsupportedEncodingException e) {
                e.getStackTrace();
            }

            // A newly derived value is stored and reported as Created. An equal value is left as
            // it is and reported as Exists.
            if (!oldUuid.equals(newUuid)) {
                mode = "Created";
                Logger.info("ChangeNewUUID : " + newUuid);
                KeyboardHelper.putString(context, "uuid", newUuid);
            } else {
                mode = "Exists";
            }
        }

        Logger.info("Device Cert request get UUID : " + mode);

        // The labelled block lets a failure to get FirebaseMessaging skip the token path and fall
        // through to the direct request below.
        firebaseCheck:
        {
            try {
                // Touches Firebase Messaging to make sure it is available.
                FirebaseMessaging store = FirebaseMessaging.getInstance();
            } catch (Exception e) {
                Logger.info("com.google.firebase.messaging.FirebaseMessaging doesn't exist");
                break firebaseCheck;
            }

            TmsClient instance = TmsClient.getInstance(context);
            // When pushEnabled is false, the token is fetched asynchronously and
            // DeviceCertRegistrar receives the result. Returning here means this method sends no
            // deviceCert.m request on that path.
            if (!instance.pushEnabled) {
                FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new DeviceCertRegistrar(listener, this));
                return;
            } else {
                Logger.debug("setPushToken was invoked");
            }
        }

        try {
            // buildDeviceInfo returns null on a JSON error. The same body object is also handed to
            // DeviceCertResponseHandler.
            JSONObject body = buildDeviceInfo(null);
            ((ApiClient) this.apiClient).requestWithServerUrl("deviceCert.m", body, new DeviceCertResponseHandler(listener, this, body));
        } catch (Exception e) {
            Logger.info(e.toString());
        }
    }

    /**
     * Collects the registration payload from stored values and system properties. userData is
     * attached only when it is non-null, and any JSONException makes the method return null.
     */
    public JSONObject buildDeviceInfo(JSONObject userData) {
        Context henc = (Context) this.context;
        try {

            JSONObject json = new JSONObject();

            String appKey = "";
            try {
                appKey = KeyboardHelper.getString(henc, "app_key");
                // Falls back to Crypto's app_key when the stored one is empty. Any failure in
                // either lookup leaves appKey empty.
                if (TextUtils.isEmpty(appKey)) {
                    appKey = Crypto.getString(henc, "app_key");
                }
            } catch (Exception e) {
                e.printStackTrace();
                appKey = "";
            }
            json.put("appKey", appKey);

            String uuid = KeyboardHelper.getString(henc, "uuid");
            json.put("uuid", uuid);

            String pushToken = KeyboardHelper.getString(henc, "registration_id");
            // The token is looked up in order: registration_id through getString, then through
            // getStoredString (copied back so the next getString finds it), and finally the
            // literal noToken.
            if (TextUtils.isEmpty(pushToken)) {
                String pushToken2 = KeyboardHelper.getStoredString(henc, "registration_id");
                if (!TextUtils.isEmpty(pushToken2)) {
                    KeyboardHelper.putString(henc, "registration_id", pushToken2);
                    pushToken = pushToken2;
                } else {
                    pushToken = "noToken";
                }
            }
            json.put("pushToken", pushToken);

            String appVer;
            try {
                PackageManager pm = henc.getPackageManager();
                // 128 is PackageManager.GET_META_DATA. Only versionName is read, and an unknown
                // package gives unknown.
                appVer = pm.getPackageInfo(henc.getPackageName(), 128).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                appVer = "unknown";
            }
            json.put("appVer", appVer);

            json.put("custId", PushUtils.getCustId(henc));
            json.put("sdkVer", "3.9.26");
            json.put("os", "A");

            String osVer;
            try {
                new Build.VERSION();
                osVer = Build.VERSION.RELEASE;
            } catch (Exception e2) {
                e2.printStackTrace();
                osVer = "";
            }
            json.put("osVer", osVer);

            json.put("device", Build.MODEL);
            json.put("sessCnt", "1");


            String naCode;
            try {
                // On API 24 and above, the locale is the best match between the configured locale
                // list and the locales the app's assets provide. Older releases use the single
                // configuration locale. The field holds that locale's country, or is empty on
                // failure.
                Locale defaultLocale = !(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) ? henc.getResources().getConfiguration().locale : henc.getResources().getConfiguration().getLocales().getFirstMatch(henc.getResources().getAssets().getLocales());
                naCode = defaultLocale.getCountry();
            } catch (Exception e4) {
                e4.printStackTrace();
                naCode = "";
            }
            json.put("naCode", naCode);

            String langCode = "";
            try {
                // Uses the same locale choice as naCode but takes the language, and stays empty if
                // anything throws.
                langCode = !(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) ? henc.getResources().getConfiguration().locale.getLanguage() : henc.getResources().getConfiguration().getLocales().getFirstMatch(henc.getResources().getAssets().getLocales()).getLanguage();
            } catch (Exception e5) {
                e5.printStackTrace();
            }
            json.put("langCode", langCode);

            if (userData != null) {
                json.put("userData", userData);
            }
            return json;
        } catch (JSONException e6) {
            e6.printStackTrace();
            return null;
        }
    }


    /**
     * Uploads collected logs unless oneday_log is N. The stored yesterday value is both the date
     * passed to collectLogs and the date compared with the current one.
     */
    public void sendDailyLog() {
        Context ctx = (Context) this.context;

        String yesterday = KeyboardHelper.getString(ctx, "yesterday");
        String today = DateUtil.seoulNowFormatted();

        try {
            // When DateUtil.isAfter(yesterday, today) is true, oneday_log is set to N and this
            // call uploads nothing. Exceptions from the comparison are ignored, so the flag keeps
            // its previous value.
            if (DateUtil.isAfter(yesterday, today)) {
                KeyboardHelper.putString(ctx, "oneday_log", "N");
            }
        } catch (Exception e) {
        }

        if (!"N".equals(KeyboardHelper.getString(ctx, "oneday_log"))) {
            // An empty yesterday is replaced with the current formatted time and stored, so the
            // first upload uses today as its date.
            if (yesterday.equals("")) {
                yesterday = DateUtil.seoulNowFormatted();
                KeyboardHelper.putString(ctx, "yesterday", yesterday);
            }

            LogCollector collector = new LogCollector(ctx);
            try {
                JSONObject body = collector.collectLogs(yesterday);
                // A null body from collectLogs sends nothing. The reply is handled by
                // CollectLogCallback with the same collector.
                if (body != null) {
                    ((ApiClient) collector.apiClient).requestWithServerUrl("collectLog.m", body, new CollectLogCallback(collector));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public DeviceCertHandler(Context context) {
        super(context);
    }
}
