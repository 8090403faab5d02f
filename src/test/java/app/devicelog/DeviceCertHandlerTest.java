package app.devicelog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.provider.Settings;

import com.tms.sdk.push.mqtt.MqttPushService;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.notification.Prefs;
import prefs.KeyboardHelper;
import server.push.Await;
import server.push.PushServer;

@RunWith(RobolectricTestRunner.class)
public class DeviceCertHandlerTest {
    private PushServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = new PushServer().start();
        System.setProperty("tms.server.url", server.baseUrl());
        app = RuntimeEnvironment.getApplication();
        KeyboardHelper.putString(app, "cust_id", "C1001");
        KeyboardHelper.putString(app, "app_key", "APPKEY1");
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
    }

    @After
    public void tearDown() {
        System.clearProperty("tms.server.url");
        server.stop();
    }

    private String certify() throws Exception {
        final String[] code = new String[1];
        new DeviceCertHandler(app).requestDeviceCert((json, c) -> code[0] = c);
        Await.until(() -> code[0] != null);
        return code[0];
    }

    @Test
    public void answerFlagsAreStoredAndTheExpiredLicenceStopsThePushService() throws Exception {
        app.startService(new Intent(app, MqttPushService.class));

        assertEquals("000", certify());

        JSONObject sent = server.callsTo("deviceCert.m").get(0).body;
        assertEquals("C1001", sent.getString("custId"));
        assertEquals("APPKEY1", sent.getString("appKey"));
        assertEquals(KeyboardHelper.getString(app, "uuid"), sent.getString("uuid"));
        assertEquals(36, sent.getString("uuid").length());
        assertTrue(KeyboardHelper.getString(app, "app_user_id").startsWith("AU"));
        assertFalse(KeyboardHelper.getString(app, "enc_key").isEmpty());
        assertEquals("E", KeyboardHelper.getString(app, "license_flag"));
        assertEquals("N", KeyboardHelper.getString(app, "sdk_lock_flag"));
        assertEquals("Y", KeyboardHelper.getString(app, "noti_flag"));
        assertEquals("N", KeyboardHelper.getString(app, "mkt_flag"));
        assertEquals("C1001", KeyboardHelper.getString(app, "logined_cust_id"));
        Intent stopped = shadowOf(app).getNextStoppedService();
        assertEquals(MqttPushService.class.getName(), stopped.getComponent().getClassName());
    }

    @Test
    public void pendingClicksAndReadsAreSentAgainAfterCertification() throws Exception {
        Prefs prefs = new Prefs(app);
        prefs.putString("click_list", "[{\"msgId\":\"M001\"}]");
        prefs.putString("read_list", "[{\"msgId\":\"M003\",\"workday\":\"\"}]");

        certify();
        Await.until(() -> server.readMsgIds.contains("M003") && "".equals(new Prefs(app).getString("click_list")));

        JSONObject clicks = server.callsTo("clickMsg.m").get(0).body;
        assertEquals("M001", clicks.getJSONArray("clicks").getJSONObject(0).getString("msgId"));
        assertEquals("", new Prefs(app).getString("read_list"));
    }

    @Test
    public void theSameDeviceKeepsItsUuid() throws Exception {
        certify();
        certify();

        String first = server.callsTo("deviceCert.m").get(0).body.getString("uuid");
        assertEquals(first, server.callsTo("deviceCert.m").get(1).body.getString("uuid"));
    }
}
