package com.belrelor.com.belrelor.welfare.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.belrelor.com.belrelor.welfare.SCWebViewActivity;
import com.belrelor.com.belrelor.welfare.SplashActivity;
import com.belrelor.com.belrelor.welfare.application.HppApplication;
import com.samsung.hwmobile.R;

import app.model.AppService;
import app.model.LoginReqDTO;
import app.model.RetrofitClient;
import app.server.ApiServerStub;
import config.AppConfig;
import server.push.PushServer;
import listeners.LockNumberLoginCallback;
import listeners.LoginResultCallback;
import listeners.LockNumberSetNoExitCallback;
import util.PrefHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Lock number: set it, then log in with it. The secure keypad's constructor stops at a hidden
 * (blank) colour name; it is the first step of each screen's setup block, so the keypad, the PIN
 * dots and the keypad callbacks (LockNumberKeypadHandler, PinFilterCallback) are never set up, and
 * a full entry (which they read from the keypad) cannot be typed. Each test sends the request those
 * callbacks send for a full entry, with the screen's own answer callback.
 */
@RunWith(RobolectricTestRunner.class)
public class LockNumberLoginTest {
    private ApiServerStub server;
    /** The push server that a login's inbox sync and TMS setting ask. */
    private PushServer push;
    private final OtherLoginTestSupport looper = new OtherLoginTestSupport();

    @Before
    public void setUp() throws Exception {
        server = new ApiServerStub();
        System.setProperty(ApiServerStub.PROPERTY, server.start());
        push = new PushServer().start();
        System.setProperty("tms.server.url", push.baseUrl());
        OtherLoginTestSupport.freshProcess();
    }

    @After
    public void tearDown() throws InterruptedException {
        OtherLoginTestSupport.settle(push, looper::idle);
        System.clearProperty(ApiServerStub.PROPERTY);
        System.clearProperty("tms.server.url");
        server.stop();
        push.stop();
    }

    private AppService service() {
        return RetrofitClient.getInstance().create();
    }

