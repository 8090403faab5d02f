package com.samsung.sds.fido.uaf.message.protocol;

import com.google.common.base.Preconditions;
import com.google.common.collect.Range;
import com.google.gson.JsonSyntaxException;
import com.google.gson.JsonIOException;

import com.samsung.sds.fido.uaf.message.Message;
import com.samsung.sds.uma.common.util.JsonHelper;
import com.samsung.sds.fido.uaf.message.util.TypeValidator;

/**
 * FIDO client uses the {@code FinalChallengeParams} to generate the {@code FinalChallenge}, which is part of the
 * {@code SignedData} structure.
 */
public class FinalChallengeParams implements Message {

    /**
     * The {@code appID}, which has been provided by the server
     */
    private final String appID;

    /**
     * The challenge provided by the WebServer
     */
    private final String challenge;

    /**
     * The facet identifier of the caller
     */
    private final String facetID;

    /**
     * The channel bindings provide cryptographic methods for binding higher-level application-layer authentication and
     * key management protocols to the underlying authentication and secure channel protocols.
     */
    private final ChannelBinding channelBinding;

    /**
     * Constructs a {@code FinalChallengeParams} using the specified builder
     * 
     * @param builder the {@code Builder} that contains the state and value
     */
    private FinalChallengeParams(Builder builder) {
        // Fields are copied without checks; build() and fromJson() run validate() afterwards.
        super();
        this.appID = builder.appID;
        this.challenge = builder.challenge;
        this.facetID = builder.facetID;
        this.channelBinding = builder.channelBinding;
    }

    /**
     * Converts JSON into a {@code FinalChallengeParams}.
     * 
     * @param jsonDataStr a string containing JSON.
     * @return a {@link Message} corresponding to the JSON string.
     * @throws IllegalArgumentException if {@code jsonDataStr} is bad JSON or does not match.
     */
    public static FinalChallengeParams fromJson(String jsonDataStr) {
        // Every parse failure, including null input, is rethrown as IllegalArgumentException.
        FinalChallengeParams message;
        try {
            message = JsonHelper.fromJson(jsonDataStr, FinalChallengeParams.class);
        } catch (JsonSyntaxException e) {
            throw new IllegalArgumentException(e);
        } catch (NullPointerException e) {
            throw new IllegalArgumentException(e);
        } catch (ClassCastException e) {
            throw new IllegalArgumentException(e);
        } catch (JsonIOException e) {
            throw new IllegalArgumentException(e);
        }
        // The null check must come before validate(), which reads the fields of message.
        Preconditions.checkArgument(message != null, "gson.fromJson() return NULL");
        message.validate();
        return message;
    }

    /**
     * Create a {@link Builder} initialized with every {@code FinalChallengeParams} type field.
     * 
     * @param appID
     * @param challenge
     * @param facetID
     * @param channelBinding
     * @return The new {@code Builder} instance.
     */
    public static Builder newBuilder(String appID, String challenge, String facetID, ChannelBinding channelBinding) {
        return new Builder(appID, challenge, facetID, channelBinding);
    }

    /**
     * Gets the {@code appID} value of {@code FinalChallengeParams}.
     * 
     * @return {@code appID}
     */
    public String getAppID() {
        return this.appID;
    }

    /**
     * Gets the {@code channelBinding} value of {@code FinalChallengeParams}.
     * 
     * @return {@code channelBinding}
     */
    public ChannelBinding getChannelBinding() {
        return this.channelBinding;
    }

    /**
     * Gets the {@code facetID} value of {@code FinalChallengeParams}.
     * 
     * @return {@code facetID}
     */
    public String getFacetID() {
        return this.facetID;
    }

    /**
     * Gets the {@code challenge} value of {@code FinalChallengeParams}.
     * 
     * @return {@code challenge}
     */
    public String getServerChallenge() {
        return this.challenge;
    }

    /**
     * Converts this {@code FinalChallengeParams} into JSON.
     *
     * @return JSON representation string of this object
     */
    @Override
    public String toJson() {
        return JsonHelper.toJson(this);
    }

    @Override
    public String toString() {
        // channelBinding is labelled tlsData here and in validate(), so log output and error text
        // use that name.
        return "FinalChallengeParams{appID='" + this.appID + "', challenge='" + this.challenge + "', facetID='"
                + this.facetID + "', tlsData=" + this.channelBinding + "}";
    }

    /**
     * Validates this {@code FinalChallengeParams} instance.
     * 
     * @throws IllegalStateException if appID is NULL.<br>
     *         if length of appID is invalid.<br>
     *         if challenge is NULL.<br>
     *         if challenge is EMPTY.<br>
     *         if challenge is NOT encoded as base64url.<br>
     *         if length of raw challenge is invalid.<br>
     *         if facetID is NULL.<br>
     *         if length of facetID is invalid.<br>
     *         if channelBinding is NULL.<br>
     */
    @Override
    public void validate() {
        Preconditions.checkState(this.appID != null, "appID is NULL");
        Preconditions.checkState(Range.closed(1, 512).contains(this.appID.length()), "Length of appID is invalid(cur:%s, max:512)",
                this.appID.length());
        Preconditions.checkState(this.challenge != null, "challenge is NULL");
        // The empty check runs before the decode-and-length check so an empty challenge gets its
        // own message.
        Preconditions.checkState(!this.challenge.isEmpty(), "challenge is EMPTY");
        // isValidServerChallenge signals non-base64url input with IllegalArgumentException; a
        // false result means the decoded length is out of range.
        try {
            Preconditions.checkState(TypeValidator.isValidServerChallenge(this.challenge),
                    "Length of raw challenge is invalid(min:8, max:64)");
        } catch (IllegalArgumentException e) {
            // The decode failure is mapped to IllegalStateException to match the other validate()
            // failures.
            throw new IllegalStateException("challenge is NOT encoded as base64url");
        }
        Preconditions.checkState(this.facetID != null, "facetID is NULL");
        Preconditions.checkState(Range.closed(1, 512).contains(this.facetID.length()), "Length of facetID is invalid(cur:%s, max:512)",
                this.facetID.length());
        // Nested validation happens only after this null check, otherwise validate() below would
        // throw NullPointerException.
        Preconditions.checkState(this.channelBinding != null, "tlsData is NULL");
        // Validates the nested ChannelBinding, so its errors surface through this object's
        // validate().
        this.channelBinding.validate();
    }

    /**
     * Builder for {@link FinalChallengeParams}.
     */
    public static final class Builder implements Message.Builder {
        private final String appID;
        private final String challenge;
        private final String facetID;
        private final ChannelBinding channelBinding;

        private Builder(String appID, String challenge, String facetID, ChannelBinding channelBinding) {
            this.appID = appID;
            this.challenge = challenge;
            this.facetID = facetID;
            this.channelBinding = channelBinding;
        }

        /**
         * Fabricates a {@link FinalChallengeParams} using the {@code appID}, {@code challenge}, {@code facetID} and
         * {@code channelBinding}.
         * 
         * @return {@link FinalChallengeParams} value
         * @throws IllegalStateException with a descriptive message if any field does not meet its constraints
         */
        @Override
        public FinalChallengeParams build() {
            // Validation in build() means no invalid instance leaves the builder.
            final FinalChallengeParams message = new FinalChallengeParams(this);
            message.validate();
            return message;
        }
    }
}
