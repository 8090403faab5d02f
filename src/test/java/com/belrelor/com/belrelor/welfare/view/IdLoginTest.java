package com.belrelor.com.belrelor.welfare.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.belrelor.com.belrelor.welfare.SCWebViewActivity;
import com.belrelor.com.belrelor.welfare.application.HppApplication;
import com.samsung.hwmobile.R;

import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import app.devicelog.NewMessageHandler;
import app.model.AppService;
import app.model.ItemModel;
import app.model.LoginReqDTO;
import app.model.ResultDTO;
import app.model.RetrofitClient;
import app.server.ApiServerStub;
import server.push.PushServer;
import listeners.LoginResultCallback;
import menu.LicenseMenuClickListener;
import listeners.SCIDLoginClickListener;
import util.PrefHelper;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * ID/password login, auto login and the other-login sheet, against the API server stand-in.
 * The secure keypad's constructor stops at a hidden (blank) colour name, so the screen's setup
 * after the nFilter key arrives ends there; the password step is driven as SCIDNetFunnelCallback
 * drives it after the keypad: the login call with a LoginResultCallback.
 */
@RunWith(RobolectricTestRunner.class)
public class IdLoginTest {
    /** One server for the run, set before the app starts: the app reads its address once (ServerConfig). */
    private static ApiServerStub server;
    /** The push server that a login's inbox sync and TMS setting ask. */
    private static PushServer push;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new ApiServerStub();
        System.setProperty(ApiServerStub.PROPERTY, server.start());
        push = new PushServer().start();
        System.setProperty("tms.server.url", push.baseUrl());
    }

    @Before
    public void freshProcess() {
        OtherLoginTestSupport.freshProcess();
    }

    @After
    public void settle() throws InterruptedException {
        OtherLoginTestSupport.settle(push, this::idle);
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty(ApiServerStub.PROPERTY);
        System.clearProperty("tms.server.url");
        server.stop();
        push.stop();
    }

    /** Runs the main looper until the condition holds; the hidden strings' stops on the way are noted. */
    private boolean keypadBlocked;

    private void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
    }

    private void idle() {
        try {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        } catch (RuntimeException e) {
            noteStop(e);
        }
    }

    /**
     * The keypad's Color.parseColor of its hidden (blank) colour name fails at charAt(0); the inbox
     * sync's Long.parseLong of its blank date pattern fails when a sync ends (a login's last step).
     */
    private void noteStop(RuntimeException e) {
        if (e instanceof NumberFormatException && Arrays.stream(e.getStackTrace())
                .anyMatch(frame -> frame.getClassName().startsWith(NewMessageHandler.class.getName()))) {
            return;
        }
        Throwable t = e;
        while (t != null && !(t instanceof StringIndexOutOfBoundsException)) t = t.getCause();
        if (t == null) throw e;
        keypadBlocked = true;
    }

    private SCIDLoginActivity startIdLogin() throws InterruptedException {
        return startIdLogin(new Intent(RuntimeEnvironment.getApplication(), SCIDLoginActivity.class));
    }

    private SCIDLoginActivity startIdLogin(Intent intent) throws InterruptedException {
        keypadBlocked = false;
        ActivityController<SCIDLoginActivity> controller = Robolectric.buildActivity(SCIDLoginActivity.class, intent);
        try {
            controller.setup();
        } catch (RuntimeException e) {
            noteStop(e);
        }
        idleUntil(() -> keypadBlocked);
        return controller.get();
    }

    private LoginReqDTO idPassword(String id, String pw) {
        return new LoginReqDTO("AS", null, null, pw, id, HppApplication.Companion.getVersion(), "N",
                HppApplication.Globals.getConfigValue().getCompanyType(), null, null, null, null, null, null,
                null, null, null, null);
    }

    @Test
    public void rightIdAndPasswordReachTheWebViewWithTheLoginSaved() throws Exception {
        SCIDLoginActivity activity = startIdLogin();
        assertTrue("the keypad stops at its hidden colour", keypadBlocked);
        LoginReqDTO item = idPassword("user1", "pass1234");
        ((AppService) RetrofitClient.getInstance().create()).login(item).enqueue(new LoginResultCallback(activity, item));
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SCWebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Y", next.getStringExtra("isSplash"));
        assertTrue(PrefHelper.getBoolean(HppApplication.Globals.getConfigValue().getPreferences(), "pref_login_done", false));
        assertTrue(HppApplication.isLoggedIn);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() throws Exception {
        SCIDLoginActivity activity = startIdLogin();
        LoginReqDTO item = idPassword("user2", "wrong");
        ((AppService) RetrofitClient.getInstance().create()).login(item).enqueue(new LoginResultCallback(activity, item));
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        Dialog alert = ShadowDialog.getLatestDialog();
        assertTrue(OtherLoginTestSupport.shows(alert.getWindow().getDecorView(), "아이디 또는 비밀번호가 올바르지 않습니다."));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void withAHeldPushTheLoginAsksForPushConsentAndAgreeingWithNotificationsOffAsksForThemThenIsStored() throws Exception {
        SCIDLoginActivity activity = startIdLogin();
        Context context = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        HppApplication.pushMessages.add(new ItemModel("11", "https://push.example/notice.png"));
        LoginReqDTO item = idPassword("user1", "pass1234");
        AppService service = RetrofitClient.getInstance().create();
        service.login(item).enqueue(new LoginResultCallback(activity, item));
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertNull("the web view waits for the answer", shadowOf(activity).peekNextStartedActivity());

        ShadowDialog.getLatestDialog().findViewById(R.id.app_push_consent_btn_positive).performClick();
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        ShadowDialog.getLatestDialog().findViewById(R.id.app_push_consent_btn_positive).performClick();
        idleUntil(() -> HppApplication.Globals.getConfigValue().getPushFlag());
        assertTrue(HppApplication.Globals.getConfigValue().getPushFlag());
        assertEquals("Y", service.getPushConfig("M0001").execute().body().getSimpleSignYn());
        assertEquals(SCWebViewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFingerprintResetLogsInAgainAndItsOfferOpensTheFingerprintLogin() throws Exception {
        HppApplication.Globals.getConfigValue().setFingerLogin(true);
        FingerLoginActivity finger = Robolectric.buildActivity(FingerLoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FingerLoginActivity.class)).setup().get();
        finger.getBinding().fingerResetOption.performClick();
        assertFalse(HppApplication.Globals.getConfigValue().isFingerLogin());
        SCIDLoginActivity activity = startIdLogin(shadowOf(finger).getNextStartedActivity());
        LoginReqDTO item = idPassword("user1", "pass1234");
        ((AppService) RetrofitClient.getInstance().create()).login(item).enqueue(new LoginResultCallback(activity, item));
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        ShadowDialog.getLatestDialog().findViewById(R.id.option_button).performClick();
        assertEquals(FingerLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyIdIsRefused() throws Exception {
        SCIDLoginActivity activity = startIdLogin();
        activity.binding.editTextId.setText("");
        new SCIDLoginClickListener(activity, 1).onClick(activity.binding.button);

        assertEquals(View.VISIBLE, activity.binding.textFive.getVisibility());
        assertEquals(activity.getString(R.string.login_id_error_text), activity.binding.textFive.getText().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void changingCompanyAsksFirstThenClearsTheLoginAndOpensCompanySelection() throws Exception {
        SCIDLoginActivity activity = startIdLogin();
        PrefHelper.putString(HppApplication.Globals.getConfigValue().getPreferences(), "pref_login_id", "user1");
        new SCIDLoginClickListener(activity, 0).onClick(activity.binding.textEight);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertNull("nothing happens before the answer", shadowOf(activity).peekNextStartedActivity());

        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(SelectCompanyActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", HppApplication.Globals.getConfigValue().getLoginId());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void languageToggleStoresTheOtherLanguageAndRestartsTheScreen() throws Exception {
        SCIDLoginActivity activity = startIdLogin();
        // With no stored language the screen is in Korean (BaseActivity), so the toggle stores English.
        new LicenseMenuClickListener(9, activity).onClick(activity.binding.textOne);

        assertEquals("en", PrefHelper.getString(HppApplication.Globals.getConfigValue().getPreferences(), "pref_locale"));
        assertEquals(SCIDLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void autoLoginWithAValidKeyReachesTheWebView() throws Exception {
        LoginReqDTO keyRequest = new LoginReqDTO(null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, "M0001", null, null, null);
        ResultDTO issued = ((AppService) RetrofitClient.getInstance().create()).getAutoLgnUkey(keyRequest).execute().body();
        AutoLoginActivity activity = autoLogin(issued.getAutoLgnUkeyNm());
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SCWebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Y", next.getStringExtra("isSplash"));
    }

    @Test
    public void aRefusedAutoLoginKeyShowsTheServersMessageAndStays() throws Exception {
        AutoLoginActivity activity = autoLogin("not-issued");
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        assertTrue(OtherLoginTestSupport.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "자동로그인 정보가 없습니다."));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void autoLoginsSignUpOpensTheSignUpPageAndItsTitleBackButtonClosesIt() {
        AutoLoginActivity activity = Robolectric.buildActivity(AutoLoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AutoLoginActivity.class)).setup().get();
        activity.binding.signUpOption.performClick();
        assertEquals(SCWebViewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.binding.titleBar.leftButtonContainer.performClick();
        assertTrue(activity.isFinishing());
    }

    /** Opens the auto login with the stored key on a secured device and taps its login button. */
    private AutoLoginActivity autoLogin(String key) {
        HppApplication.Globals.getConfigValue().setAutoLoginKey(key);
        Context context = RuntimeEnvironment.getApplication();
        shadowOf(context.getSystemService(KeyguardManager.class)).setIsDeviceSecure(true);
        // A device has an ANDROID_ID, from which the request's device id is made; Robolectric has none.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        AutoLoginActivity activity = Robolectric.buildActivity(AutoLoginActivity.class,
                new Intent(context, AutoLoginActivity.class)).setup().get();
        activity.binding.loginButton.performClick();
        return activity;
    }

    /** Opens the other-login sheet from the ID login, taps one row and returns what was started. */
    private Intent tapRow(int rowId) throws Exception {
        SCIDLoginActivity activity = startIdLogin();
        ShadowDialog.reset();
        activity.runWithCallback(activity, "scId", false, false);
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertNotNull(sheet);
        sheet.findViewById(rowId).performClick();
        idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void eachRowOfTheOtherLoginSheetOpensItsScreen() throws Exception {
        int[] rows = {R.id.layout_login_type_id, R.id.layout_login_type_auto_login, R.id.layout_login_type_app_card,
                R.id.layout_login_type_finger_print, R.id.layout_login_type_lock_number, R.id.layout_login_type_monimopay};
        Class<?>[] screens = {SCIDLoginActivity.class, AutoLoginActivity.class, AppCardLoginActivity.class,
                FingerLoginActivity.class, LockNumberMainLoginActivity.class, MonimoPayLoginActivity.class};
        for (int i = 0; i < rows.length; i++) {
            Intent started = tapRow(rows[i]);
            assertNotNull(screens[i].getSimpleName(), started);
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
        }
        assertNull("closing the sheet opens nothing", tapRow(R.id.btn_close));
    }
}
