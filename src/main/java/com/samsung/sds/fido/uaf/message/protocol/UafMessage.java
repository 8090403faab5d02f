package com.samsung.sds.fido.uaf.message.protocol;

import com.google.common.base.Preconditions;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.JsonArray;
import com.google.gson.JsonIOException;

import com.samsung.sds.fido.uaf.message.Message;
import com.samsung.sds.uma.common.util.JsonHelper;

/**
 * Container for a UAF protocol message (a JSON array of UAF operation messages) together with optional additional
 * data.
 */
public class UafMessage implements Message {

    /**
     * UAF protocol message as a JSON string. It is a JSON array whose first entry carries a "header" object with the
     * operation type in "op".
     */
    private final String uafProtocolMessage;

    /** Additional data carried along with the protocol message */
    private final Object additionalData;


    private UafMessage(Builder builder) {
        this.uafProtocolMessage = builder.uafProtocolMessage;
        this.additionalData = builder.additionalData;
    }

    /**
     * JSON string to JAVA Object
     * 
     * @param json Target JSON string
     * @return UafMessage
     */
    public static UafMessage fromJson(String json) {
        // Stays null only when parsing returns null without throwing; the check after the try
        // block turns that case into a failure.
        UafMessage message = null;
        boolean isNotNull = false;

        try {
            // Every parser exception the code catches is rethrown as IllegalArgumentException, so
            // callers only need to handle that one type for malformed input.
            message = JsonHelper.fromJson(json, UafMessage.class);
            isNotNull = (message != null);
        } catch (JsonSyntaxException e) {
            throw new IllegalArgumentException(e);
        } catch (NullPointerException e) {
            throw new IllegalArgumentException(e);
        } catch (ClassCastException e) {
            throw new IllegalArgumentException(e);
        } catch (JsonIOException e) {
            throw new IllegalArgumentException(e);
        }

        // JsonObject null result is rejected here before validate() is called, which would otherwise
        // dereference a null message.
        Preconditions.checkArgument(isNotNull, "gson.fromJson() return NULL");
        // Parsing does not go through the builder, so the non-null and non-empty rule on
        // uafProtocolMessage is enforced here as well.
        message.validate();
        return message;
    }
    
    /**
     * Create new UafMessage builder with given values
     * 
     * @param uafProtocolMessage UAF protocol message as a JSON string
     * @return UafMessage builder
     */
    public static Builder newBuilder(String uafProtocolMessage) {
        return new Builder(uafProtocolMessage);
    }

    public Object getAdditionalData() {
        return additionalData;
    }

    /**
     * Get protocol operation type (the "header.op" value of the first message), e.g. "Reg", "Auth" or "Dereg"
     * 
     * @return Operation type
     */
    public String getOperationType() {
        try {
            // The message is parsed again on every call; nothing is cached. The top level must be
            // a JSON array or the cast fails.
            JsonArray array = new JsonParser().parse(uafProtocolMessage).getAsJsonArray();
            // An empty array "[]" has no first entry to read a header from.
            if (array.size() == 0) {
                throw new IllegalArgumentException("uafProtocolMessage array is emptied");
            }

            // Only the first entry is read. It must be a JSON object, and "header" inside it must
            // also be an object.
            JsonObject jsonObject = array.get(0).getAsJsonObject();
            if (!jsonObject.has("header")) {
                throw new IllegalArgumentException("uafProtocolMessage doesn't contain 'header'");
            }

            jsonObject = jsonObject.getAsJsonObject("header");
            if (!jsonObject.has("op")) {
                throw new IllegalArgumentException("uafProtocolMessage doesn't contain 'header.op'");
            }

            // Reads the op value as a string, e.g. [{"header":{"op":"Reg"}}] gives "Reg".
            return jsonObject.get("op").getAsString();
        } catch (JsonIOException e) {
            throw new IllegalArgumentException("Invalid uafProtocolMessage format", e);
        } catch (IllegalStateException e) {
            throw new IllegalArgumentException("Invalid uafProtocolMessage format", e);
        } catch (IllegalArgumentException e) {
            throw new IllegalArgumentException("Invalid uafProtocolMessage format", e);
        } catch (JsonSyntaxException e) {
            throw new IllegalArgumentException("Invalid uafProtocolMessage format", e);
        }
    }

    public String getUafProtocolMessage() {
        return uafProtocolMessage;
    }

    @Override
    public String toJson() {
        return JsonHelper.toJson(this);
    }

    @Override
    public String toString() {
        return "UafMessage{" +
                "uafProtocolMessage='" + uafProtocolMessage + '\'' +
                ", additionalData=" + additionalData +
                '}';
    }

    @Override
    public void validate() {
        // The null check must run first, because the next line calls isEmpty() on the string.
        Preconditions.checkState(uafProtocolMessage != null, "uafProtocolMessage is NULL");
        Preconditions.checkState(!uafProtocolMessage.isEmpty(), "uafProtocolMessage is EMPTY");
    }


    /**
     * Builder class for UafMessage
     */
    public static final class Builder implements Message.Builder {
        /** UAF protocol message as a JSON string */
        private final String uafProtocolMessage;

        /** Additional data carried along with the protocol message */
        private Object additionalData;


        /**
         * Constructor for UafMessage Builder
         * 
         * @param uafProtocolMessage UAF protocol message as a JSON string
         */
        private Builder(String uafProtocolMessage) {
            this.uafProtocolMessage = uafProtocolMessage;
        }

        /**
         * Set additional data
         * 
         * @param additionalData additional data for JSON serialization
         * @return UafMessage builder
         */
        public Builder setAdditionalData(Object additionalData) {
            this.additionalData = additionalData;
            return this;
        }

        /**
         * Builds a UafMessage
         * 
         * @return UafMessage
         */
        @Override
        public UafMessage build() {
            // The builder does not check its input, so a null or empty message is only rejected
            // here at build time.
            UafMessage message = new UafMessage(this);
            message.validate();
            return message;
        }
    }


}
