package com.samsung.sds.fido.uaf.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.samsung.sds.fido.uaf.asm.AsmLibActivity;
import com.samsung.sds.fido.uaf.asm.AsmService;
import com.samsung.sds.fido.uaf.message.protocol.RegistrationResponseList;
import com.samsung.sds.fido.uaf.message.protocol.UafMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import thirdparty.biometrics.sdk.device.FingerprintSensor;

/**
 * The FIDO client screen answering a relying party's FIDO_OPERATION intent, handing the ASM
 * request to the ASM screen and returning the UAF registration response.
 */
@RunWith(RobolectricTestRunner.class)
public class OxygenActivityTest {
    private static final String REG_REQUEST = "{\"uafProtocolMessage\":\"[{\\\"header\\\":{\\\"upv\\\":{\\\"major\\\":1,"
            + "\\\"minor\\\":0},\\\"op\\\":\\\"Reg\\\",\\\"appID\\\":\\\"https://127.0.0.1/uma/facets\\\","
            + "\\\"serverData\\\":\\\"c2VydmVyRGF0YQ\\\"},\\\"challenge\\\":\\\"Y2hhbGxlbmdlLTE\\\","
            + "\\\"username\\\":\\\"kim\\\",\\\"policy\\\":{\\\"accepted\\\":[[{\\\"aaid\\\":[\\\"0015#0001\\\"]}]]}}]\"}";

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        FingerprintSensor.getInstance().reset();
        FingerprintSensor.getInstance().enroll(1);
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false);
        bind(OxygenService.class, Robolectric.setupService(OxygenService.class).onBind(new Intent()));
        bind(AsmService.class, Robolectric.setupService(AsmService.class).onBind(new Intent()));
    }

    @Test
    public void registrationRequestIsAnsweredWithTheRegistrationResponse() throws Exception {
        Intent intent = new Intent("org.fidoalliance.intent.FIDO_OPERATION")
                .setType("application/fido.uaf_client+json")
                .setComponent(new ComponentName(app, OxygenActivity.class))
                .putExtra("UAFIntentType", "UAF_OPERATION")
                .putExtra("message", REG_REQUEST);
        Activity client = Robolectric.buildActivity(OxygenActivity.class, intent).setup().get();
        ShadowActivity clientShadow = shadowOf(client);

        Intent asmIntent = null;
        long deadline = System.currentTimeMillis() + 10000;
        while (asmIntent == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            ShadowActivity.IntentForResult started = clientShadow.getNextStartedActivityForResult();
            asmIntent = started != null ? started.intent : null;
            Thread.sleep(20);
        }
        assertNotNull(asmIntent);
        assertEquals("application/fido.uaf_asm+json", asmIntent.getType());

        Activity asm = Robolectric.buildActivity(AsmLibActivity.class, asmIntent).setup().get();
        while (!asm.isFinishing() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            if (FingerprintSensor.getInstance().isIdentifying()) {
                FingerprintSensor.getInstance().touch(1);
            }
            Thread.sleep(20);
        }
        clientShadow.receiveResult(asmIntent, shadowOf(asm).getResultCode(), shadowOf(asm).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(client.isFinishing());
        assertEquals(Activity.RESULT_OK, clientShadow.getResultCode());
        Intent result = clientShadow.getResultIntent();
        assertEquals(0, result.getShortExtra("errorCode", (short) 255));
        UafMessage response = UafMessage.fromJson(result.getStringExtra("message"));
        assertEquals("Reg", response.getOperationType());
        assertEquals(1, RegistrationResponseList.fromJson(response.getUafProtocolMessage())
                .getRegistrationResponseList().size());
    }

    private void bind(Class<?> service, android.os.IBinder binder) {
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, service),
                new ComponentName(app, service), binder);
    }
}
