/*
 * Carries an authentication response: an operation header whose op must be "Auth", fcParams as a
 * base64url string, and a non-empty list of AuthenticatorSignAssertion objects. Builder takes all
 * three at once and copies the assertion list. build and fromJson both end in validate, which
 * checks the header, checks that fcParams decodes as base64url, and validates every assertion.
 * getFcParams returns the string as stored. getDecodedFcParams decodes it on each call, reads the
 * bytes as UTF-8 JSON and parses them into a FinalChallengeParams. toJson serializes the object
 * through JsonHelper.
 */
package com.samsung.sds.fido.uaf.message.protocol;

import com.google.common.base.Preconditions;
import com.google.common.base.Charsets;
import com.google.common.collect.ImmutableList;
import com.google.common.io.BaseEncoding;
import com.google.gson.JsonSyntaxException;
import com.google.gson.JsonIOException;

import com.samsung.sds.fido.uaf.message.Message;
import com.samsung.sds.uma.common.util.JsonHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * UAF Protocol AuthenticationResponse
 *
 * 
 */
public class AuthenticationResponse implements ProtocolMessage {

    private final OperationHeader header;
    /**
     * Stored encoded. validate only checks that it decodes, not what the decoded text contains.
     */
    private final String fcParams;
    private final List<AuthenticatorSignAssertion> assertions;

    private AuthenticationResponse(Builder builder) {
        header = builder.header;
        fcParams = builder.fcParams;
        assertions = builder.assertions;
    }

    /**
     * Get an unmodifiable AuthenticatorSignAssertion list carried by this AuthenticationResponse
     *
     * @return an unmodifiable list of {@link AuthenticatorSignAssertion}
     */
    public List<AuthenticatorSignAssertion> getAuthSignAssertionList() {
        // copyOf would throw on a null list or null element, and validate excludes both.
        return ImmutableList.copyOf(assertions);
    }

    /**
     * Get method returns fcParams and this fcParams are not base64-encoded. {@link #getFcParams()}
     *
     * @return FinalChallengeParams of this AuthenticationResponse
     */
    public FinalChallengeParams getDecodedFcParams() {
        // validate has already ensured this decode succeeds. The bytes are read as UTF-8 and
        // passed to FinalChallengeParams.fromJson, whose failures are not caught here and reach
        // the caller.
        byte[] fcParamsDecode = BaseEncoding.base64Url().decode(fcParams);
        return FinalChallengeParams.fromJson(new String(fcParamsDecode, Charsets.UTF_8));
    }

    /**
     * Get method returns fcParams and this fcParams are base64-encoded. {@link #getDecodedFcParams()}
     *
     * @return base64url-encoded fcParams of this AuthenticationResponse
     */
    public String getFcParams() {
        return fcParams;
    }

    @Override
    public OperationHeader getOperationHeader() {
        return header;
    }

    /**
     * Create a AuthenticationResponse with JSON
     *
     * @param json
     *            instance of AuthenticationResponse
     * @return an instance of {@link AuthenticationResponse}
     * @throws IllegalArgumentException
     *             if json is null or invalid
     */
    public static AuthenticationResponse fromJson(String json) {
        AuthenticationResponse authResponse;
        try {
            // Each caught parse failure becomes IllegalArgumentException with the cause kept. A
            // failure in validate below throws IllegalStateException.
            authResponse = JsonHelper.fromJson(json, AuthenticationResponse.class);
        } catch (JsonSyntaxException e) {
            throw new IllegalArgumentException(e);
        } catch (NullPointerException e) {
            throw new IllegalArgumentException(e);
        } catch (ClassCastException e) {
            throw new IllegalArgumentException(e);
        } catch (JsonIOException e) {
            throw new IllegalArgumentException(e);
        }
        Preconditions.checkArgument(authResponse != null, "gson.fromJson() return NULL");

        authResponse.validate();
        return authResponse;
    }

    public static Builder newBuilder(OperationHeader header, String fcParams,
            List<AuthenticatorSignAssertion> assertions) {
        return new Builder(header, fcParams, assertions);
    }

    @Override
    public String toJson() {
        return JsonHelper.toJson(this);
    }

    @Override
    public String toString() {
        return "AuthenticationResponse{" + "header=" + header + ", fcParams='" + fcParams + '\'' + ", assertions="
                + assertions + '}';
    }

    @Override
    public void validate() {
        Preconditions.checkState(header != null, "header is NULL");
        Preconditions.checkState(header.getOp() != null, "header.op is NOT initialized");
        // Same order as for requests: op is checked for null first, then for exact equality with
        // "Auth".
        Preconditions.checkState(header.getOp().equals("Auth"), "header.op must be \"Auth\"(cur:%s)", header.getOp());
        header.validate();

        Preconditions.checkState(fcParams != null, "fcParams is NULL");
        Preconditions.checkState(fcParams.isEmpty() == false, "fcParams is EMPTY");
        // The decode runs only for its exception. BaseEncoding throws an IllegalArgumentException
        // subtype on characters outside the base64url alphabet, and that is turned into
        // IllegalStateException to match the other checks. For example, "ab+c" fails because '+'
        // belongs to standard base64, not base64url.
        try {
            BaseEncoding.base64Url().decode(fcParams);
        } catch (IllegalArgumentException e) {
            throw new IllegalStateException("fcParams is NOT encoded as base64url");
        }

        // Unlike transactions in a request, assertions are mandatory: null and empty both fail.
        Preconditions.checkState(assertions != null, "assertions is NULL");
        Preconditions.checkState(assertions.isEmpty() == false, "assertions is EMPTY");
        for (AuthenticatorSignAssertion assertion : assertions) {
            Preconditions.checkState(assertion != null, "assertions has NULL");
            assertion.validate();
        }
    }

    /**
     * AuthenticationResponse Builder
     *
     */
    public static final class Builder implements Message.Builder {
        private final OperationHeader header;
        private final String fcParams;
        private List<AuthenticatorSignAssertion> assertions;

        private Builder(OperationHeader header, String fcParams, List<AuthenticatorSignAssertion> assertions) {
            this.header = header;
            this.fcParams = fcParams;
            // A null list leaves the field null, which build rejects as "assertions is NULL". A
            // non-null list is copied, so the caller's later changes are not seen.
            if (assertions != null) {
                this.assertions = new ArrayList<AuthenticatorSignAssertion>(assertions);
            }
        }

        @Override
        public AuthenticationResponse build() {
            AuthenticationResponse authResponse = new AuthenticationResponse(this);
            authResponse.validate();
            return authResponse;
        }
    }
}
