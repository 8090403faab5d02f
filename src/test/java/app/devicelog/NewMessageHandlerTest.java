package app.devicelog;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import prefs.KeyboardHelper;
import server.push.Await;
import server.push.PushServer;

@RunWith(RobolectricTestRunner.class)
public class NewMessageHandlerTest {
    private PushServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = new PushServer().start();
        System.setProperty("tms.server.url", server.baseUrl());
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        System.clearProperty("tms.server.url");
        server.stop();
    }

    @Test
    public void inboxSyncAsksTheServerForAllMessagesAndKeepsItsLatestId() throws Exception {
        new NewMessageHandler(app).requestNewMessages("P", "-1", "-1", "1", "1000", null);
        Await.until(() -> "3".equals(KeyboardHelper.getString(app, "max_user_msg_id")));

        JSONObject sent = server.callsTo("newMsg.m").get(0).body;
        assertEquals("P", sent.getString("type"));
        assertEquals("-1", sent.getString("reqUserMsgId"));
        assertEquals("1000", sent.getJSONObject("pageInfo").getString("row"));
    }
}
