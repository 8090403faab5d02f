/*
 * Static entry points around the TmsClient push client. getMessageSummary reads the local message
 * table to count unread messages and pick one to show. initConfig builds the SDK settings and
 * persists each one as a string key through KeyboardHelper.putString. sendReadReceipt,
 * fetchMessages and registerToken issue server requests through helper classes, and
 * syncTmsMessages runs fetchMessages on an IO coroutine. Exceptions thrown while building or
 * sending those server requests are caught inside the methods that make them.
 */
package app.tms;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import com.belrelor.com.belrelor.welfare.SplashActivity;
import com.belrelor.com.belrelor.welfare.application.HppApplication;
import com.belrelor.com.belrelor.welfare.noti.TMSNotiInterceptor;
import com.belrelor.com.belrelor.welfare.noti.TMSPushRecevier;

import app.config.ServerConfig;
import app.coroutine.CoroutineUtils;
import app.devicelog.CertResponseAdapter;
import app.devicelog.DeviceCertHandler;
import app.devicelog.NewMessageHandler;
import app.devicelog.ReadReceiptApi;
import app.inbox.MessageItem;
import app.message.PushMessage;
import app.model.AppService;
import app.notification.FeatureFlags;
import app.notification.Logger;
import app.notification.NotificationOptions;
import app.notification.PushUtils;
import prefs.KeyboardHelper;
import client.TmsClient;
import app.settings.ConfigHandler;

import net.api.ApiClient;

import java.util.ArrayList;
import java.util.Objects;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import org.json.JSONArray;

public final class TmsManager {

    /**
     * Resolved afresh on each call from the application context rather than cached in this class.
     */
    public static TmsClient getClient() {
        return TmsClient.getInstance(HppApplication.Globals.getAppContext());
    }

    /**
     * Walks every row of the local message table. A message counts as unread when readYn is "N",
     * and the first unread one in cursor order is remembered. Selection prefers the message whose
     * msgId equals targetMsgId, then the first unread message, then null. Example: rows A (read),
     * B (unread) and C (unread, id matches) give unreadCount 2, matchedMessage C and
     * selectedMessage C; with a null target, selectedMessage is B.
     */
    public static LookupResult getMessageSummary(String targetMsgId) {
        ArrayList<MessageItem> dataList = new ArrayList<>();
        int unreadCount = 0;
        PushMessage firstUnreadMsg = null;
        PushMessage targetMsg = null;
        Cursor cursor = getClient().selectMsgList();

        if (cursor.moveToFirst()) {
            do {
                PushMessage msg = new PushMessage(cursor);
                String grp = msg.msgGroupCode;

                // Messages in these six group codes are left out of the count, the match and the
                // list, even when unread.
                if ("APHOP00027".equals(grp) || "APHOP00024".equals(grp) || "APHOP00022".equals(grp)
                        || "APHOP00023".equals(grp) || "APHOP00025".equals(grp) || "APHOP00021".equals(grp)) {
                    // In a do-while loop, continue jumps to the moveToNext condition, so the
                    // cursor still advances past the skipped row.
                    continue;
                }
                // A later row with the same msgId replaces an earlier match, so the last duplicate
                // wins; a null target never matches.
                if (targetMsgId != null && msg.msgId != null && msg.msgId.equals(targetMsgId)) {
                    targetMsg = msg;
                }
                if ("N".equals(msg.readYn)) {
                    // Assigned only while the counter is still zero, which holds only for the
                    // first unread row.
                    if (unreadCount == 0) firstUnreadMsg = msg;
                    unreadCount++;
                }
                dataList.add(new MessageItem(msg));
            } while (cursor.moveToNext());
        }
        cursor.close();

        LookupResult result = new LookupResult();
        result.unreadCount = unreadCount;
        result.matchedMessage = targetMsg;

        // With no matching target, selection falls back to the first unread message, or null when
        // none is unread.
        if (targetMsg != null) {
            result.selectedMessage = targetMsg;
        } else {
            result.selectedMessage = firstUnreadMsg != null ? firstUnreadMsg : (PushMessage) firstUnreadMsg;
        }
        return result;
    }

