/*
 * Carries a response with a required UAF status code plus optional request text, operation,
 * lifetime and detailed status fields. An instance is created through Builder or parsed from JSON.
 * Builder starts with the status code, its setters fill the rest, and build constructs the object
 * and runs validate. fromJson runs the same validate after parsing, so both routes give instances
 * whose status code is non-null and accepted by UafStatusCode.contains.
 */
package com.samsung.sds.fido.uaf.message.transport;

import com.google.common.base.Preconditions;
import com.google.gson.JsonSyntaxException;
import com.google.gson.JsonIOException;

import com.samsung.sds.fido.uaf.message.Message;
import com.samsung.sds.fido.uaf.message.protocol.Operation;
import com.samsung.sds.uma.common.util.JsonHelper;

public class ReturnUafRequest implements Message {
    /**
     * Boxed so that a parsed object can lack it; validate rejects that case.
     */
    private final Integer statusCode;
    private final String  uafRequest, op;
    private final Long lifetimeMillis;
    /**
     * These two are set only through Builder and reach callers only through toJson. No getter,
     * validate or toString reads them.
     */
    private final Integer detailedStatusCode;
    private final String  detailedStatusMessage;

    private ReturnUafRequest(final Builder builder) {
        this.statusCode = builder.mStatusCode;
        this.uafRequest = builder.mUafRequest;
        this.op = builder.mOperation;
        this.lifetimeMillis = builder.mLifetimeMillis;
        this.detailedStatusCode = builder.mDetailedStatusCode;
        this.detailedStatusMessage = builder.mDetailedStatusMessage;
    }

    /**
     * Parser exceptions of the four caught kinds become IllegalArgumentException. A parsed object
     * that fails validate throws IllegalStateException.
     */
    public static ReturnUafRequest fromJson(final String json) {
        ReturnUafRequest result;
        try {
            result = JsonHelper.getGson().fromJson( json, ReturnUafRequest.class );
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

    /**
     * Takes a primitive int, so a builder cannot start without a status code.
     */
    public static Builder newBuilder(final int statusCode) {
        return new Builder( statusCode );
    }

    public Long getLifetimeMillis() {
        return lifetimeMillis;
    }

    public String getOperation() {
        return op;
    }

    /**
     * Unboxes statusCode, which is non-null for any instance returned by build or fromJson because
     * validate checked it.
     */
    public int    getStatusCode() {
        return statusCode;
    }

    public String getUafRequest() {
        return uafRequest;
    }

    @Override
    public String toJson() {
        return JsonHelper.toJson( this );
    }

    @Override
    public String toString() {
        return "ReturnUafRequest{" +
                "statusCode=" + UafStatusCode.stringValueOf( statusCode ) +
                ", uafRequest='" + uafRequest + '\'' +
                ", op='" + op + '\'' +
                ", lifetimeMillis=" + lifetimeMillis +
                '}';
    }

    @Override
    public void validate() {
        // The null check must come first, since the next line passes statusCode to
        // UafStatusCode.contains.
        Preconditions.checkState( null != statusCode, "statusCode is NULL" );
        Preconditions.checkState( UafStatusCode.contains( statusCode ), "statusCode is invalid(" + statusCode + ")." );
        if (null != uafRequest) {
            Preconditions.checkState( ! uafRequest.isEmpty(), "uafRequest is EMPTY" );
        }
        if (null != op) {
            Preconditions.checkState( Operation.contains( op ), "op is invalid(" + op + ")" );
        }
        // Zero passes, so a lifetime of 0 is accepted while -1 throws.
        if (null != lifetimeMillis) {
            Preconditions.checkState( lifetimeMillis >= 0, "lifetimeMillis is invalid(" + lifetimeMillis + ")." );
        }
    }

    public static final class Builder implements Message.Builder {

        public Integer  mStatusCode;
        private Integer mDetailedStatusCode;
        private String  mUafRequest, mOperation, mDetailedStatusMessage;
        private Long    mLifetimeMillis;

        /**
         * The int argument is boxed here, so mStatusCode starts non-null. Only a direct write to
         * this public field can clear it, and build would then reject the result.
         */
        private Builder(final int statusCode) {
            this.mStatusCode = statusCode;
        }

        @Override
        public ReturnUafRequest build() {
            ReturnUafRequest result = new ReturnUafRequest( this );
            result.validate();
            return result;
        }

        public Builder setDetailedStatusCode(final Integer detailedStatusCode) {
            mDetailedStatusCode = detailedStatusCode;
            return this;
        }

        public Builder setDetailedStatusMessage(final String detailedStatusMessage) {
            mDetailedStatusMessage = detailedStatusMessage;
            return this;
        }

        public Builder setLifetimeMillis(final Long lifetimeMillis) {
            mLifetimeMillis = lifetimeMillis;
            return this;
        }

        public Builder setOperation(final String operation) {
            mOperation = operation;
            return this;
        }

        public Builder setUafRequest(final String uafRequest) {
            mUafRequest = uafRequest;
            return this;
        }

    }
}
