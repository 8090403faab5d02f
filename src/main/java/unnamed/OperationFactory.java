package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Base64;

import com.samsung.sds.fido.uaf.authenticator.AuthenticatorActivity;
import com.samsung.sds.fido.uaf.authenticator.common.AuthenticatorConstants;
import com.samsung.sds.fido.uaf.authenticator.tag.authenticatorcommand.TagAuthenticatorAssertion;
import com.samsung.sds.fido.uaf.authenticator.tag.authenticatorcommand.TagStatusCode;
import com.samsung.sds.fido.uaf.authenticator.tag.command.SignCommandResponse;
import com.samsung.sds.fido.uaf.message.util.Tlv;
import com.samsung.sds.fido.uaf.message.util.TlvEncoder;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.List;

import thirdparty.biometrics.sdk.device.FingerprintSensor;

/**
 * The fingerprint authenticator's commands (UAF authenticator commands, UAFV1TLV): "Register"
 * (0x3402) makes a P-256 key for the app and user once the fingerprint matches and answers a
 * registration assertion; "Sign" (0x3403) signs the final challenge with the app's key that one of
 * the given key ids names, after the user confirms its transaction content, if any, on
 * TransactionConfirmationActivity; "Deregister" (0x3404) removes the key of the given key id. Keys stay
 * inside the authenticator (its own preferences), found by key id.
 */
public final class OperationFactory {

    public interface OperationListener {
        void onOperationFinished(short statusCode, byte[] response);
    }

    public static final String REGISTER = "Register";
    public static final String SIGN = "Sign";
    public static final String DEREGISTER = "Deregister";

    static final short STATUS_OK = 0x00;
    static final short STATUS_ERR_UNKNOWN = 0x01;
    static final short STATUS_ACCESS_DENIED = 0x02;
    static final short STATUS_USER_NOT_ENROLLED = 0x03;
    static final short STATUS_USER_CANCELLED = 0x05;
    static final short STATUS_CMD_NOT_SUPPORTED = 0x06;

    public static final String AAID = "0015#0001";
    private static final String PREFS = "fido_authenticator_keys";

    private OperationFactory() {
    }

    public static AuthenticatorOperation createOperation(final Context context, final String operation,
                                                         final byte[] command, final OperationListener listener) {
        return new AuthenticatorOperation() {
            @Override
            public void execute() {
                newOperation(context, operation, command, listener).run();
            }

            @Override
            public void executeNextStep(List<String> selection) {
            }
        };
    }

