package com.samsung.sds.fido.uaf.asm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.samsung.sds.fido.uaf.message.asm.AsmRequest;
import com.samsung.sds.fido.uaf.message.asm.AsmResponse;
import com.samsung.sds.fido.uaf.message.asm.RegisterIn;
import com.samsung.sds.fido.uaf.message.asm.RegisterOut;
import com.samsung.sds.fido.uaf.message.asm.Request;
import com.samsung.sds.fido.uaf.message.common.Version;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import thirdparty.biometrics.sdk.device.FingerprintSensor;

/**
 * The ASM screen started by a FIDO client's ASM intent on a release-keys device.
 */
@RunWith(RobolectricTestRunner.class)
public class AsmLibActivityTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        FingerprintSensor.getInstance().reset();
        FingerprintSensor.getInstance().enroll(1);
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false);
        AsmService service = Robolectric.setupService(AsmService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, AsmService.class), service.onBind(new Intent()));
    }

    @Test
    public void registerRequestIsAnsweredWithTheAuthenticatorsAssertion() throws Exception {
        String request = AsmRequest.newBuilder(Request.REGISTER)
                .setAsmVersion(Version.newBuilder(1, 0).build())
                .setAuthenticatorIndex((short) 0)
                .setArgs(RegisterIn.newBuilder("https://127.0.0.1/uma/facets", "kim", "ZmNQYXJhbXM",
                        (short) 0x3E08).build())
                .build().toJson();
        Intent intent = new Intent("org.fidoalliance.intent.FIDO_OPERATION")
                .setType("application/fido.uaf_asm+json")
                .setComponent(new ComponentName(app, AsmLibActivity.class))
                .putExtra("message", request);

        Activity activity = Robolectric.buildActivity(AsmLibActivity.class, intent).setup().get();
        long deadline = System.currentTimeMillis() + 10000;
        while (!activity.isFinishing() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            if (FingerprintSensor.getInstance().isIdentifying()) {
                FingerprintSensor.getInstance().touch(1);
            }
            Thread.sleep(20);
        }

        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        AsmResponse response = AsmResponse.fromJson(shadow.getResultIntent().getStringExtra("message"));
        assertEquals(0, response.getStatusCode());
        assertEquals("UAFV1TLV", RegisterOut.fromJson(response.getResponseData()).getAssertionScheme());
    }
}