    /**
     * Builds a fixed SDK configuration and writes it into string preferences, one key at a time.
     * Booleans are stored as "Y" or "N", and only when their apply flag is set. Most string values
     * are written only when they are non-empty.
     */
    public static void initConfig() {
        // Environment 0 selects the first server base; any other value selects the second.
        String tmsBaseUrl = ServerConfig.environment == 0
                ? "https://push.example/msg-api/"
                : "http://203.0.113.10:11001/msg-api/";

        TmsClient.Config config = new TmsClient.Config();
        config.debugFlag = true;
        config.applyDebugFlag = true;
        config.debugTag = "TMS_SDK";
        config.mqttFlag = false;
        config.applyMqttFlag = true;

        config.gcmProjectId = "YOUR_GCM_PROJECT_IDS";

        config.appKey = "YOUR_TMS_APP_KEY";

        config.serverUrl = tmsBaseUrl;

        NotificationOptions.Builder builder = new NotificationOptions.Builder();
        builder.bigTextMode = true;
        builder.vibrate = true;
        builder.ring = true;
        builder.largeIconRes = -1;
        builder.notiBackground = 0;
        ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;
        scaleType.ordinal();
        builder.notiBackground = 0;
        builder.applyNotiBackground = true;
        builder.bigTextMode = true;
        builder.applyBigTextMode = true;
        builder.ring = true;
        builder.applyRing = true;
        builder.vibrate = true;
        builder.applyVibrate = true;
        builder.applyGroup = true;
        builder.applyStackable = true;
        builder.applyScreenWakeup = true;
        builder.largeIconRes = com.samsung.hwmobile.R.mipmap.ic_app_launcher;
        builder.applyLargeIcon = true;
        builder.clickActivityAction = "com.samsung.hwmobile";
        builder.clickActivityClass = SplashActivity.class;
        builder.noBackStack = true;
        builder.pushReceiverAction = "com.samsung.hwmobile.ui.setting.noti";
        builder.pushReceiverClass = TMSPushRecevier.class;
        builder.interceptorAction = "com.samsung.hwmobile.ui.setting.noti";
        builder.interceptorClass = TMSNotiInterceptor.class;
        builder.applyAlert = true;
        // Copies the builder except for four values set directly here. As a result, grouping,
        // stacking and wakeup end up on and alert ends up off, even though the builder's alert
        // apply flag is set, so alert_flag is stored as "N".
        NotificationOptions options = new NotificationOptions();
        options.bigTextMode = builder.bigTextMode;
        options.groupNotifications = true;
        options.stackable = true;
        options.vibrate = builder.vibrate;
        options.ring = builder.ring;
        options.screenWakeup = true;
        options.alert = false;
        options.largeIconRes = builder.largeIconRes;
        options.notiBackground = builder.notiBackground;
        options.applyBigTextMode = builder.applyBigTextMode;
        options.applyGroup = builder.applyGroup;
        options.applyStackable = builder.applyStackable;
        options.applyVibrate = builder.applyVibrate;
        options.applyRing = builder.applyRing;
        options.applyScreenWakeup = builder.applyScreenWakeup;
        options.applyAlert = builder.applyAlert;
        options.applyLargeIcon = builder.applyLargeIcon;
        options.applyNotiBackground = builder.applyNotiBackground;
        options.pushReceiverAction = builder.pushReceiverAction;
        options.pushReceiverClass = builder.pushReceiverClass;
        options.interceptorAction = builder.interceptorAction;
        options.interceptorClass = builder.interceptorClass;
        options.clickActivityAction = builder.clickActivityAction;
        options.clickActivityClass = builder.clickActivityClass;
        options.noBackStack = builder.noBackStack;
        config.notificationOptions = options;

        FeatureFlags featureFlags = new FeatureFlags();
        featureFlags.notiBadge = false;
        featureFlags.launcherBadge = false;
        featureFlags.launcherBadgeAutoUpdate = true;
        featureFlags.applyNotiBadge = true;
        featureFlags.applyLauncherBadge = true;
        featureFlags.applyLauncherBadgeAutoUpdate = true;
        config.featureFlags = featureFlags;

        // The client is obtained before any write. The notification and feature-flag writes below
        // go through the static TmsClient.context rather than this local context.
        Context context = HppApplication.Globals.getAppContext();
        TmsClient client = TmsClient.getInstance(context);
        String cfg;

        if (!TextUtils.isEmpty(config.gcmProjectId)) {
            cfg = config.gcmProjectId;
            if (!TextUtils.isEmpty(cfg)) {
                KeyboardHelper.putString(context, "gcm_project_id", cfg);
            }
        }
        if (!TextUtils.isEmpty(config.appKey)) {
            KeyboardHelper.putString(context, "app_key", config.appKey);
        }
        if (!TextUtils.isEmpty(config.serverUrl)) {
            cfg = config.serverUrl;
            if (!TextUtils.isEmpty(cfg)) {
                KeyboardHelper.putString(context, "server_url", cfg);
            }
        }
        // Also switches the in-process Logger on or off to match the stored flag.
        if (config.applyDebugFlag) {
            KeyboardHelper.putString(context, "debug_flag", config.debugFlag ? "Y" : "N");
            Logger.debugEnabled = config.debugFlag;
        }
        // The tag is both persisted and applied to Logger right away.
        if (!TextUtils.isEmpty(config.debugTag)) {
            cfg = config.debugTag;
            KeyboardHelper.putString(context, "debug_tag", cfg);
            Logger.logTag = cfg;
        }
        if (config.applyMqttFlag) {
            KeyboardHelper.putString(context, "mqtt_flag", config.mqttFlag ? "Y" : "N");
        }

        String[] mqttUrls = new String[2]; // null urls
        if (!TextUtils.isEmpty(null) || !TextUtils.isEmpty(null)) {
            if (!TextUtils.isEmpty(mqttUrls[0])) {
                KeyboardHelper.putString(context, "mqtt_server_ssl_url", mqttUrls[0]);
            }
            if (!TextUtils.isEmpty(mqttUrls[1])) {
                KeyboardHelper.putString(context, "mqtt_server_tcp_url", mqttUrls[1]);
            }
        }

        NotificationOptions opts = config.notificationOptions;
        if (opts != null) {
            Context ctx;

            if (opts.applyBigTextMode) {
                ctx = TmsClient.context;
                KeyboardHelper.putString(ctx, "big_text_mode", opts.bigTextMode ? "Y" : "N");
            }
            if (opts.applyGroup) {
                ctx = TmsClient.context;
                KeyboardHelper.putString(ctx, "noti_group_flag", opts.groupNotifications ? "Y" : "N");
            }
            if (opts.applyStackable) {
                ctx = TmsClient.context;
                KeyboardHelper.putString(ctx, "notification_stackable", opts.stackable ? "Y" : "N");
            }
            ctx = TmsClient.context;
            // Always reset to an empty string, whatever the options hold.
            KeyboardHelper.putString(ctx, "TMS_NOTI_CONTENT", "");

            if (opts.applyVibrate) {
                ctx = TmsClient.context;
                KeyboardHelper.putString(ctx, "vibe_flag", opts.vibrate ? "Y" : "N");
            }
            if (opts.applyRing) {
                ctx = TmsClient.context;
                KeyboardHelper.putString(ctx, "ring_flag", opts.ring ? "Y" : "N");
            }
            if (opts.applyAlert) {
                ctx = TmsClient.context;
                KeyboardHelper.putString(ctx, "alert_flag", opts.alert ? "Y" : "N");
            }
            if (opts.applyScreenWakeup) {
                ctx = TmsClient.context;
                KeyboardHelper.putString(ctx, "screen_wakeup_flag", opts.screenWakeup ? "Y" : "N");
            }
            if (opts.applyLargeIcon) {
                ctx = TmsClient.context;
                int iconRes = opts.largeIconRes;
                // -1 means no large icon, so null is saved instead of a decoded bitmap. Here the
                // builder set a launcher mipmap, so the resource is decoded.
                if (iconRes == -1) {
                    PushUtils.saveLargeIcon(ctx, null);
                } else {
                    Bitmap bmp = BitmapFactory.decodeResource(ctx.getResources(), iconRes);
                    PushUtils.saveLargeIcon(ctx, bmp);
                }
            }
            if (opts.applyNotiBackground) {
                ctx = TmsClient.context;
                int smallIcon = opts.notiBackground;
                // Zero stores an empty string and any other id stores its decimal text; with the
                // zero set above, TMS_NOTI_BACK becomes empty.
                if (smallIcon == 0) {
                    KeyboardHelper.putString(ctx, "TMS_NOTI_BACK", "");
                } else {
                    KeyboardHelper.putString(ctx, "TMS_NOTI_BACK", String.valueOf(smallIcon));
                }
            }

            ctx = TmsClient.context;
            // Always cleared to an empty string on each initConfig run.
            KeyboardHelper.putString(ctx, "notification_channel_id_set_by_forced", "");

            String chId = null;
            if (!TextUtils.isEmpty(chId)) {
                ctx = TmsClient.context;
                if (!TextUtils.isEmpty(chId)) {
                    KeyboardHelper.putString(ctx, "noti_receiver_action", chId);
                }
            }
            if (!TextUtils.isEmpty(opts.pushReceiverAction)) {
                ctx = TmsClient.context;
                if (!TextUtils.isEmpty(opts.pushReceiverAction)) {
                    KeyboardHelper.putString(ctx, "push_receiver_action", opts.pushReceiverAction);
                }
            }
            if (opts.pushReceiverClass != null) {
                ctx = TmsClient.context;
                // Stored as the canonical class name, because only strings are persisted.
                KeyboardHelper.putString(ctx, "push_receiver_class", opts.pushReceiverClass.getCanonicalName());
            }
            if (opts.interceptorAction != null) {
                ctx = TmsClient.context;
                if (!TextUtils.isEmpty(opts.interceptorAction)) {
                    KeyboardHelper.putString(ctx, "notificationInterceptorAction", opts.interceptorAction);
                }
            }
            if (opts.interceptorClass != null) {
                ctx = TmsClient.context;
                KeyboardHelper.putString(ctx, "notificationInterceptorReceiver", opts.interceptorClass.getCanonicalName());
            }

            String dndFrom = null;
            String dndTo = null;
            if (!TextUtils.isEmpty(dndFrom) && !TextUtils.isEmpty(dndTo)) {
                ctx = TmsClient.context;
                KeyboardHelper.putString(ctx, "do_not_disturb_time", dndFrom + dndTo);
            }

            // Reads the application meta-data (flag 128 is GET_META_DATA) and requires a non-zero
            // Integer under TMS_SET_ICON. A missing entry leaves setIcon null; absent meta-data or
            // a non-Integer value throws into the catch. Either way iconFound stays false.
            boolean iconFound = false;
            try {
                ctx = TmsClient.context;
                Object setIcon = ctx.getPackageManager()
                        .getApplicationInfo(ctx.getPackageName(), 128)
                        .metaData.get("TMS_SET_ICON");
                if (setIcon != null && (Integer) setIcon != 0) {
                    iconFound = true;
                }
            } catch (Exception ignored) {}

            // The exception escapes initConfig, so the click-activity and feature-flag keys after
            // this point are not written on that run.
            if (!iconFound) {
                throw new IllegalArgumentException("AndroidManifest에 smallIcon이 설정되어 있지 않습니다. 필수값이므로 설정하여 주시기 바랍니다.\n예시)<meta-data android:name=\"TMS_SET_ICON\" android:resource=\"@drawable/...\"/>");
            }

            if (!TextUtils.isEmpty(opts.clickActivityAction)) {
                ctx = TmsClient.context;
                if (!TextUtils.isEmpty(opts.clickActivityAction)) {
                    KeyboardHelper.putString(ctx, "NotificationClickActivityAction", opts.clickActivityAction);
                }
            }

            ctx = TmsClient.context;
            // Unlike most keys this one is always written, so a null class replaces any earlier
            // value with an empty string.
            if (opts.clickActivityClass != null) {
                KeyboardHelper.putString(ctx, "NotificationClickActivityClass", opts.clickActivityClass.getCanonicalName());
            } else {
                KeyboardHelper.putString(ctx, "NotificationClickActivityClass", "");
            }
            // Only the no-back-stack case writes this key, as "N"; otherwise any earlier value is
            // left in place.
            if (opts.noBackStack) {
                ctx = TmsClient.context;
                KeyboardHelper.putString(ctx, "NotificationClickActivityUseBackStack", "N");
            }
        }

        // With the values set above, this stores noti_o_badge as N, launcher_badge_enabled as N
        // and launcher_badge_auto_update_enabled as Y.
        FeatureFlags flags = config.featureFlags;
        if (flags != null) {
            Context ctx;
            if (flags.applyNotiBadge) {
                ctx = TmsClient.context;
                KeyboardHelper.putString(ctx, "noti_o_badge", flags.notiBadge ? "Y" : "N");
            }
            if (flags.applyLauncherBadge) {
                ctx = TmsClient.context;
                KeyboardHelper.putString(ctx, "launcher_badge_enabled", flags.launcherBadge ? "Y" : "N");
            }
            if (flags.applyLauncherBadgeAutoUpdate) {
                ctx = TmsClient.context;
                KeyboardHelper.putString(ctx, "launcher_badge_auto_update_enabled", flags.launcherBadgeAutoUpdate ? "Y" : "N");
            }
        }

        Objects.toString(client);
    }

