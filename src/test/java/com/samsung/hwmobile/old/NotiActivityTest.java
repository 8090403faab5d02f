package com.samsung.hwmobile.old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ListView;

import com.drataro.sdk.push.FCMPushService;
import com.google.firebase.messaging.RemoteMessage;
import com.samsung.hwmobile.acty.setting.noti.NotiActivity;
import com.samsung.hwmobile.acty.setting.noti.NotiListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import lib.hpp.base.config.AppConstants;
import stubs.server.old.OldServer;

/** The old notification centre, started by intent: its list of received pushes and a notice's detail. */
@RunWith(RobolectricTestRunner.class)
public class NotiActivityTest {
    private OldServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = new OldServer().start();
        System.setProperty(AppConstants.SERVER_PROPERTY, server.url());
        app = RuntimeEnvironment.getApplication();
        received("M-1", "<p>Payday moved</p>");
        received("M-2", "<p>Bonus paid</p>");
    }

    @After
    public void tearDown() {
        System.clearProperty(AppConstants.SERVER_PROPERTY);
        server.stop();
    }

    // a PMS push as FCM delivers it
    private void received(String msgId, String html) {
        Bundle data = new Bundle();
        data.putString("i", msgId);
        data.putString("t", "T");
        data.putString("notiTitle", "Notice");
        data.putString("notiMsg", "A new notice");
        data.putString("message", html);
        Robolectric.buildService(FCMPushService.class).create().get().onMessageReceived(new RemoteMessage(data));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static WebView detail(NotiActivity activity) {
        return (WebView) activity.getFragmentManager().findFragmentByTag("NotiDetailFragment").getView();
    }

    @Test
    public void aNoticeInTheListOpensItsDetailAndBackReturnsToTheList() throws Exception {
        NotiActivity activity = Robolectric.buildActivity(NotiActivity.class, new Intent(app, NotiActivity.class))
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = (ListView) activity.getFragmentManager().findFragmentByTag("NotiListFragment").getView();
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Bonus paid", list.getAdapter().getItem(0).toString());

        list.performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("<p>Payday moved</p>", shadowOf(detail(activity)).getLastLoadDataWithBaseURL().data);
        OldScreensTest.waitFor(() -> !server.readMsgIds.isEmpty());
        assertEquals(Collections.singletonList("M-1"), server.readMsgIds);

        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        assertTrue(activity.getFragmentManager().findFragmentByTag("NotiDetailFragment") == null);
        assertTrue(activity.getFragmentManager().findFragmentByTag("NotiListFragment") instanceof NotiListFragment);
    }

    @Test
    public void aPushedNoticeOpensStraightOnItsDetailAndBackCloses() {
        Intent intent = new Intent(app, NotiActivity.class).putExtra(NotiActivity.KEY_PMS_MSG_ID, "M-2")
                .putExtra("IS_PUSH", true).putExtra(NotiActivity.KEY_WITHOUT_NOTILIST, true);
        NotiActivity activity = Robolectric.buildActivity(NotiActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("<p>Bonus paid</p>", shadowOf(detail(activity)).getLastLoadDataWithBaseURL().data);
        assertTrue(activity.getFragmentManager().findFragmentByTag("NotiListFragment") == null);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
