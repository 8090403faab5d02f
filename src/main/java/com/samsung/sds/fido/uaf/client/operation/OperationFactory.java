package com.samsung.sds.fido.uaf.client.operation;

import android.content.ComponentName;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;

import com.samsung.sds.fido.uaf.client.OxygenResponder;
import com.samsung.sds.fido.uaf.client.asm.callback.AsmOperationCallback;
import com.samsung.sds.fido.uaf.client.common.message.Authenticator;
import com.samsung.sds.fido.uaf.client.common.message.DiscoveryData;
import com.samsung.sds.fido.uaf.client.common.Log;
import com.samsung.sds.fido.uaf.message.asm.AsmRequest;
import com.samsung.sds.fido.uaf.message.asm.AsmResponse;
import com.samsung.sds.fido.uaf.message.asm.AuthenticateIn;
import com.samsung.sds.fido.uaf.message.asm.AuthenticateOut;
import com.samsung.sds.fido.uaf.message.asm.DeregisterIn;
import com.samsung.sds.fido.uaf.message.asm.RegisterIn;
import com.samsung.sds.fido.uaf.message.asm.RegisterOut;
import com.samsung.sds.fido.uaf.message.asm.Request;
import com.samsung.sds.fido.uaf.message.common.Version;
import com.samsung.sds.fido.uaf.message.protocol.AuthenticationRequest;
import com.samsung.sds.fido.uaf.message.protocol.AuthenticationRequestList;
import com.samsung.sds.fido.uaf.message.protocol.AuthenticationResponse;
import com.samsung.sds.fido.uaf.message.protocol.AuthenticationResponseList;
import com.samsung.sds.fido.uaf.message.protocol.AuthenticatorRegistrationAssertion;
import com.samsung.sds.fido.uaf.message.protocol.AuthenticatorSignAssertion;
import com.samsung.sds.fido.uaf.message.protocol.ChannelBinding;
import com.samsung.sds.fido.uaf.message.protocol.DeregisterAuthenticator;
import com.samsung.sds.fido.uaf.message.protocol.DeregistrationRequest;
import com.samsung.sds.fido.uaf.message.protocol.DeregistrationRequestList;
import com.samsung.sds.fido.uaf.message.protocol.FinalChallengeParams;
import com.samsung.sds.fido.uaf.message.protocol.MatchCriteria;
import com.samsung.sds.fido.uaf.message.protocol.OperationHeader;
import com.samsung.sds.fido.uaf.message.protocol.Policy;
import com.samsung.sds.fido.uaf.message.protocol.RegistrationRequest;
import com.samsung.sds.fido.uaf.message.protocol.RegistrationRequestList;
import com.samsung.sds.fido.uaf.message.protocol.RegistrationResponse;
import com.samsung.sds.fido.uaf.message.protocol.RegistrationResponseList;
import com.samsung.sds.fido.uaf.message.protocol.UafMessage;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builds the client operations OxygenService runs. A UAF operation takes the first request of
 * the server's message, asks the ASM to register, sign or deregister with the authenticator, and
 * returns the UAF response message (a deregistration returns only its error code). Error codes are the UAF client's: 3 user cancelled,
 * 5 no suitable authenticator, 6 protocol error, 255 unknown.
 */
public final class OperationFactory {
    private static final String TAG = OperationFactory.class.getSimpleName();
    private static final String ASM_CLASS = "com.samsung.sds.fido.uaf.asm.AsmLibActivity";
    private static final short ATTESTATION_BASIC_SURROGATE = 0x3E08;
    private static final short NO_ERROR = 0;
    private static final short USER_CANCELLED = 3;
    private static final short NO_SUITABLE_AUTHENTICATOR = 5;
    private static final short PROTOCOL_ERROR = 6;

    private OperationFactory() {
    }

    public static ClientOperationCallback createUafOperation(final ClientOperationRequest request) {
        return new UafOperation(request);
    }

    /**
     * Answers the discovery data: this client (UAF 1.0) and its one in-process authenticator, the
     * fingerprint authenticator the ASM drives.
     */
    public static ClientOperationCallback createDiscover(final ClientOperationRequest request) {
        return new ClientOperationCallback() {
            @Override
            public void process() {
                List<Version> versions = Collections.singletonList(Version.newBuilder(1, 0).build());
                Authenticator fingerprint = Authenticator.newBuilder("Fingerprint", unnamed.OperationFactory.AAID,
                        "Fingerprint authenticator", versions, "UAFV1TLV", (short) 0x0002,
                        Collections.singletonList(ATTESTATION_BASIC_SURROGATE), 0x02, (short) 0x0001,
                        (short) 0x0001, 0x01, false, (short) 0, "text/plain", null, null,
                        Collections.<String>emptyList()).build();
                request.getResponder().sendProtocolResponse(DiscoveryData.newBuilder(versions, "Samsung SDS",
                        Version.newBuilder(1, 0).build(), Collections.singletonList(fingerprint)).build().toJson());
            }

            @Override
            public void onAuthenticatorSelected(Integer index) {
            }
        };
    }