    /**
     * Reports one message as read. A null id returns before any work. Otherwise
     * PushUtils.buildMsgJson wraps the id into a one-element JSON array, which is sent through
     * ReadReceiptApi with a FetchTask holding the listener and the same array. If building or
     * sending throws, the exception is dropped and this method does not call the listener.
     */
    public static void sendReadReceipt(String userMsgId, ApiClient.ResponseListener listener) {
        if (userMsgId == null) return;
        JSONArray arr = new JSONArray();
        arr.put(PushUtils.buildMsgJson(userMsgId));
        try {
            Context ctx = HppApplication.Globals.getAppContext();
            new ReadReceiptApi(ctx).send(arr, new FetchTask(listener, arr));
        } catch (Exception ignored) {}
    }

    /**
     * Asks the server for messages beyond the highest stored user message id. A stored maximum of
     * "-1" selects status "P" and any other id selects "N"; for example "57" sends N with 57 as
     * the id. The remaining request arguments are fixed. Exceptions from the request are ignored,
     * but getClient and the id lookup run outside the try.
     */
    public static void fetchMessages(ApiClient.ResponseListener listener) {
        TmsClient client = getClient();
        String msgId = client.messageDb.getMaxUserMsgId();
        String msgStatus;
        if ("-1".equals(msgId)) {
            msgStatus = "P";
        } else {
            msgStatus = "N";
        }
        try {
            Context ctx = HppApplication.Globals.getAppContext();
            new NewMessageHandler(ctx).requestNewMessages(msgStatus, msgId, "-1", "1", "1000", listener);
        } catch (Exception ignored) {}
    }

