package app.tms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.belrelor.com.belrelor.welfare.SplashActivity;
import com.tms.sdk.push.PushReceiver;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.model.AppService;
import prefs.KeyboardHelper;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import server.push.Await;
import server.push.PushServer;

@RunWith(RobolectricTestRunner.class)
public class TmsManagerTest {
    private PushServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = new PushServer().start();
        System.setProperty("tms.server.url", server.baseUrl());
        app = RuntimeEnvironment.getApplication();
        KeyboardHelper.putString(app, "cust_id", "C1001");
    }

    @After
    public void tearDown() {
        System.clearProperty("tms.server.url");
        server.stop();
    }

    @Test
    public void aReadReceiptReachesTheServerAndTheInboxSyncAsksForTheServersMessages() throws Exception {
        final String[] code = new String[1];
        TmsManager.sendReadReceipt("M002", (json, c) -> code[0] = c);
        Await.until(() -> code[0] != null);
        assertEquals("000", code[0]);
        assertTrue(server.readMsgIds.contains("M002"));

        AppService service = new Retrofit.Builder().baseUrl(server.baseUrl())
                .addConverterFactory(GsonConverterFactory.create()).build().create(AppService.class);
        TmsManager.syncTmsMessages("C1001", service);
        // not through the looper: with the blanked DateUtil patterns, handling the answer throws
        // and stores nothing (see README)
        for (int i = 0; i < 500 && server.callsTo("newMsg.m").isEmpty(); i++) Thread.sleep(20);

        JSONObject asked = server.callsTo("newMsg.m").get(0).body;
        assertEquals("P", asked.getString("type"));
        assertEquals("-1", asked.getString("reqUserMsgId"));
        assertEquals("1000", asked.getJSONObject("pageInfo").getString("row"));
    }

    @Test
    public void theInboxSyncAnswersItsListenerEvenWhenAPageCannotBeStored() throws Exception {
        // the server's messages can't be stored here (the blanked DateUtil patterns, see README)
        final String[] code = new String[1];
        TmsManager.fetchMessages((json, c) -> code[0] = c);
        Await.until(() -> code[0] != null);
        assertEquals("000", code[0]);
    }

    @Test
    public void aRegisteredTokensCertificationLeavesTheConfirmedSwitchesAtThePushServer() throws Exception {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        TmsManager.registerToken("token-1");
        Await.until(() -> server.settings.size() == 2);

        assertEquals("Y", server.settings.get("noti_flag"));
        assertEquals("N", server.settings.get("mkt_flag"));
    }

    @Test
    public void afterInitConfigAPushNotificationOpensTheSplashScreen() {
        TmsManager.initConfig();

        Intent push = new Intent("com.google.android.fcm.intent.RECEIVE").setClass(app, PushReceiver.class);
        push.putExtra("i", "M003");
        push.putExtra("notiTitle", "Service notice");
        push.putExtra("notiMsg", "The service pauses on Sunday 02:00-04:00.");
        push.putExtra("notificationId", 3);
        app.sendBroadcast(push);
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = shadowOf(nm).getNotification(3);
        assertEquals("Service notice", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        Intent click = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), click.getComponent().getClassName());
        assertEquals("M003", click.getStringExtra("i"));
    }
}
