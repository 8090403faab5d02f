/*
 * Carries a required uafResponse string and an optional context string, produced by Builder or
 * parsed from JSON and serialized by toJson. Builder takes uafResponse up front and context by
 * setter. build and fromJson both run validate, so any instance they return has a non-empty
 * uafResponse and a context that is null or non-empty.
 */
package com.samsung.sds.fido.uaf.message.transport;

import com.google.common.base.Preconditions;
import com.google.gson.JsonSyntaxException;
import com.google.gson.JsonIOException;

import com.samsung.sds.fido.uaf.message.Message;
import com.samsung.sds.uma.common.util.JsonHelper;

public class SendUafResponse implements Message {
    private final String
            uafResponse,
            context;

    private SendUafResponse(final Builder builder) {
        this.uafResponse = builder.uafResponse;
        this.context = builder.context;
    }

    /**
     * Parser exceptions of the four caught kinds turn into IllegalArgumentException. A JSON object
     * without a usable uafResponse fails validate with IllegalStateException.
     */
    public static SendUafResponse fromJson(final String json) {
        SendUafResponse result;
        try {
            result = JsonHelper.getGson().fromJson( json, SendUafResponse.class );
        }
        catch (JsonSyntaxException e) {
            throw new IllegalArgumentException( e );
        }
        catch (NullPointerException e) {
            throw new IllegalArgumentException( e );
        }
        catch (ClassCastException e) {
            throw new IllegalArgumentException( e );
        }
        catch (JsonIOException e) {
            throw new IllegalArgumentException( e );
        }
        Preconditions.checkArgument( null != result, "gson.fromJson() return NULL" );
        result.validate();
        return result;
    }

    public static Builder newBuilder(final String uafResponse) {
        return new Builder( uafResponse );
    }

    public String getContext() {
        return context;
    }

    public String getUafResponse() {
        return uafResponse;
    }

    @Override
    public String toJson() {
        return JsonHelper.toJson( this );
    }

    @Override
    public String toString() {
        return "SendUafResponse{" +
                "uafResponse='" + uafResponse + '\'' +
                ", context='" + context + '\'' +
                '}';
    }

    @Override
    public void validate() {
        // Null is checked first so the isEmpty call below cannot throw NullPointerException.
        Preconditions.checkState( null != uafResponse, "uafResponse is NULL" );
        Preconditions.checkState( ! uafResponse.isEmpty(), "uafResponse is EMPTY" );
        // Context may be absent, but an empty string is rejected.
        if (null != context) {
            Preconditions.checkState( ! context.isEmpty(), "context is EMPTY" );
        }
    }

    public static final class Builder implements Message.Builder {
        /**
         * Final because newBuilder fixes it. A null passed there is accepted until build runs
         * validate.
         */
        private final String uafResponse;
        private String context;

        private Builder(final String uafResponse) {
            this.uafResponse = uafResponse;
        }

        @Override
        public SendUafResponse build() {
            SendUafResponse result = new SendUafResponse( this );
            result.validate();
            return result;
        }

        public Builder setContext(final String context) {
            this.context = context;
            return this;
        }
    }
}
