package com.belrelor.com.belrelor.welfare.noti;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.belrelor.com.belrelor.welfare.application.HppApplication;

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
public class PushNotiReceiverTest {
    private PushServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = new PushServer().start();
        System.setProperty("tms.server.url", server.baseUrl());
        app = RuntimeEnvironment.getApplication();
        HppApplication.Companion.setAppContext(app);
        // as TmsManager.initConfig stores it
        KeyboardHelper.putString(app, "NotificationClickActivityClass", "com.belrelor.com.belrelor.welfare.SplashActivity");
        KeyboardHelper.putString(app, "NotificationClickActivityUseBackStack", "N");
    }

    @After
    public void tearDown() {
        System.clearProperty("tms.server.url");
        server.stop();
    }

    @Test
    public void tappedPushOpensTheSplashScreenAndReportsTheRead() throws Exception {
        Intent click = new Intent("com.tms.sdk.notification").setPackage(app.getPackageName())
                .putExtra("i", "M002").putExtra("notiTitle", "Claim approved")
                .putExtra("notiMsg", "Your medical claim was approved.").putExtra("d", "{\"l\":\"\"}");

        app.sendBroadcast(click);
        Await.until(() -> server.readMsgIds.contains("M002"));

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals("com.belrelor.com.belrelor.welfare.SplashActivity", opened.getComponent().getClassName());
        assertEquals("M002", opened.getStringExtra("i"));
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, opened.getFlags());
    }
}
