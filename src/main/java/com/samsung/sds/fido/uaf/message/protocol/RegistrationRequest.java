package com.samsung.sds.fido.uaf.message.protocol;

import com.google.common.base.Preconditions;
import com.google.common.collect.Range;
import com.google.gson.JsonSyntaxException;
import com.google.gson.JsonIOException;

import com.samsung.sds.fido.uaf.message.Message;
import com.samsung.sds.uma.common.util.JsonHelper;
import com.samsung.sds.fido.uaf.message.util.TypeValidator;

/**
 * Registration request message from a FIDO server to a FIDO Client via an application.
 * 
 * Note: This is immutable classes.<br>
 * 
 * WARNING: An instance of this class is created only through successful
 * deserialization of JSON or Builder.build()<br>
 * 
 */
public class RegistrationRequest implements ProtocolMessage {

    /**
     * Must have op "Reg"; validate() rejects any other operation.
     */
    private final OperationHeader header;
    private final String challenge;
    private final String username;
    private final Policy policy;

    /**
     * Creates {@link Builder} instance for immutable {@link RegistrationRequest}.
     *
     * @param operationHeader the UAFv1TLV operation header to set
     * @param challenge the raw challenge in Base64 URL encoding to set
     * @param username the username to set
     * @param policy the match criteria of authenticators set
     *
     * @return the {@link Builder}
     */
    public static Builder newBuilder(final OperationHeader operationHeader, 
                                    final String challenge, final String username, 
                                    final Policy policy) {
        return new Builder(operationHeader, challenge, username, policy);
    }

    /**
     * Creates {@link RegistrationRequest} instance from a JSON string.
     *
     * @param jsonString the JSON string to be deserialized
     *
     * @return a {@link RegistrationRequest} instance
     *
     * @throws IllegalArgumentException if the JSON string represents invalid {@link RegistrationRequest} object
     */
    public static RegistrationRequest fromJson(String jsonString) {
        RegistrationRequest registrationRequest;

        try {
            registrationRequest = JsonHelper.fromJson(jsonString, RegistrationRequest.class);
            
            // Gson can return null, for example for empty input, so this turns that case into an
            // error inside the try.
            Preconditions.checkArgument(registrationRequest != null, "gson.fromJson() return NULL");
        } catch (JsonSyntaxException e) {
            throw new IllegalArgumentException(e);
        } catch (NullPointerException e) {
            throw new IllegalArgumentException(e);
        } catch (ClassCastException e) {
            throw new IllegalArgumentException(e);
        } catch (JsonIOException e) {
            throw new IllegalArgumentException(e);
        }

        registrationRequest.validate();
        
        return registrationRequest;
    }

    private RegistrationRequest(Builder builder) {
        this.header = builder.header;
        this.challenge = builder.challenge;
        this.username = builder.username;
        this.policy = builder.policy;
    }

    @Override
    public OperationHeader getOperationHeader() {
        return header;
    }

    /**
     * Returns the match criteria of authenticators.
     *
     * @return the match criteria of authenticators
     */
    public Policy getPolicy() {
        return policy;
    }

    /**
     * Returns the raw challenge in Base64 URL encoding.
     *
     * @return the raw challenge in Base64 URL encoding
     */
    public String getServerChallenge() {
        return challenge;
    }

    /**
     * Returns the username.
     *
     * @return the username
     */
    public String getUsername() {
        return username;
    }

    @Override
    public String toJson() {
        return JsonHelper.toJson(this);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("RegisterRequest").append('{');
        builder.append("header").append('=').append(header).append(", ");
        builder.append("challenge").append('=').append('\'').append(challenge).append('\'').append(", ");
        builder.append("username").append('=').append('\'').append(username).append('\'').append(", ");
        builder.append("policy").append('=').append(policy);
        builder.append('}');
        return builder.toString();
    }

    @Override
    public void validate() {
        Preconditions.checkState(header != null, "header is NULL");
        // Checked for null before equals() so a missing op gives a clear message rather than a
        // NullPointerException.
        Preconditions.checkState(header.getOp() != null, "header.op is NOT initialized");
        Preconditions.checkState(header.getOp().equals("Reg"), 
            "header.op must be \"Reg\"(cur:%s)", header.getOp());
        header.validate();
        
        Preconditions.checkState(challenge != null, "challenge is NULL");
        Preconditions.checkState(!challenge.isEmpty(), "challenge is EMPTY");
        // The message gives the accepted raw challenge length as 8 to 64.
        Preconditions.checkState(TypeValidator.isValidServerChallenge(challenge), "Length of raw challenge is invalid(min:8, max:64)");

        Preconditions.checkState(username != null, "username is NULL");
        // Length must fall within 1 to 128 inclusive, so an empty username fails here; for example
        // 129 characters is rejected.
        Preconditions.checkState(Range.closed(1, 128).contains(username.length()),
            "Length of username is invalid(cur:%s, max:128)", username.length());
        
        Preconditions.checkState(policy != null, "policy is NULL");
        // Policy is validated again here because a Policy from JSON is only checked when it is
        // nested in this request.
        policy.validate();
    }    

    /**
     * Builder for immutable {@link RegistrationRequest}.
     *
     */
    public static final class Builder implements Message.Builder {

        private final OperationHeader header;
        private final String challenge;
        private final String username;
        private final Policy policy;

        private Builder(final OperationHeader header, final String challenge, final String username, 
                        final Policy policy) {
            // Values are stored as given, with no copy; build() runs all the checks.
            this.header = header;
            this.challenge = challenge;
            this.username = username;
            this.policy = policy;
        }

        /**
         * Returns immutable {@link RegistrationRequest} instance.
         *
         * @return an immutable {@link RegistrationRequest} instance
         *
         * @throws IllegalStateException if any field was not properly initialized
         */
        @Override
        public RegistrationRequest build() {
            RegistrationRequest regReq = new RegistrationRequest(this);

            regReq.validate();

            return regReq;
        }
    }
}
