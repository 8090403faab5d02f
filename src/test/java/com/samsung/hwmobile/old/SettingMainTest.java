package com.samsung.hwmobile.old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.widget.CheckBox;

import com.samsung.hwmobile.R;
import com.samsung.hwmobile.acty.setting.SettingMainActivity;
import com.samsung.hwmobile.common.AppSettingPrefs;
import com.samsung.hwmobile.common.HppApplication;
import com.samsung.hwmobile.common.ServiceMessage;
import com.samsung.hwmobile.common.UserSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import lib.hpp.base.config.AppConstants;
import stubs.server.old.OldServer;
import vendor.push.sdk.AnalyticsConfig;

/** The old settings screen, started by intent: its switches store their values on the device and the server. */
@RunWith(RobolectricTestRunner.class)
public class SettingMainTest {
    private OldServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = new OldServer().start();
        server.employeeNumbers.put("kim", "E1");
        server.lockNumbers.put("kim", "1357");
        server.notices.put("kim:2", "Y");
        System.setProperty(AppConstants.SERVER_PROPERTY, server.url());
        UserSession.getInstance().cookie = OldServer.SESSION_COOKIE + "=kim";
        app = RuntimeEnvironment.getApplication();
        HppApplication.getInstance().setApiManager(new ServiceMessage("kim", "M-kim", "C-kim"));
    }

    @After
    public void tearDown() {
        UserSession.getInstance().cookie = null;
        System.clearProperty(AppConstants.SERVER_PROPERTY);
        server.stop();
    }

    private SettingMainActivity open() throws Exception {
        SettingMainActivity activity = Robolectric.buildActivity(SettingMainActivity.class,
                new Intent(app, SettingMainActivity.class)).setup().get();
        CheckBox point = activity.findViewById(R.id.iv_notification_point_checkbox);
        OldScreensTest.waitFor(point::isChecked);
        return activity;
    }

    @Test
    public void noticeSwitchesStoreTheirValues() throws Exception {
        SettingMainActivity activity = open();
        assertFalse(((CheckBox) activity.findViewById(R.id.iv_notification_event_checkbox)).isChecked());

        activity.findViewById(R.id.iv_notification_event_checkbox).performClick();
        LockNumberTest.awaitDialog(app.getString(R.string.dialog_setting_push_agree_description));
        assertEquals("Y", server.notices.get("kim:3"));

        activity.findViewById(R.id.iv_notification_switch).performClick();
        OldScreensTest.waitFor(() -> "Y".equals(server.notices.get("kim:1")));
        assertEquals("Y", server.notices.get("kim:1"));
        assertEquals("Y", AnalyticsConfig.getInstance(app).getPushYn());
    }

    @Test
    public void turningTheLockNumberOffDeletesItOnceConfirmed() throws Exception {
        AppSettingPrefs.setLockEnabled(app, true);
        SettingMainActivity activity = open();
        CheckBox lock = activity.findViewById(R.id.iv_lock_number_switch);
        assertTrue(lock.isChecked());

        lock.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        OldScreensTest.waitFor(() -> !AppSettingPrefs.isLockEnabled(app));
        assertFalse(AppSettingPrefs.isLockEnabled(app));
        assertFalse(lock.isChecked());
        assertFalse(server.lockNumbers.containsKey("kim"));
    }
}
