// Stand-in for the TMS push SDK's client (client.TmsClient, also named app.push.TmsClient): the
// shared instance holding the application context, the push state and the message database.
package client;

import android.content.Context;
import android.database.Cursor;

import app.notification.FeatureFlags;
import app.notification.NotificationOptions;
import database.LogDatabase;

public class TmsClient {
    public static Context appContext;
    public static Context context;
    private static TmsClient instance;

    public final LogDatabase messageDb;
    public boolean pushEnabled;
    public boolean readStatus;
    public boolean tokenRegistered;

    /** The SDK settings an app hands over once; TmsManager.initConfig writes each to the settings store. */
    public static final class Config {
        public boolean debugFlag;
        public boolean applyDebugFlag;
        public String debugTag;
        public boolean mqttFlag;
        public boolean applyMqttFlag;
        public String gcmProjectId;
        public String appKey;
        public String serverUrl;
        public NotificationOptions notificationOptions;
        public FeatureFlags featureFlags;
    }

    private TmsClient(Context ctx) {
        messageDb = LogDatabase.getInstance(ctx);
    }

    /** Set once the app has started the push client (SplashActivity's start, after the permission step). */
    public static boolean initialized;

    /** Starts the push client for the instance made by getInstance; the messages come in through TmsManager. */
    public static synchronized void initialize() {
        initialized = true;
    }

    public static synchronized TmsClient getInstance(Context ctx) {
        Context app = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        appContext = app;
        context = app;
        if (instance == null || instance.messageDb != LogDatabase.getInstance(app)) {
            instance = new TmsClient(app);
        }
        return instance;
    }

    public void setReadStatus(boolean read) {
        this.readStatus = read;
    }

    public Cursor selectMsgList() {
        return messageDb.selectMsgList();
    }
}
