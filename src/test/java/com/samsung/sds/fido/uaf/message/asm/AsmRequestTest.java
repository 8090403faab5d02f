package com.samsung.sds.fido.uaf.message.asm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AsmRequestTest {

    private static final String KEY_ID = "ZMCPn92yHv1Ip-iCiBb6i4ADq6ZOv569KFQCvYSJfNg";

    @Test
    public void argsAreReadAsTheTypeTheRequestNames() {
        AsmRequest request = AsmRequest.fromJson("{\"requestType\":\"Deregister\",\"asmVersion\":{\"major\":1,\"minor\":0},"
                + "\"authenticatorIndex\":1,\"args\":{\"appID\":\"https://uaf.example.com\",\"keyID\":\"" + KEY_ID + "\"}}");

        assertTrue(request.getArgs() instanceof DeregisterIn);
        assertEquals(KEY_ID, ((DeregisterIn) request.getArgs()).getKeyId());
        assertEquals("https://uaf.example.com", ((DeregisterIn) request.getArgs()).getAppId());
    }

    @Test
    public void unknownRequestTypeOrBadKeyIdIsRejected() {
        assertThrows(IllegalStateException.class, () -> AsmRequest.fromJson(
                "{\"requestType\":\"Unknown\",\"args\":{\"appID\":\"https://uaf.example.com\"}}"));
        assertThrows(IllegalStateException.class, () -> AsmRequest.fromJson(
                "{\"requestType\":\"Deregister\",\"args\":{\"appID\":\"https://uaf.example.com\",\"keyID\":\"c2hvcnQ\"}}"));
    }
}
