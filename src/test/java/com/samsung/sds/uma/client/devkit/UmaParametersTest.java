package com.samsung.sds.uma.client.devkit;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.samsung.sds.uma.client.sdk.builder.UmaUriBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class UmaParametersTest {

    @Test
    public void anOperationUriBuiltOnTheDeviceReadsBackWithEveryAuthenticator() {
        Context context = RuntimeEnvironment.getApplication();
        String uri = UmaUriBuilder.getInstance(context)
                .setOperation("10").setOrganization("hw").setSystem("hwmobile").setServiceId("login")
                .setUserId("kim").setDeviceId("device-1").setClientId("hwmobile-client")
                .setAuthenticators(Arrays.asList("uaf-fingerprint", "uaf-iris"))
                .setAuthorizationCode("code-kim").build();

        UmaParameters parameters = new UmaParameters(uri.substring("uma://operation?".length()), context);

        assertEquals("kim", parameters.getUserId());
        assertEquals("code-kim", parameters.getAuthorizationCode());
        assertEquals(Arrays.asList("uaf-fingerprint", "uaf-iris"), parameters.getTargetAuthenticators());
    }
}