    /**
     * No number set yet (user2 has none): the lock-number screen's button opens the ID login, and
     * that login opens the number setting; returns what it started.
     */
    private Intent idLogin() throws Exception {
        LockNumberMainLoginActivity main = setUpScreen(LockNumberMainLoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LockNumberMainLoginActivity.class));
        main.getBinding().actionButton.performClick();
        SCIDLoginActivity id = setUpScreen(SCIDLoginActivity.class, shadowOf(main).getNextStartedActivity());
        looper.idleUntil(() -> looper.stopped != null);
        // the typed ID is stored as SCIDLoginClickListener stores it on submit
        HppApplication.Globals.getConfigValue().setLoginId("user2");
        LoginReqDTO item = new LoginReqDTO("AS", null, null, "secret99", "user2", null, null, null, null, null,
                null, null, null, null, null, null, null, "");
        service().login(item).enqueue(new LoginResultCallback(id, item));
        looper.idleUntil(() -> shadowOf(id).peekNextStartedActivity() != null);
        return shadowOf(id).getNextStartedActivity();
    }

    /** Sets a screen up; the keypad's stop may come in setup's own run of the main looper. */
    private <T extends android.app.Activity> T setUpScreen(Class<T> screen, Intent intent) {
        org.robolectric.android.controller.ActivityController<T> controller = Robolectric.buildActivity(screen, intent);
        try {
            controller.setup();
        } catch (RuntimeException e) {
            looper.stopped = e;
        }
        return controller.get();
    }

    private LockNumberInputActivity setNumber(Intent setting, String number) throws Exception {
        assertEquals(LockNumberInputActivity.class.getName(), setting.getComponent().getClassName());
        looper.stopped = null;
        LockNumberInputActivity activity = setUpScreen(LockNumberInputActivity.class, setting);
        looper.idleUntil(() -> looper.stopped != null);
        assertNotNull("the keypad stops at its hidden colour", looper.stopped);
        // the entry, twice equal, goes to valInsert as LockNumberKeypadHandler sends it
        service().valInsert(new LoginReqDTO(null, null, null, number, null, null, null, null, null, null, null, null,
                null, null, null, null, null, "")).enqueue(new LockNumberSetNoExitCallback(activity));
        looper.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return activity;
    }

    private LockNumberLoginInputActivity enterNumber(String number) throws Exception {
        looper.stopped = null;
        LockNumberLoginInputActivity activity = setUpScreen(LockNumberLoginInputActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LockNumberLoginInputActivity.class));
        looper.idleUntil(() -> looper.stopped != null);
        // the full entry goes to the login as PinFilterCallback and requestLogin send it
        LoginReqDTO request = new LoginReqDTO("AL", null, null, number,
                HppApplication.Globals.getConfigValue().getLoginId(), HppApplication.Companion.getVersion(), null, null, null,
                HppApplication.Globals.getConfigValue().getCompanyCode(), null, "N", null, null, null, null, null, "");
        activity.retrofitService.login(request).enqueue(new LockNumberLoginCallback(activity));
        return activity;
    }

    @Test
    public void numberSetThenRightNumberLogsInAndWrongOneIsRefused() throws Exception {
        LockNumberInputActivity setting = setNumber(idLogin(), "2468");
        Intent web = shadowOf(setting).getNextStartedActivity();
        assertEquals(SCWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(setting.getString(R.string.login_lock_number_set_complete), ShadowToast.getTextOfLatestToast());
        assertEquals("Y", PrefHelper.getString(HppApplication.Globals.getConfigValue().getPreferences(), "pref_simple_sign_yn"));

        LockNumberLoginInputActivity wrong = enterNumber("1357");
        looper.idleUntil(() -> wrong.failCount == 1);
        assertEquals(1, wrong.failCount);
        assertEquals(1, HppApplication.Globals.getConfigValue().getFailCount());
        assertEquals(View.VISIBLE, wrong.getBinding().textLoginTypeLockNumberDetail.getVisibility());
        assertEquals(wrong.getString(R.string.login_lock_number_error_3012),
                wrong.getBinding().textLoginTypeLockNumberDetail.getText().toString());
        assertTrue(!wrong.isFinishing());

        LockNumberLoginInputActivity right = enterNumber("2468");
        looper.idleUntil(() -> shadowOf(right).peekNextStartedActivity() != null);
        Intent next = shadowOf(right).getNextStartedActivity();
        assertEquals(SCWebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Y", next.getStringExtra("isSplash"));
        assertEquals(0, HppApplication.Globals.getConfigValue().getFailCount());
        assertTrue(right.isFinishing());
    }

    @Test
    public void theStartAfterSettingANumberOpensTheNumberEntry() throws Exception {
        shadowOf(setNumber(idLogin(), "2468")).getNextStartedActivity(); // the web view it opened
        AppConfig config = HppApplication.Globals.getConfigValue();
        // a returning user of company C001 who chose the lock-number login (nothing in the build
        // records the chosen type yet), past the tutorial and the package consent
        config.setCompanyCode("C001");
        config.setLoginType("lockNumber");
        config.getPreferences().edit().putBoolean("pref_tutorial_done", true).putBoolean("query_all_package_agree", true).commit();
        android.app.Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        org.robolectric.android.controller.ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class, launcher).create();
        android.net.ConnectivityManager cm = app.getSystemService(android.net.ConnectivityManager.class);
        for (android.net.ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
            callback.onAvailable(cm.getActiveNetwork());
        }
        SplashActivity splash = controller.start().resume().visible().get();
        looper.idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(LockNumberLoginInputActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void fifthWrongNumberOffersIdLoginForTheLockNumber() throws Exception {
        setNumber(idLogin(), "2468");
        HppApplication.Globals.getConfigValue().setFailCount(4);
        LockNumberLoginInputActivity activity = enterNumber("0000");
        looper.idleUntil(() -> activity.failCount == 5);
        assertEquals(5, activity.failCount);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
    }
}
