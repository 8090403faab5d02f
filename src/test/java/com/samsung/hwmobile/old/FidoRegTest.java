package com.samsung.hwmobile.old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.samsung.hwmobile.R;
import com.samsung.hwmobile.acty.login.LoginActivity;
import com.samsung.hwmobile.acty.web.MainActivity;
import com.samsung.hwmobile.common.ClientInfo;
import com.samsung.hwmobile.common.HppApplication;
import com.samsung.hwmobile.common.UserSession;
import com.samsung.hwmobile.main.fido.FidoAuthenticator;
import com.samsung.hwmobile.main.fido.FidoRegActivity;
import com.samsung.sds.uma.client.devkit.UmaDevKitOperationTest;
import com.samsung.sds.uma.server.UmaServerStandIn;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import lib.hpp.base.config.AppConstants;
import stubs.server.old.OldServer;
import thirdparty.biometrics.sdk.device.FingerprintSensor;

/** The old FIDO registration wizard registers the logged-in user's key at the UMA server; the login screen's fingerprint route then logs in. */
@RunWith(RobolectricTestRunner.class)
public class FidoRegTest {
    private static final int FINGER = 1;
    private static OldServer server;
    private static UmaServerStandIn uma;
    private Application app;

    /** The servers and their settings are there before each test's process (and its Application) starts. */
    @BeforeClass
    public static void startServers() throws Exception {
        server = new OldServer().start();
        server.clientNames.put("100", "Acme Welfare");
        server.passwords.put("kim", "2580");
        uma = new UmaServerStandIn().start();
        uma.addUser("K-kim", "");
        server.uma = uma;
        System.setProperty(AppConstants.SERVER_PROPERTY, server.url());
        System.setProperty(FidoAuthenticator.SERVER_PROPERTY, uma.baseUrl());
    }

    @AfterClass
    public static void stopServers() {
        System.clearProperty(AppConstants.SERVER_PROPERTY);
        System.clearProperty(FidoAuthenticator.SERVER_PROPERTY);
        server.stop();
        uma.stop();
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ClientInfo.getInstance().setClientCd("C100");
        UmaDevKitOperationTest.setUpDevice(app, FINGER);
    }

    @After
    public void tearDown() {
        UserSession.getInstance().cookie = null;
        System.setProperty(FidoAuthenticator.SERVER_PROPERTY, uma.baseUrl());
    }

    @Test
    public void wizardRegistersTheFingerprintAndTheFingerprintLoginOpensTheMainScreen() throws Exception {
        LoginActivity idLogin = Robolectric.buildActivity(LoginActivity.class, new Intent(app, LoginActivity.class))
                .setup().get();
        ((EditText) idLogin.findViewById(R.id.et_id)).setText("kim");
        idLogin.findViewById(R.id.et_idpw).performClick();
        LockNumberTest.type(idLogin, "2580");
        idLogin.findViewById(R.id.btn_idlogin).performClick();
        OldScreensTest.waitFor(() -> shadowOf(idLogin).getNextStartedActivity() != null);
        assertTrue(HppApplication.fidoEnabled);

        FidoRegActivity wizard = Robolectric.buildActivity(FidoRegActivity.class,
                new Intent(app, FidoRegActivity.class).putExtra(FidoRegActivity.EXTRA_INVOKER, "test")).setup().get();
        wizard.findViewById(android.R.id.button1).performClick();
        touchUntil(wizard::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(wizard).getResultCode());
        assertTrue(uma.isRegistered("K-kim"));

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent(app, LoginActivity.class))
                .setup().get();
        login.findViewById(R.id.btn_fido).performClick();
        touchUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent main = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(server.calls.contains("/api/loginFido"));
        assertEquals(3, HppApplication.getInstance().getLoginMessage().getLoginType());
        assertTrue(login.isFinishing());
    }

    @Test
    public void withoutAUmaServerTheWizardSaysRegistrationIsNotAvailable() throws Exception {
        System.clearProperty(FidoAuthenticator.SERVER_PROPERTY);
        FidoRegActivity wizard = Robolectric.buildActivity(FidoRegActivity.class,
                new Intent(app, FidoRegActivity.class).putExtra(FidoRegActivity.EXTRA_INVOKER, "test")).setup().get();
        wizard.findViewById(android.R.id.button1).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(LockNumberTest.find(wizard.getWindow().getDecorView(), wizard.getString(android.R.string.ok)) != null);
        assertFalse(wizard.isFinishing());
    }

    /** Runs the main looper, touching the sensor with the enrolled finger whenever it identifies. */
    private static void touchUntil(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 1500 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (FingerprintSensor.getInstance().isIdentifying()) {
                FingerprintSensor.getInstance().touch(FINGER);
            }
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
