package com.samsung.sds.fido.uaf.asm.operation;

import android.content.Context;
import android.content.Intent;
import android.util.Base64;

import com.samsung.sds.fido.uaf.asm.AsmEventListener;
import com.samsung.sds.fido.uaf.authenticator.AuthenticatorBridge;
import com.samsung.sds.fido.uaf.authenticator.AuthenticatorBridgeCallback;
import com.samsung.sds.fido.uaf.message.asm.AsmRequest;
import com.samsung.sds.fido.uaf.message.asm.AsmResponse;
import com.samsung.sds.fido.uaf.message.asm.AuthenticateIn;
import com.samsung.sds.fido.uaf.message.asm.AuthenticateOut;
import com.samsung.sds.fido.uaf.message.asm.DeregisterIn;
import com.samsung.sds.fido.uaf.message.asm.RegisterIn;
import com.samsung.sds.fido.uaf.message.asm.RegisterOut;
import com.samsung.sds.fido.uaf.message.asm.Request;
import com.samsung.sds.fido.uaf.message.util.Tlv;
import com.samsung.sds.fido.uaf.message.util.TlvEncoder;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import unnamed.OperationFactory;

/**
 * Turns an ASM request (Register, Authenticate, Deregister) into an authenticator command for the
 * in-process fingerprint authenticator and its answer into the ASM response. ASM status codes:
 * 0 OK, 1 error, 2 access denied, 3 user cancelled.
 */
public final class AsmOperationFactory {
    private static final short STATUS_OK = 0;
    private static final short STATUS_ERROR = 1;
    private static final short STATUS_ACCESS_DENIED = 2;
    private static final short STATUS_USER_CANCELLED = 3;

    private AsmOperationFactory() {
    }

    public static AsmOperation create(Context context, String message, AsmEventListener listener) {
        return new AuthenticatorAsmOperation(context, message, listener);
    }

    public static AsmOperation createFromMessage(String message, AsmEventListener listener) {
        return new AuthenticatorAsmOperation(listener instanceof Context ? (Context) listener : null, message, listener);
    }

    private static final class AuthenticatorAsmOperation implements AsmOperation, AuthenticatorBridgeCallback {
        private final Context context;
        private final String message;
        private final AsmEventListener listener;
        private String requestType;

        AuthenticatorAsmOperation(Context context, String message, AsmEventListener listener) {
            this.context = context;
            this.message = message;
            this.listener = listener;
        }

        @Override
        public void execute() {
            String operation;
            byte[] command;
            try {
                AsmRequest request = AsmRequest.fromJson(message);
                requestType = request.getRequestType();
                short index = request.getAuthenticatorIndex() != null ? request.getAuthenticatorIndex() : 0;
                if (Request.REGISTER.equals(requestType)) {
                    RegisterIn in = (RegisterIn) request.getArgs();
                    operation = OperationFactory.REGISTER;
                    command = TlvEncoder.newEncoder((short) 0x3402)
                            .putValue(TlvEncoder.newEncoder((short) 0x280D).putByte((byte) index).encode())
                            .putValue(text(0x280B, in.getAppId()))
                            .putValue(TlvEncoder.newEncoder((short) 0x280A).putBytes(hash(in.getFinalChallenge())).encode())
                            .putValue(text(0x2806, in.getUserName()))
                            .putValue(TlvEncoder.newEncoder((short) 0x2807).putUint16(in.getAttestationType()).encode())
                            .encode();
                } else if (Request.AUTHENTICATE.equals(requestType)) {
                    AuthenticateIn in = (AuthenticateIn) request.getArgs();
                    operation = OperationFactory.SIGN;
                    TlvEncoder sign = TlvEncoder.newEncoder((short) 0x3403)
                            .putValue(TlvEncoder.newEncoder((short) 0x280D).putByte((byte) index).encode())
                            .putValue(text(0x280B, in.getAppId()))
                            .putValue(TlvEncoder.newEncoder((short) 0x280A).putBytes(hash(in.getFinalChallenge())).encode());
                    if (in.getTransaction() != null) {
                        sign.putValue(TlvEncoder.newEncoder((short) 0x2810)
                                .putBytes(base64urlDecode(in.getTransaction().get(0).getContent())).encode());
                    }
                    for (int i = 0; in.getKeyIdList() != null && i < in.getKeyIdList().size(); i++) {
                        sign.putValue(TlvEncoder.newEncoder((short) 0x2809).putBytes(base64urlDecode(in.getKeyIdList().get(i))).encode());
                    }
                    command = sign.encode();
                } else if (Request.DEREGISTER.equals(requestType)) {
                    DeregisterIn in = (DeregisterIn) request.getArgs();
                    operation = OperationFactory.DEREGISTER;
                    command = TlvEncoder.newEncoder((short) 0x3404)
                            .putValue(TlvEncoder.newEncoder((short) 0x280D).putByte((byte) index).encode())
                            .putValue(text(0x280B, in.getAppId()))
                            .putValue(TlvEncoder.newEncoder((short) 0x2809).putBytes(base64urlDecode(in.getKeyId())).encode())
                            .encode();
                } else {
                    sendStatus(STATUS_ERROR);
                    return;
                }
            } catch (RuntimeException e) {
                sendStatus(STATUS_ERROR);
                return;
            }
            new AuthenticatorBridge(context, operation, command, this).execute();
        }

        @Override
        public void onAuthenticatorOperationCompleted(short result, byte[] data) {
            if (result != 0 || data == null) {
                sendStatus(result == 0x02 ? STATUS_ACCESS_DENIED : result == 0x05 ? STATUS_USER_CANCELLED : STATUS_ERROR);
                return;
            }
            if (Request.DEREGISTER.equals(requestType)) {
                sendStatus(STATUS_OK);
                return;
            }
            Tlv response = Tlv.newTlv(data);
            String assertion;
            if (Request.REGISTER.equals(requestType)) {
                assertion = base64url(response.getChildTlv((short) 0x3E01).encode());
                listener.sendAsmResponse(AsmResponse.newBuilder(STATUS_OK)
                        .setResponseData(RegisterOut.newBuilder(assertion, "UAFV1TLV").build()).build().toJson());
            } else {
                assertion = base64url(response.getChildTlv((short) 0x3E02).encode());
                listener.sendAsmResponse(AsmResponse.newBuilder(STATUS_OK)
                        .setResponseData(AuthenticateOut.newBuilder(assertion, "UAFV1TLV").build()).build().toJson());
            }
        }

        @Override
        public void setActivityResult(Intent data) {
        }

        @Override
        public void onUserSelected(Integer index, String username) {
        }

        private void sendStatus(short status) {
            listener.sendAsmResponse(AsmResponse.newBuilder(status).build().toJson());
        }

        private static byte[] text(int tag, String value) {
            return TlvEncoder.newEncoder((short) tag).putBytes(value.getBytes(StandardCharsets.UTF_8)).encode();
        }

        private static byte[] hash(String finalChallenge) {
            try {
                return MessageDigest.getInstance("SHA-256").digest(finalChallenge.getBytes(StandardCharsets.UTF_8));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }

        private static byte[] base64urlDecode(String text) {
            return Base64.decode(text, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        }

        private static String base64url(byte[] bytes) {
            return Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        }
    }
}
