/*
 * Carries the op, previousRequest and context strings of a request. An instance is built through
 * Builder or parsed from JSON with JsonHelper, and toJson turns it back into JSON. Both build and
 * fromJson call validate before handing out an instance, so a returned object has passed its
 * checks, and its final fields cannot change afterward.
 */
package com.samsung.sds.fido.uaf.message.transport;

import com.google.common.base.Preconditions;
import com.google.gson.JsonSyntaxException;
import com.google.gson.JsonIOException;

import com.samsung.sds.fido.uaf.message.Message;
import com.samsung.sds.fido.uaf.message.protocol.Operation;
import com.samsung.sds.uma.common.util.JsonHelper;

public class GetUafRequest implements Message {
    private final String op, previousRequest, context;

    private GetUafRequest(final Builder builder) {
        this.op = builder.mOperation;
        this.previousRequest = builder.mPreviousRequest;
        this.context = builder.mContext;
    }

    /**
     * Parser failures of any of the four caught kinds become IllegalArgumentException with the
     * cause kept. A parsed object that then fails validate throws IllegalStateException instead.
     */
    public static GetUafRequest fromJson(final String json) {
        GetUafRequest result = null;
        try {
            result = JsonHelper.fromJson(json, GetUafRequest.class);
        }
        catch (JsonSyntaxException e) {
            throw new IllegalArgumentException(e);
        }
        catch (NullPointerException e) {
            throw new IllegalArgumentException(e);
        }
        catch (ClassCastException e) {
            throw new IllegalArgumentException(e);
        }
        catch (JsonIOException e) {
            throw new IllegalArgumentException(e);
        }
        // A null parse result is rejected here, before validate would be called on it.
        Preconditions.checkArgument(null != result, "gson.fromJson() return NULL");
        result.validate();
        return result;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getContext() {
        return context;
    }

    public String getOperation() {
        return op;
    }

    public String getPreviousRequest() {
        return previousRequest;
    }

    @Override
    public String toJson() {
        return JsonHelper.getGson().toJson(this);
    }

    @Override
    public String toString() {
        return "GetUafRequest{" +
                "op='" + op + '\'' +
                ", previousRequest='" + previousRequest + '\'' +
                ", context='" + context + '\'' +
                '}';
    }

    @Override
    public void validate() {
        // Every field is optional and null passes. A present op must be listed in Operation, and a
        // present previousRequest or context must not be empty, so context "" throws
        // IllegalStateException.
        if (null != op) {
            Preconditions.checkState(Operation.contains(op), "op is NOT supported request");
        }
        if (null != previousRequest) {
            Preconditions.checkState(!previousRequest.isEmpty(), "previousRequest is EMPTY");
        }
        if (null != context) {
            Preconditions.checkState(!context.isEmpty(), "context is EMPTY");
        }
    }

    public static final class Builder implements Message.Builder {
        private String mOperation;
        private String mPreviousRequest;
        private String mContext;

        private Builder() {}

        @Override
        public GetUafRequest build() {
            // Validation runs here, so an illegal builder state makes build throw
            // IllegalStateException instead of returning an object.
            GetUafRequest result = new GetUafRequest(this);
            result.validate();
            return result;
        }

        public Builder setContext(final String context) {
            mContext = context;
            return this;
        }

        public Builder setOperation(final String operation) {
            mOperation = operation;
            return this;
        }

        public Builder setPreviousRequest(final String previousRequest) {
            mPreviousRequest = previousRequest;
            return this;
        }
    }
}
