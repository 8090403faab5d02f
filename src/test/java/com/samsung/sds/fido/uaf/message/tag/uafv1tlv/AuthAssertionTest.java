package com.samsung.sds.fido.uaf.message.tag.uafv1tlv;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.samsung.sds.fido.uaf.message.tag.Aaid;
import com.samsung.sds.fido.uaf.message.tag.AssertionInfo;
import com.samsung.sds.fido.uaf.message.tag.AuthenticatorNonce;
import com.samsung.sds.fido.uaf.message.tag.Counters;
import com.samsung.sds.fido.uaf.message.tag.FinalChallenge;
import com.samsung.sds.fido.uaf.message.tag.KeyId;
import com.samsung.sds.fido.uaf.message.tag.Signature;
import com.samsung.sds.fido.uaf.message.tag.TransactionContentHash;
import com.samsung.sds.fido.uaf.message.util.Tlv;

import org.junit.Test;

import java.util.Arrays;

public class AuthAssertionTest {

    private static byte[] bytes(int length, int fill) {
        byte[] b = new byte[length];
        Arrays.fill(b, (byte) fill);
        return b;
    }

    private static byte[] encodedAssertion() {
        SignedData signedData = new SignedData().setValue(
                new Aaid().setValue("ABCD#0001".getBytes()),
                new AssertionInfo().setValue((short) 1, (byte) 1, (short) 1),
                new AuthenticatorNonce().setValue(bytes(8, 0x11)),
                new FinalChallenge().setValue(bytes(32, 0x22)),
                new TransactionContentHash().setValue(new byte[0]),
                new KeyId().setValue(bytes(32, 0x33)),
                new Counters().setValue(7));
        return new AuthAssertion().setValue(signedData, new Signature().setValue(bytes(64, 0x44))).encode();
    }

    @Test
    public void authAssertionIsEncodedAndDecodedBackEqual() {
        byte[] encoded = encodedAssertion();
        // UAF TLV header: tag 0x3E02 and the value length, little-endian
        assertEquals(0x02, encoded[0]);
        assertEquals(0x3E, encoded[1]);
        assertEquals(encoded.length - 4, (encoded[2] & 0xFF) | (encoded[3] & 0xFF) << 8);

        AuthAssertion decoded = new AuthAssertion(Tlv.newTlv(encoded));

        SignedData signedData = decoded.getSignedData();
        assertArrayEquals("ABCD#0001".getBytes(), signedData.getAaid().getValue());
        assertEquals(1, signedData.getAssertionInfo().getAuthenticationMode());
        assertArrayEquals(bytes(8, 0x11), signedData.getAuthenticatorNonce());
        assertArrayEquals(bytes(32, 0x22), signedData.getFinalChallenge());
        assertArrayEquals(bytes(32, 0x33), signedData.getKeyId());
        assertEquals(7, signedData.getSignCounter());
        assertArrayEquals(bytes(64, 0x44), decoded.getSignature());
        assertArrayEquals(encoded, decoded.encode());
    }

    @Test
    public void badTlvLengthIsRejected() {
        byte[] encoded = encodedAssertion();
        byte[] value = Arrays.copyOfRange(encoded, 4, encoded.length);

        // the last child (the signature) claims more bytes than are left
        byte[] truncated = Arrays.copyOf(value, value.length - 1);
        assertThrows(IllegalArgumentException.class, () -> new AuthAssertion(truncated));

        // a counters value too short for the sign counter
        assertThrows(IllegalStateException.class, () -> new Counters(new byte[2], "Auth"));
    }

    @Test
    public void assertionWithUnknownModeOrMissingChildIsRejected() {
        SignedData signedData = new SignedData().setValue(
                new Aaid().setValue("ABCD#0001".getBytes()),
                new AssertionInfo().setValue((short) 1, (byte) 1, (short) 1),
                new AuthenticatorNonce().setValue(bytes(8, 0x11)),
                new FinalChallenge().setValue(bytes(32, 0x22)),
                new TransactionContentHash().setValue(bytes(32, 0x55)),
                new KeyId().setValue(bytes(32, 0x33)),
                new Counters().setValue(7));
        // mode 0x01 (no transaction confirmed) must carry an empty transaction hash
        assertThrows(IllegalStateException.class, signedData::encode);

        byte[] encoded = encodedAssertion();
        byte[] value = Arrays.copyOfRange(encoded, 4, encoded.length);
        byte[] signedDataOnly = Tlv.newTlv(value).encode();
        assertThrows(IllegalArgumentException.class, () -> new AuthAssertion(signedDataOnly));
    }
}