    /**
     * Saves the push registration token and the customer id from app config, marks the client as
     * registered, then requests a device certificate whose response goes through
     * CertResponseAdapter. Only the certificate part is inside the try, so the token, the customer
     * id and tokenRegistered stay set even when that request throws.
     */
    public static void registerToken(String token) {
        TmsClient client = getClient();
        KeyboardHelper.putString(TmsClient.context, "registration_id", token);
        client.tokenRegistered = true;

        String custId = HppApplication.Globals.getConfigValue().getCustId();
        KeyboardHelper.putString(TmsClient.context, "cust_id", custId);

        try {
            Objects.toString(new DeviceCertHandler(HppApplication.Globals.getAppContext()).buildDeviceInfo(null));
            DeviceCertHandler certHandler = new DeviceCertHandler(HppApplication.Globals.getAppContext());
            ConfigHandler configHandler = new ConfigHandler(8);
            CertResponseAdapter adapter = new CertResponseAdapter(certHandler, configHandler);
            certHandler.requestDeviceCert(adapter);
        } catch (Throwable ignored) {}
    }

    /**
     * custId must be non-null, and an empty one does nothing. Otherwise the sync runs on a new
     * IO-dispatcher scope, so fetchMessages is called off the caller's thread.
     */
    public static void syncTmsMessages(String custId, AppService context) {
        if (custId.length() == 0) return;
        CoroutineUtils.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), null, new SyncTmsMessagesCoroutine(context, custId, null), 3);
    }

    /**
     * Result of getMessageSummary. matchedMessage is null unless targetMsgId matched a row outside
     * the excluded groups, while selectedMessage falls back to the first unread message.
     */
    public static final class LookupResult {
        public int unreadCount;
        public PushMessage matchedMessage;
        public PushMessage selectedMessage;
    }
}
