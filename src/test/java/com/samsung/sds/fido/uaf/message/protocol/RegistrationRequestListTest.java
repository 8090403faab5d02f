package com.samsung.sds.fido.uaf.message.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;

public class RegistrationRequestListTest {

    private static final String REG_REQUEST = "[{\"header\":{\"upv\":{\"major\":1,\"minor\":0},\"op\":\"Reg\","
            + "\"appID\":\"https://uaf.example.com/facets\",\"serverData\":\"c2VydmVyLWRhdGE\"},"
            + "\"challenge\":\"H9iW9yA9aAXF_lelQoi_DhUk514Ad8Tqv0zCnCqKDpo\",\"username\":\"alice\","
            + "\"policy\":{\"accepted\":[[{\"userVerification\":2,\"keyProtection\":6,\"matcherProtection\":2,"
            + "\"authenticationAlgorithms\":[1],\"assertionSchemes\":[\"UAFV1TLV\"]}]]}}]";

    @Test
    public void registrationRequestIsParsedValidatedAndWrittenBack() {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("uafProtocolMessage", REG_REQUEST);
        UafMessage uafMessage = UafMessage.fromJson(envelope.toString());
        assertEquals("Reg", uafMessage.getOperationType());

        RegistrationRequestList list = RegistrationRequestList.fromJson(uafMessage.getUafProtocolMessage());
        RegistrationRequest request = list.getRegistrationRequestList().get(0);
        assertEquals("alice", request.getUsername());
        assertEquals(1, request.getOperationHeader().getUpv().getMajor());
        assertEquals("https://uaf.example.com/facets", request.getOperationHeader().getAppId());

        String written = list.toJson();
        assertEquals(written, RegistrationRequestList.fromJson(written).toJson());
        assertEquals(JsonParser.parseString(REG_REQUEST), JsonParser.parseString(written));
    }

    @Test
    public void requestWithoutChallengeIsRejected() {
        String noChallenge = REG_REQUEST.replace("\"challenge\":\"H9iW9yA9aAXF_lelQoi_DhUk514Ad8Tqv0zCnCqKDpo\",", "");

        IllegalStateException e = assertThrows(IllegalStateException.class,
                () -> RegistrationRequestList.fromJson(noChallenge));
        assertEquals("challenge is NULL", e.getMessage());
    }

    @Test
    public void challengeOfWrongLengthOrOperationIsRejected() {
        assertThrows(IllegalStateException.class,
                () -> RegistrationRequestList.fromJson(REG_REQUEST.replace("H9iW9yA9aAXF_lelQoi_DhUk514Ad8Tqv0zCnCqKDpo", "AAAA")));
        assertThrows(IllegalStateException.class,
                () -> RegistrationRequestList.fromJson(REG_REQUEST.replace("\"op\":\"Reg\"", "\"op\":\"Auth\"")));
        assertThrows(IllegalArgumentException.class, () -> RegistrationRequestList.fromJson("{\"header\":"));
    }

    @Test
    public void duplicateVersionsAreRejected() {
        String twice = REG_REQUEST.substring(0, REG_REQUEST.length() - 1) + "," + REG_REQUEST.substring(1);

        IllegalStateException e = assertThrows(IllegalStateException.class,
                () -> RegistrationRequestList.fromJson(twice).validate());
        assertEquals("duplicate versions", e.getMessage());
    }
}