    public static Runnable newOperation(final Context context, final String operation, final byte[] command,
                                        final OperationListener listener) {
        return new Runnable() {
            @Override
            public void run() {
                final Tlv cmd;
                try {
                    cmd = Tlv.newTlv(command);
                } catch (RuntimeException e) {
                    listener.onOperationFinished(STATUS_ERR_UNKNOWN, null);
                    return;
                }
                if (DEREGISTER.equals(operation)) {
                    deregister(context, cmd, listener);
                    return;
                }
                if (!REGISTER.equals(operation) && !SIGN.equals(operation)) {
                    listener.onOperationFinished(STATUS_CMD_NOT_SUPPORTED, null);
                    return;
                }
                if (!cmd.hasChildTlv((short) 0x2810)) {
                    verifyUser(context, operation, cmd, listener);
                    return;
                }
                // Transaction content: the user confirms it on the screen before the fingerprint.
                AuthenticatorActivity.sConfirmationListener = new OperationListener() {
                    @Override
                    public void onOperationFinished(short statusCode, byte[] response) {
                        if (statusCode == AuthenticatorConstants.VERIFICATION_SUCCESS) {
                            verifyUser(context, operation, cmd, listener);
                        } else {
                            listener.onOperationFinished(STATUS_USER_CANCELLED, null);
                        }
                    }
                };
                context.startActivity(new Intent(context, AuthenticatorActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("type", "text/plain")
                        .putExtra("content", cmd.getChildTlv((short) 0x2810).getValue()));
            }
        };
    }

    private static void verifyUser(final Context context, final String operation, final Tlv cmd,
                                   final OperationListener listener) {
        FingerprintSensor sensor = FingerprintSensor.getInstance();
        if (!sensor.hasEnrolledFingerprints()) {
            listener.onOperationFinished(STATUS_USER_NOT_ENROLLED, null);
            return;
        }
        sensor.identify(new FingerprintSensor.IdentifyListener() {
            @Override
            public void onMatched(int fingerIndex) {
                try {
                    if (REGISTER.equals(operation)) {
                        register(context, cmd, listener);
                    } else {
                        sign(context, cmd, listener);
                    }
                } catch (Exception e) {
                    listener.onOperationFinished(STATUS_ERR_UNKNOWN, null);
                }
            }

            @Override
            public void onNotMatched() {
                listener.onOperationFinished(STATUS_ACCESS_DENIED, null);
            }
        });
    }

    private static void register(Context context, Tlv cmd, OperationListener listener) throws Exception {
        String appId = new String(cmd.getChildTlv((short) 0x280B).getValue(), StandardCharsets.UTF_8);
        byte[] fcHash = cmd.getChildTlv((short) 0x280A).getValue();
        KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
        generator.initialize(new ECGenParameterSpec("secp256r1"));
        KeyPair keyPair = generator.generateKeyPair();
        byte[] keyId = new byte[32];
        new SecureRandom().nextBytes(keyId);
        byte[] krd = TlvEncoder.newEncoder((short) 0x3E03)
                .putValue(tlv(0x2E0B, AAID.getBytes(StandardCharsets.UTF_8)))
                .putValue(assertionInfo((byte) 0x01))
                .putValue(tlv(0x2E0A, fcHash))
                .putValue(tlv(0x2E09, keyId))
                .putValue(TlvEncoder.newEncoder((short) 0x2E0D).putUint32(0).putUint32(0).encode())
                .putValue(tlv(0x2E0C, keyPair.getPublic().getEncoded()))
                .encode();
        byte[] attestation = TlvEncoder.newEncoder((short) 0x3E08)
                .putValue(tlv(0x2E06, signature(keyPair.getPrivate(), krd))).encode();
        byte[] assertion = TlvEncoder.newEncoder((short) 0x3E01).putValue(krd).putValue(attestation).encode();
        prefs(context).edit().putString(encode(keyId), encode(keyPair.getPrivate().getEncoded()) + ":" + appId).apply();
        listener.onOperationFinished(STATUS_OK, TlvEncoder.newEncoder((short) 0x3602)
                .putValue(new TagStatusCode(STATUS_OK).encode())
                .putValue(assertion)
                .putValue(tlv(0x2802, keyId))
                .encode());
    }

    private static void sign(Context context, Tlv cmd, OperationListener listener) throws Exception {
        String appId = new String(cmd.getChildTlv((short) 0x280B).getValue(), StandardCharsets.UTF_8);
        byte[] fcHash = cmd.getChildTlv((short) 0x280A).getValue();
        String stored = null;
        byte[] keyId = null;
        for (Tlv id : cmd.getChildTlvList((short) 0x2809)) {
            String value = prefs(context).getString(encode(id.getValue()), null);
            if (keyId == null && value != null && value.endsWith(":" + appId)) {
                stored = value;
                keyId = id.getValue();
            }
        }
        if (stored == null) {
            listener.onOperationFinished(STATUS_ACCESS_DENIED, null);
            return;
        }
        PrivateKey key = KeyFactory.getInstance("EC").generatePrivate(
                new PKCS8EncodedKeySpec(Base64.decode(stored.split(":")[0], Base64.NO_WRAP)));
        byte[] tcHash = cmd.hasChildTlv((short) 0x2810) ? MessageDigest.getInstance("SHA-256")
                .digest(cmd.getChildTlv((short) 0x2810).getValue()) : new byte[0];
        byte[] nonce = new byte[8];
        new SecureRandom().nextBytes(nonce);
        String counterKey = encode(keyId) + ":counter";
        int counter = prefs(context).getInt(counterKey, 0) + 1;
        prefs(context).edit().putInt(counterKey, counter).apply();
        byte[] signedData = TlvEncoder.newEncoder((short) 0x3E04)
                .putValue(tlv(0x2E0B, AAID.getBytes(StandardCharsets.UTF_8)))
                .putValue(assertionInfo(cmd.hasChildTlv((short) 0x2810) ? (byte) 0x02 : (byte) 0x01))
                .putValue(tlv(0x2E0F, nonce))
                .putValue(tlv(0x2E0A, fcHash))
                .putValue(tlv(0x2E10, tcHash))
                .putValue(tlv(0x2E09, keyId))
                .putValue(TlvEncoder.newEncoder((short) 0x2E0D).putUint32(counter).encode())
                .encode();
        byte[] assertion = TlvEncoder.newEncoder((short) 0x3E02).putValue(signedData)
                .putValue(tlv(0x2E06, signature(key, signedData))).encode();
        listener.onOperationFinished(STATUS_OK, SignCommandResponse.newBuilder(new TagAuthenticatorAssertion(assertion),
                new TagStatusCode(STATUS_OK), null, null).encode());
    }

    /** Removes the key of the given key id when it is the app's; no user verification is needed. */
    private static void deregister(Context context, Tlv cmd, OperationListener listener) {
        String appId = new String(cmd.getChildTlv((short) 0x280B).getValue(), StandardCharsets.UTF_8);
        String keyId = encode(cmd.getChildTlv((short) 0x2809).getValue());
        String stored = prefs(context).getString(keyId, null);
        if (stored == null || !stored.endsWith(":" + appId)) {
            listener.onOperationFinished(STATUS_ACCESS_DENIED, null);
            return;
        }
        prefs(context).edit().remove(keyId).remove(keyId + ":counter").apply();
        listener.onOperationFinished(STATUS_OK, TlvEncoder.newEncoder((short) 0x3604)
                .putValue(new TagStatusCode(STATUS_OK).encode()).encode());
    }

    /** Version 1, the given authentication mode, ECDSA SHA-256 DER signatures, DER public key. */
    private static byte[] assertionInfo(byte mode) {
        byte[] value = ByteBuffer.allocate(7).order(ByteOrder.LITTLE_ENDIAN)
                .putShort((short) 1).put(mode).putShort((short) 0x0002).putShort((short) 0x0101).array();
        return tlv(0x2E0E, value);
    }

    private static byte[] signature(PrivateKey key, byte[] data) throws Exception {
        Signature signature = Signature.getInstance("SHA256withECDSA");
        signature.initSign(key);
        signature.update(data);
        return signature.sign();
    }

    private static byte[] tlv(int tag, byte[] value) {
        return TlvEncoder.newEncoder((short) tag).putBytes(value).encode();
    }

    private static String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
