package com.belrelor.com.belrelor.welfare.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;

import org.robolectric.RuntimeEnvironment;

import com.samsung.hwmobile.R;

import app.fido.auth.AuthState;
import app.fido.auth.FidoAuthBridge;
import app.notification.Logger;
import app.server.ApiServerStub;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowLog;

/**
 * Fingerprint login through FidoManager and FidoAuthBridge on the CrossCert FIDO library. The
 * licence the bridge hands the library stays in force and the library's stand-in refuses it: the
 * bridge reports the refusal (its log line with the library's code), and a registration started
 * from the login button ends there, failed, with its message shown.
 */
@RunWith(RobolectricTestRunner.class)
public class FingerLoginTest {
    private ApiServerStub server;
    private final OtherLoginTestSupport looper = new OtherLoginTestSupport();

    @Before
    public void setUp() throws Exception {
        server = new ApiServerStub();
        System.setProperty(ApiServerStub.PROPERTY, server.start());
        Logger.debugEnabled = true;
        OtherLoginTestSupport.freshProcess();
    }

    @After
    public void tearDown() {
        Logger.debugEnabled = false;
        System.clearProperty(ApiServerStub.PROPERTY);
        server.stop();
    }

    @Test
    public void registrationEndsAtTheLicenceRefusal() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        FingerprintManager fingerprints = context.getSystemService(FingerprintManager.class);
        ((ShadowFingerprintManager) Shadow.extract(fingerprints)).setIsHardwareDetected(true);
        ((ShadowFingerprintManager) Shadow.extract(fingerprints)).setDefaultFingerprints(1);
        FingerLoginActivity activity = Robolectric.buildActivity(FingerLoginActivity.class,
                new Intent(context, FingerLoginActivity.class)).setup().get();

        FidoAuthBridge bridge = (FidoAuthBridge) activity.fidoManager.getFidoInterface();
        assertTrue(!bridge.fidoAvailable);
        boolean refusalLogged = ShadowLog.getLogs().stream()
                .anyMatch(log -> log.msg.contains("isAvailableCrossCertFido : false , code : 1002"));
        assertTrue("the bridge logs the library's licence refusal", refusalLogged);

        activity.getBinding().loginButton.performClick();
        looper.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals(AuthState.READY, bridge.state);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(OtherLoginTestSupport.shows(dialog.getWindow().getDecorView(), activity.getString(R.string.default_error_msg)));
    }
}
