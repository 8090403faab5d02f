package com.belrelor.com.belrelor.welfare.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;

import com.belrelor.com.belrelor.welfare.application.HppApplication;

import java.util.function.BooleanSupplier;

import app.model.AppService;
import app.model.ApiResponseBody;
import app.model.LoginReqDTO;
import app.model.ResultDTO;
import app.model.RetrofitClient;
import app.server.ApiServerStub;
import config.AppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowKeyguardManager;

/**
 * Member settings against the API server stand-in: the push and auto-login switches store the
 * setting and send it to the server; logout clears the login and Back then leads to the login
 * screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AppSettingTest {
    private ApiServerStub server;

    @Before
    public void setUp() throws Exception {
        server = new ApiServerStub();
        System.setProperty(ApiServerStub.PROPERTY, server.start());
        // a device always has an ANDROID_ID (the switches send the device id); Robolectric starts with none
        Settings.Secure.putString(HppApplication.Globals.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        // a logged-in member (session cookie kept by the app's cookie jar)
        LoginReqDTO login = new LoginReqDTO("AS", null, null, "pass1234", "user1", HppApplication.Companion.getVersion(), "N",
                HppApplication.Globals.getConfigValue().getCompanyType(), null, null, null, null, null, null,
                null, null, null, null);
        ResultDTO result = ((AppService) RetrofitClient.getInstance().create()).login(login).execute().body();
        HppApplication.saveLoginInfo(result);
        HppApplication.Globals.getConfigValue().setLoggedIn(true);
    }

    @After
    public void tearDown() {
        System.clearProperty(ApiServerStub.PROPERTY);
        server.stop();
    }

    private static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        }
    }

    /** Lets the screen's own first requests (push setting, cart count) come back. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 25; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        }
    }

    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    private static String serverPush(String cstMngtNo) throws Exception {
        ApiResponseBody body = ((AppService) RetrofitClient.getInstance().create()).getPushConfig(cstMngtNo).execute().body();
        return body.getSimpleSignYn();
    }

    @Test
    public void pushSwitchStoresTheAgreementAndSendsIt() throws Exception {
        AppSettingMemberActivity activity = Robolectric.buildActivity(AppSettingMemberActivity.class).setup().get();
        AppConfig config = HppApplication.Globals.getConfigValue();
        settle();
        boolean before = activity.binding.appSettingAppNotiAppPushSwitch.isChecked();

        tap(activity.binding.appSettingAppNotiAppPushSwitch);
        idleUntil(() -> {
            try {
                return (before ? "N" : "Y").equals(serverPush("M0001"));
            } catch (Exception e) {
                return false;
            }
        });
        assertEquals(!before, activity.binding.appSettingAppNotiAppPushSwitch.isChecked());
        assertEquals(!before, config.getPushFlag());
        assertEquals(before ? "N" : "Y", serverPush("M0001"));
    }

    @Test
    public void autoLoginSwitchNeedsAScreenLockAndStoresTheIssuedKey() throws Exception {
        AppSettingMemberActivity activity = Robolectric.buildActivity(AppSettingMemberActivity.class).setup().get();
        AppConfig config = HppApplication.Globals.getConfigValue();
        config.setAutoLogin(false);
        ShadowKeyguardManager keyguard = shadowOf(activity.getSystemService(android.app.KeyguardManager.class));

        keyguard.setIsDeviceSecure(false);
        tap(activity.binding.appSettingAutoLogin);
        settle();
        assertFalse("no screen lock, no auto login", config.isAutoLogin());

        keyguard.setIsDeviceSecure(true);
        tap(activity.binding.appSettingAutoLogin);
        idleUntil(config::isAutoLogin);
        assertTrue(config.isAutoLogin());
        assertFalse(config.getAutoLoginKey().isEmpty());
        assertTrue(activity.binding.appSettingAutoLogin.isChecked());
    }

    @Test
    public void logoutClearsTheLoginAndBackLeadsToTheLoginScreen() throws Exception {
        AppSettingMemberActivity activity = Robolectric.buildActivity(AppSettingMemberActivity.class).setup().get();
        HppApplication.Globals.getConfigValue().setAutoLogin(false);
        activity.binding.titleLayout.titleRightButton.performClick();

        assertFalse(HppApplication.Globals.getConfigValue().isLoggedIn());
        assertFalse(HppApplication.isLoggedIn);
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppSettingNonMemberActivity.class.getName(), next.getComponent().getClassName());

        AppSettingNonMemberActivity guest = Robolectric.buildActivity(AppSettingNonMemberActivity.class, next).setup().get();
        guest.onBackPressed();
        Intent login = shadowOf(guest).getNextStartedActivity();
        assertEquals(SCIDLoginActivity.class.getName(), login.getComponent().getClassName());
    }
}
