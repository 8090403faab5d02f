package com.samsung.sds.fido.uaf.message.protocol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.google.common.io.BaseEncoding;
import com.samsung.sds.fido.uaf.message.common.Version;
import com.samsung.sds.fido.uaf.message.tag.Aaid;
import com.samsung.sds.fido.uaf.message.tag.AssertionInfo;
import com.samsung.sds.fido.uaf.message.tag.Counters;
import com.samsung.sds.fido.uaf.message.tag.FinalChallenge;
import com.samsung.sds.fido.uaf.message.tag.KeyId;
import com.samsung.sds.fido.uaf.message.tag.Signature;
import com.samsung.sds.fido.uaf.message.tag.uafv1tlv.RegAssertion;
import com.samsung.sds.fido.uaf.message.util.Tlv;
import com.samsung.sds.fido.uaf.message.util.TlvEncoder;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

public class RegistrationResponseTest {

    private static final String CHALLENGE = "H9iW9yA9aAXF_lelQoi_DhUk514Ad8Tqv0zCnCqKDpo";

    private static byte[] regAssertion(byte[] pubKey) {
        TlvEncoder krd = TlvEncoder.newEncoder((short) 0x3E03)
                .putValue(new Aaid().setValue("ABCD#0001".getBytes()).encode())
                .putValue(new AssertionInfo().setValue((short) 1, (byte) 1, (short) 1, (short) 0x100).encode())
                .putValue(new FinalChallenge().setValue(new byte[32]).encode())
                .putValue(new KeyId().setValue(new byte[32]).encode())
                .putValue(new Counters().setValue(0, 1).encode())
                .putValue(TlvEncoder.newEncoder((short) 0x2E0C).putBytes(pubKey).encode());
        byte[] surrogate = TlvEncoder.newEncoder((short) 0x3E08)
                .putValue(new Signature().setValue(new byte[64]).encode()).encode();
        return TlvEncoder.newEncoder((short) 0x3E01).putValue(krd.encode()).putValue(surrogate).encode();
    }

    @Test
    public void registrationResponseCarriesFinalChallengeAndRegAssertion() {
        byte[] assertion = regAssertion(new byte[65]);
        RegAssertion parsed = new RegAssertion(Tlv.newTlv(assertion));
        assertArrayEquals(assertion, parsed.encode());

        FinalChallengeParams fcParams = FinalChallengeParams.newBuilder("https://uaf.example.com/facets", CHALLENGE,
                "android:apk-key-hash:2jmj7l5rSw0yVb_vlWAYkK_YBwk", ChannelBinding.newBuilder().build()).build();
        RegistrationResponse response = RegistrationResponse.newBuilder(
                OperationHeader.newBuilder(Version.newBuilder(1, 0).build(), "Reg").build(), fcParams,
                Collections.singletonList(AuthenticatorRegistrationAssertion.newBuilder("UAFV1TLV",
                        BaseEncoding.base64Url().omitPadding().encode(assertion)).build())).build();

        RegistrationResponse read = RegistrationResponse.fromJson(response.toJson());
        assertEquals(CHALLENGE, read.getDecodedFcParams().getServerChallenge());
        assertEquals("https://uaf.example.com/facets", read.getDecodedFcParams().getAppID());
        byte[] carried = BaseEncoding.base64Url().decode(read.getAuthRegAssertionList().get(0).getAssertion());
        assertArrayEquals(assertion, new RegAssertion(Tlv.newTlv(carried)).encode());
    }

    @Test
    public void regAssertionWithoutKrdIsRejected() {
        byte[] assertion = regAssertion(new byte[65]);
        byte[] noKrd = Arrays.copyOfRange(assertion, 0, 4);
        noKrd[2] = 0;
        noKrd[3] = 0;
        assertThrows(IllegalArgumentException.class, () -> new RegAssertion(Tlv.newTlv(noKrd)));
    }
}