    public static ClientOperationCallback createCheckPolicy(final ClientOperationRequest request) {
        return new Unsupported(request);
    }

    /**
     * The server's completion status needs no work from the client: it is acknowledged.
     */
    public static ClientOperationCallback createCompletionStatus(final ClientOperationRequest request) {
        return new ClientOperationCallback() {
            @Override
            public void process() {
                request.getResponder().sendErrorCode(NO_ERROR, 0);
            }

            @Override
            public void onAuthenticatorSelected(Integer index) {
            }
        };
    }

    /** Policy checks need the authenticators' metadata, which this client lacks. */
    private static final class Unsupported implements ClientOperationCallback {
        private final ClientOperationRequest request;

        Unsupported(ClientOperationRequest request) {
            this.request = request;
        }

        @Override
        public void process() {
            request.getResponder().sendErrorCode(NO_SUITABLE_AUTHENTICATOR, 0);
        }

        @Override
        public void onAuthenticatorSelected(Integer index) {
        }
    }

    private static final class UafOperation implements ClientOperationCallback, AsmOperationCallback {
        private final ClientOperationRequest request;
        private final OxygenResponder responder;
        private String operationType;
        private OperationHeader header;
        private String fcParams;
        private String asmRequest;

        UafOperation(ClientOperationRequest request) {
            this.request = request;
            this.responder = request.getResponder();
        }

        @Override
        public void process() {
            try {
                UafMessage message = UafMessage.fromJson(request.getMessage());
                operationType = message.getOperationType();
                String protocolMessage = message.getUafProtocolMessage();
                String facetId = request.getOrigin() != null && actsAsWebBrowser() ? request.getOrigin() : facetId();
                ChannelBinding channelBinding = request.getChannelBindings() != null
                        ? ChannelBinding.fromJson(request.getChannelBindings())
                        : ChannelBinding.newBuilder().build();
                if ("Reg".equals(operationType)) {
                    RegistrationRequest reg = RegistrationRequestList.fromJson(protocolMessage).getRegistrationRequestList().get(0);
                    header = reg.getOperationHeader();
                    fcParams = encode(FinalChallengeParams.newBuilder(header.getAppId(), reg.getServerChallenge(),
                            facetId, channelBinding).build().toJson());
                    asmRequest = AsmRequest.newBuilder(Request.REGISTER)
                            .setAsmVersion(header.getUpv())
                            .setAuthenticatorIndex((short) 0)
                            .setArgs(RegisterIn.newBuilder(header.getAppId(), reg.getUsername(), fcParams,
                                    ATTESTATION_BASIC_SURROGATE).build())
                            .build().toJson();
                } else if ("Auth".equals(operationType)) {
                    AuthenticationRequest auth = AuthenticationRequestList.fromJson(protocolMessage).getAuthenticationRequestList().get(0);
                    header = auth.getOperationHeader();
                    fcParams = encode(FinalChallengeParams.newBuilder(header.getAppId(), auth.getServerChallenge(),
                            facetId, channelBinding).build().toJson());
                    asmRequest = AsmRequest.newBuilder(Request.AUTHENTICATE)
                            .setAsmVersion(header.getUpv())
                            .setAuthenticatorIndex((short) 0)
                            .setArgs(AuthenticateIn.newBuilder(header.getAppId(), fcParams).setKeyIdList(keyIds(auth.getPolicy()))
                                    .setTransaction(auth.getTransactionList()).build())
                            .build().toJson();
                } else if ("Dereg".equals(operationType)) {
                    DeregistrationRequest dereg = DeregistrationRequestList.fromJson(protocolMessage).getDeregistrationRequestList().get(0);
                    header = dereg.getOperationHeader();
                    DeregisterAuthenticator authenticator = dereg.getDeregAuthenticatorList().get(0);
                    asmRequest = AsmRequest.newBuilder(Request.DEREGISTER)
                            .setAsmVersion(header.getUpv())
                            .setAuthenticatorIndex((short) 0)
                            .setArgs(DeregisterIn.newBuilder(header.getAppId(), authenticator.getKeyID()).build())
                            .build().toJson();
                } else {
                    Log.w(TAG, "Unsupported UAF operation: " + operationType);
                    responder.sendErrorCode(PROTOCOL_ERROR, 0);
                    return;
                }
            } catch (RuntimeException e) {
                Log.w(TAG, "Invalid UAF request: " + e.getMessage());
                responder.sendErrorCode(PROTOCOL_ERROR, 0);
                return;
            }
            onAuthenticatorSelected(0);
        }

