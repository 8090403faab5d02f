package com.samsung.hwmobile.old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.samsung.hwmobile.R;
import com.samsung.hwmobile.acty.ClientCdActivity;
import com.samsung.hwmobile.acty.login.LoginActivity;
import com.samsung.hwmobile.acty.web.MainActivity;
import com.samsung.hwmobile.common.ClientInfo;
import com.samsung.hwmobile.common.HppApplication;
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

/** The old login screen, started by intent: ID and keypad password submitted to the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private OldServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = new OldServer().start();
        server.clientNames.put("100", "Acme Welfare");
        server.passwords.put("kim", "2580");
        System.setProperty(AppConstants.SERVER_PROPERTY, server.url());
        app = RuntimeEnvironment.getApplication();
        ClientInfo.getInstance().setClientCd("C100");
    }

    @After
    public void tearDown() {
        UserSession.getInstance().cookie = null;
        System.clearProperty(AppConstants.SERVER_PROPERTY);
        server.stop();
    }

    private LoginActivity submit(String id, String password) {
        return submit(new Intent(app, LoginActivity.class), id, password);
    }

    static LoginActivity submit(Intent intent, String id, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.et_id)).setText(id);
        activity.findViewById(R.id.et_idpw).performClick();
        LockNumberTest.type(activity, password);
        activity.findViewById(R.id.btn_idlogin).performClick();
        return activity;
    }

    @Test
    public void idAndPasswordLogInAndOpenTheMainScreen() throws Exception {
        LoginActivity activity = submit("kim", "2580");

        OldScreensTest.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("main.do?clientCd=100", main.getStringExtra("key_reservation_uri"));
        assertTrue(main.getBooleanExtra("key_first_login", false));
        assertTrue(activity.isFinishing());
        assertEquals("Acme Welfare", ((TextView) activity.findViewById(R.id.login_textview_clientcd)).getText().toString());
        assertEquals("kim", HppApplication.getInstance().getApiManager().getUserId());
        assertEquals(OldServer.SESSION_COOKIE + "=kim", UserSession.getInstance().cookie);
    }

    @Test
    public void aWrongPasswordIsRefusedAndTheNextTryIsSentAgain() throws Exception {
        LoginActivity activity = submit("kim", "1111");

        LockNumberTest.awaitDialog("The ID or password is wrong.");
        assertNull(shadowOf(activity).peekNextStartedActivity());
        assertFalse(activity.isFinishing());
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            assertFalse(d instanceof ProgressDialog && d.isShowing());
        }

        activity.findViewById(R.id.btn_idlogin).performClick();
        OldScreensTest.waitFor(() -> server.calls.stream().filter("/api/login"::equals).count() == 2);
        assertEquals(2, server.calls.stream().filter("/api/login"::equals).count());
    }

    @Test
    public void changingTheCompanyResetsTheAppInfoAndOpensTheCompanyChoice() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, new Intent(app, LoginActivity.class))
                .setup().get();
        activity.findViewById(R.id.fl_button_chang_clientcd).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        OldScreensTest.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertTrue(server.calls.contains("/api/initAppInfo"));
        assertEquals(ClientCdActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
