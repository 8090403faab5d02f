package com.samsung.sds.fido.uaf.message.transport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.google.gson.JsonParser;

import org.junit.Test;

public class TransportEnvelopeTest {

    @Test
    public void requestIsWrittenAndServersAnswerRead() {
        String request = GetUafRequest.newBuilder().setOperation("Reg").setContext("{\"userName\":\"alice\"}").build().toJson();
        assertEquals(JsonParser.parseString("{\"op\":\"Reg\",\"context\":\"{\\\"userName\\\":\\\"alice\\\"}\"}"),
                JsonParser.parseString(request));

        ReturnUafRequest answer = ReturnUafRequest.fromJson(
                "{\"statusCode\":1200,\"uafRequest\":\"[{}]\",\"op\":\"Reg\",\"lifetimeMillis\":60000}");
        assertEquals(1200, answer.getStatusCode());
        assertEquals("[{}]", answer.getUafRequest());
        assertEquals(60000L, (long) answer.getLifetimeMillis());
    }

    @Test
    public void answerWithUnknownStatusOrOperationIsRejected() {
        assertThrows(IllegalStateException.class, () -> ReturnUafRequest.fromJson("{\"statusCode\":1999}"));
        assertThrows(IllegalStateException.class, () -> ReturnUafRequest.fromJson("{\"statusCode\":1200,\"op\":\"Sign\"}"));
        assertThrows(IllegalArgumentException.class, () -> ReturnUafRequest.fromJson("{\"statusCode\":"));
    }
}
