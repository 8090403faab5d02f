package com.drataro.sdk.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.belrelor.com.belrelor.welfare.application.HppApplication;
import com.belrelor.com.belrelor.welfare.noti.TMSPushRecevier;
import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.function.BooleanSupplier;

import app.notification.Prefs;
import app.tms.TmsManager;
import prefs.KeyboardHelper;
import server.push.Await;
import server.push.PushServer;
import util.PrefHelper;

@RunWith(RobolectricTestRunner.class)
public class PushDeliveryTest {
    private PushServer server;
    private Application app;
    private FCMPushService service;

    @Before
    public void setUp() throws Exception {
        server = new PushServer().start();
        System.setProperty("tms.server.url", server.baseUrl());
        app = RuntimeEnvironment.getApplication();
        HppApplication.Companion.setAppContext(app);
        // as TmsManager.initConfig stores it
        KeyboardHelper.putString(app, "NotificationClickActivityClass", "com.belrelor.com.belrelor.welfare.SplashActivity");
        service = Robolectric.buildService(FCMPushService.class).create().get();
    }

    @After
    public void tearDown() {
        System.clearProperty("tms.server.url");
        server.stop();
    }

    private void deliver(String msgId, String title, String text) {
        Bundle data = new Bundle();
        data.putString("from", "1234567890");
        data.putString("google.message_id", "0:" + msgId);
        data.putString("i", msgId);
        data.putString("t", "T");
        if (title != null) data.putString("notiTitle", title);
        data.putString("notiMsg", text);
        service.onMessageReceived(new RemoteMessage(data));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<Notification> posted() {
        return shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
    }

    @Test
    public void pushPostsANotificationWhoseClickOpensTheSplashScreenAndReportsTheReadAndTheClick() throws Exception {
        deliver("M001", "Points added", "500 welfare points were added.");

        List<Notification> notifications = posted();
        assertEquals(1, notifications.size());
        Notification n = notifications.get(0);
        assertEquals("Points added", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("500 welfare points were added.", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        n.contentIntent.send();
        Await.until(() -> server.readMsgIds.contains("M001") && "".equals(new Prefs(app).getString("click_list")));
        assertEquals(1, server.callsTo("clickMsg.m").size());
        assertEquals("M001", server.callsTo("clickMsg.m").get(0).body.getJSONArray("clicks").getJSONObject(0).getString("msgId"));

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals("com.belrelor.com.belrelor.welfare.SplashActivity", opened.getComponent().getClassName());
        assertEquals("M001", opened.getStringExtra("i"));
    }

    @Test
    public void anArrivingPushSyncsTheInboxFromTheLatestKnownMessage() throws Exception {
        // as TmsManager.initConfig stores it
        KeyboardHelper.putString(app, "push_receiver_class", TMSPushRecevier.class.getCanonicalName());

        deliver("M001", "Points added", "500 welfare points were added.");
        Await.until(() -> "3".equals(KeyboardHelper.getString(app, "max_user_msg_id")));
        deliver("M004", "New notice", "A new notice was posted.");
        // not through the looper: with the blanked DateUtil patterns, handling an answer without new
        // messages throws (see README)
        for (int i = 0; i < 500 && server.callsTo("newMsg.m").size() < 2; i++) Thread.sleep(20);

        JSONObject first = server.callsTo("newMsg.m").get(0).body;
        assertEquals("P", first.getString("type"));
        assertEquals("-1", first.getString("reqUserMsgId"));
        assertEquals("20", first.getJSONObject("pageInfo").getString("row"));
        JSONObject second = server.callsTo("newMsg.m").get(1).body;
        assertEquals("N", second.getString("type"));
        assertEquals("3", second.getString("reqUserMsgId"));
    }

    @Test
    public void afterTheStartsPushSetupOnePushPassesTheReceiverAndTheInterceptorOnceAndItsTapIsReported() throws Exception {
        TmsManager.initConfig();
        // a login saves the member number (under hidden keys)
        PrefHelper.putString(HppApplication.Globals.getConfigValue().getPreferences(), "pef_itgsp_mb_no", "C1001");
        HppApplication.isLoggedIn = true;
        try {
            deliver("M001", "Points added", "500 welfare points were added.");
            // TMSPushRecevier's sync asks for 20 messages, the interceptor's for up to 1000;
            // not through the looper, as above
            BooleanSupplier both = () -> rows("20") >= 1 && rows("1000") >= 1;
            for (int i = 0; i < 500 && !both.getAsBoolean(); i++) Thread.sleep(20);
            Thread.sleep(200);
            assertEquals(1, rows("20"));
            assertEquals(1, rows("1000"));

            posted().get(0).contentIntent.send();
            Await.until(() -> server.readMsgIds.contains("M001") && "".equals(new Prefs(app).getString("click_list")));
            assertEquals("M001", server.callsTo("clickMsg.m").get(0).body.getJSONArray("clicks").getJSONObject(0).getString("msgId"));
        } finally {
            HppApplication.isLoggedIn = false;
        }
    }

    private long rows(String row) {
        return server.callsTo("newMsg.m").stream()
                .filter(c -> row.equals(c.body.optJSONObject("pageInfo").optString("row"))).count();
    }

    @Test
    public void aPushWithAPopupActivitySetShowsItsTextAndOpenLeadsToTheSplashScreen() {
        KeyboardHelper.putString(app, "push_popup_activity", PushPopupActivity.class.getCanonicalName());

        deliver("M002", "Claim approved", "Your medical claim was approved.");

        Intent popupIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(PushPopupActivity.class.getName(), popupIntent.getComponent().getClassName());
        PushPopupActivity popup = Robolectric.buildActivity(PushPopupActivity.class, popupIntent).setup().get();
        assertEquals("Your medical claim was approved.", popup.textView.getText().toString());

        findButton(popup.getWindow().getDecorView(), "Open").performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals("com.belrelor.com.belrelor.welfare.SplashActivity", opened.getComponent().getClassName());
        assertTrue(popup.isFinishing());
    }

    private static Button findButton(View view, String text) {
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) return (Button) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button b = findButton(((ViewGroup) view).getChildAt(i), text);
                if (b != null) return b;
            }
        }
        return null;
    }

    @Test
    public void aRepeatedOrIncompletePushPostsNothingMore() {
        deliver("M002", "Claim approved", "Your medical claim was approved.");
        deliver("M002", "Claim approved", "Your medical claim was approved.");
        deliver("M003", null, "no title");

        assertEquals(1, posted().size());
    }
}
