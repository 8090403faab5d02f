package com.samsung.hwmobile.old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.samsung.hwmobile.acty.setting.noti.NotiActivity;
import com.samsung.hwmobile.acty.web.MainActivity;
import com.samsung.hwmobile.common.HppApplication;
import com.samsung.hwmobile.common.ServiceMessage;
import com.samsung.hwmobile.common.UserSession;
import com.samsung.hwmobile.push.receiver.PushNotiReceiver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import lib.hpp.base.config.AppConstants;
import stubs.server.old.OldServer;

/** A tapped push delivered to the old receiver: marked read, the main screen opens and shows the notice. */
@RunWith(RobolectricTestRunner.class)
public class PushNotiTest {
    private OldServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = new OldServer().start();
        server.employeeNumbers.put("kim", "E1");
        System.setProperty(AppConstants.SERVER_PROPERTY, server.url());
        UserSession.getInstance().cookie = OldServer.SESSION_COOKIE + "=kim";
        app = RuntimeEnvironment.getApplication();
        HppApplication.attach(app).setApiManager(new ServiceMessage("kim", "M-kim", "C-kim"));
    }

    @After
    public void tearDown() {
        UserSession.getInstance().cookie = null;
        System.clearProperty(AppConstants.SERVER_PROPERTY);
        server.stop();
    }

    @Test
    public void aTappedPushOpensTheMainScreenOnItsNotice() throws Exception {
        app.sendBroadcast(new Intent(app, PushNotiReceiver.class).putExtra("i", "M-9").putExtra("notiMsg", "Bonus paid")
                .putExtra("d", "{\"l\":\"/event.do\"}"));
        shadowOf(Looper.getMainLooper()).idle();

        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(main.getBooleanExtra("IS_PUSH", false));
        OldScreensTest.waitFor(() -> !server.readMsgIds.isEmpty());
        assertEquals(Collections.singletonList("M-9"), server.readMsgIds);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(NotiActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("M-9", detail.getStringExtra(NotiActivity.KEY_PMS_MSG_ID));
        assertTrue(detail.getBooleanExtra(NotiActivity.KEY_WITHOUT_NOTILIST, false));
    }

    @Test
    public void theMainScreenAsksForEventNoticesAndStoresTheAgreement() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra("key_reservation_uri", "main.do")).setup().get();
        assertEquals(server.url() + "/main.do",
                shadowOf((android.webkit.WebView) activity.findViewById(com.samsung.hwmobile.R.id.webView)).getLastLoadedUrl());

        OldScreensTest.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        OldScreensTest.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Y", server.notices.get("kim:3"));
        assertTrue(ShadowToast.getLatestToast() != null);
    }
}
