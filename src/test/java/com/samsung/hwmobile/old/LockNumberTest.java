package com.samsung.hwmobile.old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.samsung.hwmobile.R;
import com.samsung.hwmobile.acty.setting.lock.SettingLockChkActivity;
import com.samsung.hwmobile.acty.setting.lock.SettingLockInputActivity;
import com.samsung.hwmobile.common.UserSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import lib.hpp.base.config.AppConstants;
import stubs.server.old.OldServer;

/** The old lock-number check and registration screens, typed on their keypad against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LockNumberTest {
    private OldServer server;

    @Before
    public void setUp() throws Exception {
        server = new OldServer().start();
        server.employeeNumbers.put("u1", "E1001");
        server.lockNumbers.put("u1", "1357");
        System.setProperty(AppConstants.SERVER_PROPERTY, server.url());
        UserSession.getInstance().cookie = OldServer.SESSION_COOKIE + "=u1";
    }

    @After
    public void tearDown() {
        UserSession.getInstance().cookie = null;
        System.clearProperty(AppConstants.SERVER_PROPERTY);
        server.stop();
    }

    static Button key(Activity a, String text) {
        return find(a.getWindow().getDecorView(), text);
    }

    static Button find(View v, String text) {
        if (v instanceof Button && text.equals(((Button) v).getText().toString())) {
            return (Button) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                Button b = find(((ViewGroup) v).getChildAt(i), text);
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }

    static void type(Activity a, String digits) {
        for (char c : digits.toCharArray()) {
            key(a, String.valueOf(c)).performClick();
        }
    }

    static void awaitDialog(String text) throws Exception {
        OldScreensTest.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing() && text.equals(dialogText()));
        assertEquals(text, dialogText());
    }

    static String dialogText() {
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        return ((TextView) d.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void rightLockNumberOpensTheInputScreenInModifyModeWhichRegistersAtOnce() throws Exception {
        SettingLockChkActivity check = Robolectric.buildActivity(SettingLockChkActivity.class).setup().get();
        type(check, "1357");
        OldScreensTest.waitFor(() -> shadowOf(check).peekNextStartedActivity() != null);
        assertEquals(Arrays.asList("/api/lockCheck"), server.calls);
        Intent next = shadowOf(check).getNextStartedActivity();
        assertEquals(SettingLockInputActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(check.isFinishing());

        SettingLockInputActivity input = Robolectric.buildActivity(SettingLockInputActivity.class, next).setup().get();
        // modify mode: no "next time" button, and the new number is registered without the register check
        assertEquals(View.GONE, input.findViewById(R.id.btn_nexttime).getVisibility());
        type(input, "2580");
        type(input, "2580");
        awaitDialog("The lock number is registered.");
        assertEquals(Arrays.asList("/api/lockCheck", "/api/lockRegister"), server.calls);
        assertEquals("2580", server.lockNumbers.get("u1"));
    }

    @Test
    public void theDoneKeyAfterFourDigitsSendsNoSecondCheck() throws Exception {
        SettingLockChkActivity check = Robolectric.buildActivity(SettingLockChkActivity.class).setup().get();
        type(check, "1357");
        key(check, "OK").performClick();
        OldScreensTest.waitFor(() -> shadowOf(check).peekNextStartedActivity() != null);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("/api/lockCheck"), server.calls);
        shadowOf(check).getNextStartedActivity();
        assertNull(shadowOf(check).getNextStartedActivity());
    }

    @Test
    public void wrongLockNumberShowsTheServerMessageAndClearsTheDots() throws Exception {
        SettingLockChkActivity check = Robolectric.buildActivity(SettingLockChkActivity.class).setup().get();
        type(check, "1111");
        awaitDialog("The lock number is wrong.");
        assertNull(shadowOf(check).getNextStartedActivity());
        ImageView second = check.findViewById(R.id.iv_pass_2);
        assertEquals(R.drawable.bullet_text2, shadowOf(second.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void firstLoginRegistrationChecksThenRegistersAndStoresTheLockSetting() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SettingLockInputActivity.start(host, false, true);
        Intent started = shadowOf(host).getNextStartedActivity();
        SettingLockInputActivity input = Robolectric.buildActivity(SettingLockInputActivity.class, started).setup().get();
        assertEquals(View.VISIBLE, input.findViewById(R.id.btn_nexttime).getVisibility());

        type(input, "2468");
        type(input, "2468");
        awaitDialog("The lock number is registered.");
        assertEquals(Arrays.asList("/api/lockRegisterCheck", "/api/lockRegister"), server.calls);
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("hpp_app_setting", 0);
        assertTrue(prefs.getBoolean("lock_enabled", false));
        assertEquals("E1001", prefs.getString("emp_num", null));
        assertEquals(2, prefs.getInt("lock_type", 0));

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(input.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(input).getResultCode());
    }

    @Test
    public void weakOrMismatchedNumbersAreNotRegistered() throws Exception {
        SettingLockInputActivity input = Robolectric.buildActivity(SettingLockInputActivity.class).setup().get();
        type(input, "1234");
        type(input, "1243");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(RuntimeEnvironment.getApplication().getString(
                R.string.dialog_message_lock_number_and_confirm_not_matched), dialogText());
        assertTrue(server.calls.isEmpty());

        type(input, "1234");
        type(input, "1234");
        awaitDialog("Repeated or consecutive digits can't be used.");
        assertEquals(Arrays.asList("/api/lockRegisterCheck"), server.calls);
        assertEquals("1357", server.lockNumbers.get("u1"));
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("hpp_app_setting", 0)
                .getBoolean("lock_enabled", false));
    }
}
