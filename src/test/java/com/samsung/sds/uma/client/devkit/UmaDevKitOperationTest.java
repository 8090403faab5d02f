package com.samsung.sds.uma.client.devkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.samsung.sds.fido.uaf.authenticator.AuthenticatorActivity;
import com.samsung.sds.fido.uaf.authenticator.R;
import com.samsung.sds.fido.uaf.authenticator.authenticatorcontrol.TransactionConfirmationActivity;
import com.samsung.sds.fido.uaf.client.OxygenService;
import com.samsung.sds.uma.client.devkit.operation.UmaOperationActivity;
import com.samsung.sds.uma.client.devkit.operation.UmaOperationHolder;
import com.samsung.sds.uma.client.sdk.UmaAuthenticators;
import com.samsung.sds.uma.client.sdk.common.UmaStatusCode;
import com.samsung.sds.uma.server.UmaServerStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;

import java.util.ArrayList;
import java.util.Collections;

import thirdparty.biometrics.sdk.device.FingerprintSensor;

/**
 * The devkit's operations as its caller starts them: through the UAF client's service, the ASM
 * and the fingerprint authenticator to the UMA server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class UmaDevKitOperationTest {
    private static final int FINGER = 1;
    private static final int NO_TOUCH = -1;

    private UmaServerStandIn server;
    private Application app;
    private final Object[] result = new Object[2];
    private int results;

    @Before
    public void setUp() throws Exception {
        server = new UmaServerStandIn().start();
        server.addUser("kim", "code-kim");
        app = RuntimeEnvironment.getApplication();
        setUpDevice(app, FINGER);
    }

    /** A device with finger enrolled whose FIDO client service (OxygenService) binds as on Android. */
    public static void setUpDevice(Application app, int finger) {
        FingerprintSensor.getInstance().reset();
        FingerprintSensor.getInstance().enroll(finger);
        // As on Android, unbinding does not report a disconnection; Robolectric binds only a service it is handed.
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false);
        OxygenService service = Robolectric.setupService(OxygenService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, OxygenService.class), service.onBind(new Intent()));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void registrationRunsThroughClientAsmAndAuthenticatorToTheServer() throws Exception {
        Intent intent = operation("10", "kim");
        intent.putExtra("authorizationCode", "code-kim");

        assertTrue(UmaDevKit.operate(app, intent, listener(), null, null));
        awaitResult(FINGER);

        assertEquals("success", result[0]);
        assertEquals(1, results);
        assertEquals(UmaStatusCode.SUCCESS.getCode(), ((Intent) result[1]).getIntExtra("code", 0));
        assertNotNull(((Intent) result[1]).getStringExtra("ID_TOKEN"));
        assertTrue(server.isRegistered("kim"));
    }

    @Test
    public void twoUsersRegisteredOnOneDeviceBothAuthenticateWithTheirOwnKeys() throws Exception {
        server.addUser("lee", "code-lee");
        register("kim");
        register("lee");

        for (String user : new String[]{"kim", "lee"}) {
            results = 0;
            assertTrue(UmaDevKit.operate(app, operation("20", user), listener(), null, null));
            awaitResult(FINGER);

            assertEquals(user, "success", result[0]);
            assertEquals(1, results);
            assertNotNull(((Intent) result[1]).getStringExtra("ID_TOKEN"));
            result[0] = null;
        }
    }

    @Test
    public void transactionConfirmedOnTheScreenIsSignedAndAcceptedByTheServer() throws Exception {
        register("kim");
        Intent confirmation = operation("21", "kim");
        confirmation.putExtra("requestSignMessage", "Transfer 10,000 KRW to lee");

        assertTrue(UmaDevKit.operate(app, confirmation, listener(), null, null));
        assertEquals("Transfer 10,000 KRW to lee", answerConfirmation(R.id.confirm_button));
        awaitResult(FINGER);

        assertEquals("success", result[0]);
        assertNotNull(((Intent) result[1]).getStringExtra("ID_TOKEN"));
    }

    @Test
    public void transactionCancelledOnTheScreenIsRefusedWithoutAFingerprint() throws Exception {
        register("kim");
        Intent confirmation = operation("21", "kim");
        confirmation.putExtra("requestSignMessage", "Transfer 10,000 KRW to lee");

        assertTrue(UmaDevKit.operate(app, confirmation, listener(), null, null));
        answerConfirmation(R.id.cancel_button);
        awaitResult(NO_TOUCH);

        assertEquals("cancel", result[0]);
        assertFalse(FingerprintSensor.getInstance().isIdentifying());
    }

    @Test
    public void deregistrationRemovesTheKeyOnTheServerAndInTheAuthenticator() throws Exception {
        Intent registration = operation("10", "kim");
        registration.putExtra("authorizationCode", "code-kim");
        assertTrue(UmaDevKit.operate(app, registration, listener(), null, null));
        awaitResult(FINGER);
        assertEquals("success", result[0]);
        result[0] = null;

        assertTrue(UmaDevKit.operate(app, operation("40", "kim"), listener(), null, null));
        awaitResult(FINGER);

        assertEquals("success", result[0]);
        assertFalse(server.isRegistered("kim"));
        assertTrue(app.getSharedPreferences("fido_authenticator_keys", 0).getAll().isEmpty());
    }

    @Test
    public void accountListsTheDiscoveredAuthenticatorAsRegistered() throws Exception {
        Intent registration = operation("10", "kim");
        registration.putExtra("authorizationCode", "code-kim");
        assertTrue(UmaDevKit.operate(app, registration, listener(), null, null));
        awaitResult(FINGER);
        assertEquals("success", result[0]);
        result[0] = null;

        Intent account = operation("90", "kim");
        account.putExtra("request_path", "account/kim/authenticators?systemId=hwmobile&deviceId=device-1");
        assertTrue(UmaDevKit.operate(app, account, listener(), null, null));
        awaitResult(NO_TOUCH);

        assertEquals("success", result[0]);
        UmaAuthenticators authenticators = (UmaAuthenticators) ((Intent) result[1]).getSerializableExtra("authenticators");
        assertEquals(1, authenticators.getUmaAuthenticators().size());
        assertEquals("0015#0001", authenticators.getUmaAuthenticators().get(0).getAaid());
        assertTrue(authenticators.getUmaAuthenticators().get(0).isRegistered());
    }

    @Test
    public void registrationWithAnUnmatchedFingerIsNotSentToTheServer() throws Exception {
        Intent intent = operation("10", "kim");
        intent.putExtra("authorizationCode", "code-kim");

        assertTrue(UmaDevKit.operate(app, intent, listener(), null, null));
        awaitResult(FINGER + 1);

        assertEquals("failure", result[0]);
        assertFalse(server.isRegistered("kim"));
    }

    @Test
    public void authenticationOfAnUnregisteredUserOnTheOperationScreenGetsTheServersErrorStatus() throws Exception {
        Intent intent = operation("20", "lee");
        intent.setClass(app, UmaOperationActivity.class);
        intent.putExtra("OPERATION_KEY_LISTENER_KEY", UmaOperationHolder.addOperationListener(listener()));

        UmaOperationActivity activity = Robolectric.buildActivity(UmaOperationActivity.class, intent).setup().get();
        awaitResult(NO_TOUCH);

        assertEquals("failure", result[0]);
        assertEquals(UmaServerStandIn.NOT_REGISTERED, result[1]);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void samsungPassPathEndsAtTheLicenceRefusal() throws Exception {
        ShadowBuild.setBrand("samsung");
        Intent intent = operation("10", "kim");
        intent.putExtra("authorizationCode", "code-kim");
        intent.putExtra("systemTypeCode", "B2C");

        assertTrue(UmaDevKit.operate(app, intent, listener(), null, null));
        awaitResult(NO_TOUCH);

        assertEquals("failure", result[0]);
        assertEquals(UmaStatusCode.PASS_CLIENT_NO_LICENSE.getCode(), result[1]);
        assertFalse(server.isRegistered("kim"));
    }

    private Intent operation(String code, String user) {
        Intent intent = new Intent();
        intent.putExtra("operation", code);
        intent.putExtra("organization", "hw");
        intent.putExtra("system", "hwmobile");
        intent.putExtra("username", user);
        intent.putExtra("deviceId", "device-1");
        intent.putExtra("serviceId", "login");
        intent.putStringArrayListExtra("authenticators", new ArrayList<>(Collections.singletonList("uaf-fingerprint")));
        intent.putExtra("clientId", "hwmobile-client");
        intent.putExtra("base_url", server.baseUrl());
        String path = code.equals("10") ? "reg" : code.equals("40") ? "dereg" : code.equals("21") ? "confirm" : "auth";
        intent.putExtra("request_path", path + "/req");
        intent.putExtra("response_path", path + "/resp");
        return intent;
    }

    private void register(String user) throws InterruptedException {
        Intent registration = operation("10", user);
        registration.putExtra("authorizationCode", "code-" + user);
        assertTrue(UmaDevKit.operate(app, registration, listener(), null, null));
        awaitResult(FINGER);
        assertEquals("success", result[0]);
        result[0] = null;
    }

    /** Answers the authenticator's transaction confirmation screen with the button once it is started; returns its text. */
    private String answerConfirmation(int button) throws InterruptedException {
        Intent started = null;
        for (int i = 0; started == null && i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            started = shadowOf(app).getNextStartedActivity();
        }
        Activity host = Robolectric.buildActivity(AuthenticatorActivity.class, started).setup().get();
        ShadowActivity.IntentForResult shown = shadowOf(host).getNextStartedActivityForResult();
        Activity screen = Robolectric.buildActivity(TransactionConfirmationActivity.class, shown.intent).setup().get();
        screen.findViewById(button).performClick();
        shadowOf(host).receiveResult(shown.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        assertTrue(host.isFinishing());
        return ((TextView) screen.findViewById(R.id.text_view)).getText().toString();
    }

    private UmaDevKit.UmaOperationListener listener() {
        return new UmaDevKit.UmaOperationListener() {
            @Override
            public void onSuccess(int code, Intent extras) {
                synchronized (result) {
                    Intent data = extras != null ? new Intent(extras) : new Intent();
                    data.putExtra("code", code);
                    result[1] = data;
                    result[0] = "success";
                    results++;
                }
            }

            @Override
            public void onFailure(int code, String message) {
                synchronized (result) {
                    result[1] = code;
                    result[0] = "failure";
                    results++;
                }
            }

            @Override
            public void onCancel() {
                synchronized (result) {
                    result[0] = "cancel";
                    results++;
                }
            }
        };
    }

    /** Runs the main looper until the listener has a result, touching the sensor with finger when asked. */
    private void awaitResult(int finger) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            if (finger >= 0 && FingerprintSensor.getInstance().isIdentifying()) {
                FingerprintSensor.getInstance().touch(finger);
            }
            synchronized (result) {
                if (result[0] != null) {
                    Thread.sleep(200);
                    shadowOf(Looper.getMainLooper()).idle();
                    return;
                }
            }
            Thread.sleep(20);
        }
    }
}