        @Override
        public void onAuthenticatorSelected(Integer index) {
            responder.sendAsmRequest(asmRequest, new ComponentName(request.getContext(), ASM_CLASS), this);
        }

        @Override
        public void onAsmResponse(String asmResponse) {
            responder.finishAsmActivity();
            try {
                AsmResponse response = AsmResponse.fromJson(asmResponse);
                if (response.getStatusCode() != 0) {
                    Integer status = response.getNexsignStatudCode();
                    responder.sendErrorCode(response.getStatusCode() == USER_CANCELLED ? USER_CANCELLED
                            : NO_SUITABLE_AUTHENTICATOR, status != null ? status : 0);
                    return;
                }
                String json;
                if ("Dereg".equals(operationType)) {
                    // A deregistration has no response message: its result is the error code.
                    responder.sendErrorCode(NO_ERROR, 0);
                    return;
                } else if ("Reg".equals(operationType)) {
                    RegisterOut out = RegisterOut.fromJson(response.getResponseData());
                    RegistrationResponse reg = RegistrationResponse.newBuilder(header, fcParams,
                            Collections.singletonList(AuthenticatorRegistrationAssertion.newBuilder(
                                    out.getAssertionScheme(), out.getAssertion()).build())).build();
                    json = RegistrationResponseList.newBuilder(Collections.singletonList(reg)).build().toJson();
                } else {
                    AuthenticateOut out = AuthenticateOut.fromJson(response.getResponseData());
                    AuthenticationResponse auth = AuthenticationResponse.newBuilder(header, fcParams,
                            Collections.singletonList(AuthenticatorSignAssertion.newBuilder(
                                    out.getAssertionScheme(), out.getAssertion()).build())).build();
                    json = AuthenticationResponseList.newBuilder(Collections.singletonList(auth)).build().toJson();
                }
                responder.sendProtocolResponse(UafMessage.newBuilder(json).build().toJson());
            } catch (RuntimeException e) {
                Log.w(TAG, "Invalid ASM response: " + e.getMessage());
                responder.sendErrorCode(PROTOCOL_ERROR, 0);
            }
        }

        /** The key ids the policy's accepted criteria name, or null when they name none. */
        private static List<String> keyIds(Policy policy) {
            List<String> keyIds = new ArrayList<>();
            for (List<MatchCriteria> group : policy.getAcceptedGroups()) {
                for (MatchCriteria criteria : group) {
                    if (criteria.getKeyIdList() != null) {
                        keyIds.addAll(criteria.getKeyIdList());
                    }
                }
            }
            return keyIds.isEmpty() ? null : keyIds;
        }

        /**
         * Whether the caller may name an origin: this app itself (its UafWebViewClient pages) or a
         * caller holding the UAF permission to act as a web browser.
         */
        private boolean actsAsWebBrowser() {
            String caller = request.getCallerPackageName();
            return caller != null && (caller.equals(request.getContext().getPackageName())
                    || request.getContext().getPackageManager().checkPermission(
                    "org.fidoalliance.uaf.permissions.ACT_AS_WEB_BROWSER", caller)
                    == PackageManager.PERMISSION_GRANTED);
        }

        /** android:apk-key-hash: and the base64 SHA-1 of the caller's signing certificate. */
        private String facetId() {
            byte[] cert = new byte[0];
            try {
                PackageInfo info = request.getContext().getPackageManager()
                        .getPackageInfo(request.getCallerPackageName(), PackageManager.GET_SIGNATURES);
                Signature[] signatures = info.signatures;
                if (signatures != null && signatures.length > 0) {
                    cert = signatures[0].toByteArray();
                }
                return "android:apk-key-hash:" + Base64.encodeToString(
                        MessageDigest.getInstance("SHA-1").digest(cert), Base64.NO_WRAP | Base64.NO_PADDING);
            } catch (Exception e) {
                return "android:apk-key-hash:";
            }
        }

        private static String encode(String json) {
            return Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8),
                    Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        }
    }
}
