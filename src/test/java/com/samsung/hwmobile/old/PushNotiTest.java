package com.samsung.hwmobile.old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;

import com.samsung.hwmobile.R;
import com.samsung.hwmobile.acty.ClientCdActivity;
import com.samsung.hwmobile.acty.Intro;
import com.samsung.hwmobile.acty.login.LoginActivity;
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
import lib.hpp.base.web.JavascriptBridge;
import stubs.server.old.OldServer;

/** A tapped push delivered to the old receiver: marked read, the main screen opens and shows the notice; the main page's calls. */
@RunWith(RobolectricTestRunner.class)
public class PushNotiTest {
    private OldServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = new OldServer().start();
        server.employeeNumbers.put("kim", "E1");
        server.clientNames.put("100", "Acme Welfare");
        server.passwords.put("kim", "2580");
        System.setProperty(AppConstants.SERVER_PROPERTY, server.url());
        app = RuntimeEnvironment.getApplication();
    }

    private void loggedInAsKim() {
        UserSession.getInstance().cookie = OldServer.SESSION_COOKIE + "=kim";
        HppApplication.getInstance().setApiManager(new ServiceMessage("kim", "M-kim", "C-kim"));
    }

    @After
    public void tearDown() {
        UserSession.getInstance().cookie = null;
        System.clearProperty(AppConstants.SERVER_PROPERTY);
        server.stop();
    }

    @Test
    public void aTappedPushOpensTheMainScreenOnItsNotice() throws Exception {
        loggedInAsKim();
        app.sendBroadcast(new Intent(app, PushNotiReceiver.class).putExtra("i", "M-9").putExtra("notiMsg", "Bonus paid")
                .putExtra("d", "{\"l\":\"/event.do\"}"));
        shadowOf(Looper.getMainLooper()).idle();

        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(main.getBooleanExtra("IS_PUSH", false));
        OldScreensTest.waitFor(() -> !server.readMsgIds.isEmpty());
        assertEquals(Collections.singletonList("M-9"), server.readMsgIds);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        assertEquals(server.url() + "/",
                shadowOf((android.webkit.WebView) activity.findViewById(com.samsung.hwmobile.R.id.webView)).getLastLoadedUrl());
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(NotiActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("M-9", detail.getStringExtra(NotiActivity.KEY_PMS_MSG_ID));
        assertTrue(detail.getBooleanExtra(NotiActivity.KEY_WITHOUT_NOTILIST, false));
    }

    @Test
    public void theMainScreenAsksForEventNoticesAndStoresTheAgreement() throws Exception {
        loggedInAsKim();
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

    @Test
    public void aTappedPushInAFreshProcessGoesThroughIntroAndTheLoginToItsNotice() throws Exception {
        app.sendBroadcast(new Intent(app, PushNotiReceiver.class).putExtra("i", "M-9").putExtra("notiMsg", "Bonus paid")
                .putExtra("d", "{}"));
        shadowOf(Looper.getMainLooper()).idle();

        Intent intro = shadowOf(app).getNextStartedActivity();
        assertEquals(Intro.class.getName(), intro.getComponent().getClassName());
        Intro introScreen = Robolectric.buildActivity(Intro.class, intro).setup().get();
        Intent choice = shadowOf(introScreen).getNextStartedActivity();
        assertEquals(ClientCdActivity.class.getName(), choice.getComponent().getClassName());

        ClientCdActivity clientCd = Robolectric.buildActivity(ClientCdActivity.class, choice).setup().get();
        ((EditText) clientCd.findViewById(R.id.et_client_cd)).setText("100");
        clientCd.findViewById(R.id.btn_client_cd).performClick();
        LoginActivity login = LoginTest.submit(shadowOf(clientCd).getNextStartedActivity(), "kim", "2580");

        OldScreensTest.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        shadowOf(main).getNextStartedActivity(); // the latest: the first login's lock-number setup, over the notice
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(NotiActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("M-9", detail.getStringExtra(NotiActivity.KEY_PMS_MSG_ID));
    }

    @Test
    public void theMainPagesLoginResultHandsBackTheReturnUrlAndCloses() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra("key_reservation_uri", "main.do")).setup().get();
        ((JavascriptBridge) shadowOf((WebView) activity.findViewById(R.id.webView)).getJavascriptInterface("HppAppInterface"))
                .sappLgnAk("{\"rtrnUrl\":\"/benefit.do\"}");
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(server.url() + "/benefit.do", shadowOf(activity).getResultIntent().getStringExtra("rtrnUrl"));
    }
}
