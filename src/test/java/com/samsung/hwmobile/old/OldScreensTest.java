package com.samsung.hwmobile.old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.samsung.hwmobile.R;
import com.samsung.hwmobile.acty.setting.license.SettingLicenseActivity;
import com.samsung.hwmobile.acty.setting.noti.NotiDetailActivity;
import com.samsung.hwmobile.common.HppApplication;
import com.samsung.hwmobile.push.receiver.PushEventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import lib.hpp.base.config.AppConstants;
import lib.hpp.base.net.model.NotiItem;
import stubs.server.old.OldServer;

/** The older version's screens and receivers, started from the manifest by intent. */
@RunWith(RobolectricTestRunner.class)
public class OldScreensTest {
    private OldServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = new OldServer().start();
        System.setProperty(AppConstants.SERVER_PROPERTY, server.url());
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        System.clearProperty(AppConstants.SERVER_PROPERTY);
        server.stop();
    }

    static void waitFor(java.util.concurrent.Callable<Boolean> cond) throws Exception {
        for (int i = 0; i < 500 && !cond.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void noticeDetailShowsItsContentAndMarksItRead() throws Exception {
        NotiItem item = new NotiItem();
        item.messageId = "M-17";
        item.content = "<p>Payday moved</p>";
        Bundle args = new Bundle();
        args.putSerializable("ARGS_KEY_SELECTED_NOTI", item);
        Intent intent = new Intent(app, NotiDetailActivity.class).putExtra("ARGS_KEY_SELECTED_NOTI", args);

        NotiDetailActivity activity = Robolectric.buildActivity(NotiDetailActivity.class, intent).setup().get();

        assertEquals("<p>Payday moved</p>",
                shadowOf((android.webkit.WebView) activity.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data);
        waitFor(() -> !server.readMsgIds.isEmpty());
        assertEquals(java.util.Collections.singletonList("M-17"), server.readMsgIds);
        // the old Application is reachable though the manifest's Application is another
        assertTrue(HppApplication.getInstance() != null);
    }

    @Test
    public void licenceScreenShowsTheBundledPageAndItsBackButtonCloses() {
        ActivityController<SettingLicenseActivity> c = Robolectric.buildActivity(SettingLicenseActivity.class,
                new Intent(app, SettingLicenseActivity.class)).setup();
        SettingLicenseActivity activity = c.get();

        assertEquals("file:///android_asset/opensource.html",
                shadowOf((android.webkit.WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals(app.getString(R.string.Setting_Sub_Title_2_2),
                ((android.widget.TextView) activity.findViewById(R.id.tv_top_title)).getText().toString());
        activity.findViewById(R.id.iv_top_left_button).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void incomingPushIsPostedToTheEventBusAndEmptyIdsAreDropped() {
        final List<PushEventBus.PushEvent> events = new ArrayList<>();
        PushEventBus.Subscriber s = events::add;
        PushEventBus.getInstance().register(s);
        try {
            app.sendBroadcast(new Intent("com.drataro.sdk.push").setPackage(app.getPackageName())
                    .putExtra("i", "").putExtra("notiMsg", "ignored"));
            app.sendBroadcast(new Intent("com.drataro.sdk.push").setPackage(app.getPackageName())
                    .putExtra("i", "M-5").putExtra("notiMsg", "Bonus paid"));
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            PushEventBus.getInstance().unregister(s);
        }
        assertEquals(1, events.size());
        assertEquals("M-5", events.get(0).msgId);
        assertEquals("Bonus paid", events.get(0).message);
    }
}
