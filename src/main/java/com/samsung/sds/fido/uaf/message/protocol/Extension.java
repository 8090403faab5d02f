package com.samsung.sds.fido.uaf.message.protocol;

import com.google.common.base.Preconditions;
import com.google.common.collect.Range;
import com.google.common.io.BaseEncoding;
import com.google.gson.JsonSyntaxException;
import com.google.gson.JsonIOException;

import com.samsung.sds.fido.uaf.message.Message;
import com.samsung.sds.uma.common.util.JsonHelper;

/**
 * {@code Extension} is used to define Extensions for the protocol. Extensions can be defined by all parties
 * (FIDO UAF client, FIDO UAF server, FIDO authenticator). Since the extension {@code id} can be chosen by anybody, it
 * MUST be unique.
 */
public class Extension implements Message {

    /**
     * Extension identifier, the FIDO UAF Authenticator SHOULD enforce extension identifier uniqueness among all
     * registered extensions.
     */
    private final String id;

    /**
     * Extension data, Base64url encoded. The FIDO UAF Authenticator SHOULD inspect this field only for extensions
     * (identified by the "id" field), which the authenticator implements. The FIDO UAF Authenticator MUST interpret the
     * content of this field according to whatever the extension specifies.
     */
    private final String data;

    /**
     * This field is set by the FIDO Server to indicate if the client is required to process (understand) this
     * extension. If this field is set to true and the client doesn't understand the extension, the client MUST return
     * an error.
     */
    private final Boolean fail_if_unknown;

    /**
     * Constructs a {@code Extension} using the specified builder
     * 
     * @param builder the {@code Builder} that contains the state and value
     */
    private Extension(Builder builder) {
        // Copies builder fields as is; the checks run afterwards in build() or fromJson(), not
        // here.
        super();
        this.id = builder.id;
        this.data = builder.data;
        this.fail_if_unknown = builder.fail_if_unknown;
    }

    /**
     * Converts JSON into an {@code Extension}.
     * 
     * @param jsonDataStr a string containing JSON.
     * @return a {@link Message} corresponding to the JSON string.
     * @throws IllegalArgumentException if {@code jsonDataStr} is bad JSON or does not match.
     */
    public static Extension fromJson(String jsonDataStr) {
        // JSON parsing failures are all rethrown as IllegalArgumentException, so callers handle
        // one exception type for bad input.
        Extension message;
        try {
            message = JsonHelper.fromJson(jsonDataStr, Extension.class);
        } catch (JsonSyntaxException e) {
            throw new IllegalArgumentException(e);
        } catch (NullPointerException e) {
            throw new IllegalArgumentException(e);
        } catch (ClassCastException e) {
            throw new IllegalArgumentException(e);
        } catch (JsonIOException e) {
            throw new IllegalArgumentException(e);
        }
        // A null result is rejected before validate() is called, because validate() dereferences
        // fields on this instance.
        Preconditions.checkArgument(message != null, "gson.fromJson() return NULL");
        message.validate();
        return message;
    }

    /**
     * Create a {@link Builder} initialized with every {@code Extension} type field.
     * 
     * @param id
     * @param data
     * @param fail_if_unknown
     * @return The new {@code Builder} instance.
     */
    public static Builder newBuilder(String id, String data, boolean fail_if_unknown) {
        return new Builder(id, data, fail_if_unknown);
    }

    /**
     * Gets the {@code data} value of {@code Extension}.
     * 
     * @return {@code data}
     */
    public String getData() {
        return this.data;
    }

    /**
     * Gets the {@code fail_if_unknown} value of {@code Extension}.
     * 
     * @return {@code fail_if_unknown}
     */
    public boolean getFailIfUnknown() {
        // This unboxes the Boolean field; it cannot be null here because validate() rejects a null
        // fail_if_unknown on every creation path.
        return this.fail_if_unknown;
    }

    /**
     * Gets the {@code id} value of {@code Extension}.
     * 
     * @return {@code id}
     */
    public String getId() {
        return this.id;
    }

    /**
     * Converts this {@code Extension} into JSON.
     *
     * @return JSON representation string of this object
     */
    @Override
    public String toJson() {
        return JsonHelper.toJson(this);
    }

    @Override
    public String toString() {
        return "Extension{id='" + this.id + "', data='" + this.data + "', fail_if_unknown=" + this.fail_if_unknown
                + "}";
    }

    /**
     * Validates this {@code Extension} instance.
     * 
     * @throws IllegalStateException if id is NULL.<br>
     *         if id is EMPTY.<br>
     *         if length of id is invalid.<br>
     *         if data is NULL.<br>
     *         if data is NOT encoded as base64url.<br>
     *         if fail_if_unknown is NULL.<br>
     */
    @Override
    public void validate() {
        // The null check must stay ahead of the isEmpty and length checks, which would otherwise
        // throw NullPointerException instead of the intended validation error.
        Preconditions.checkState(this.id != null, "id is NULL");
        Preconditions.checkState(!this.id.isEmpty(), "id is EMPTY");
        Preconditions.checkState(Range.closed(1, 32).contains(this.id.length()), "Length of id is invalid(cur:%s, max:32)", this.id.length());
        Preconditions.checkState(this.data != null, "data is NULL");
        // The decoded bytes are discarded; the call only checks that data decodes as base64url.
        try {
            BaseEncoding.base64Url().decode(this.data);
        } catch (IllegalArgumentException e) {
            // Decode failures become IllegalStateException so validate() reports all field
            // problems with one exception type.
            throw new IllegalStateException("data is NOT encoded as base64url");
        }
        // This check is reachable only from JSON input, because the builder stores a primitive
        // boolean that is never null.
        Preconditions.checkState(this.fail_if_unknown != null, "fail_if_unknown is NULL");
    }

    /**
     * Builder for {@link Extension}.
     */
    public static final class Builder implements Message.Builder {
        private final String id;
        private final String data;
        private final Boolean fail_if_unknown;

        /**
         * Autoboxing the primitive argument means fail_if_unknown in a built Extension is never
         * null.
         */
        private Builder(String id, String data, boolean fail_if_unknown) {
            this.id = id;
            this.data = data;
            this.fail_if_unknown = fail_if_unknown;
        }

        /**
         * Fabricates a {@link Extension} using the {@code id}, {@code data} and {@code fail_if_unknown}.
         * 
         * @return {@link Extension} value
         * @throws IllegalStateException with a descriptive message if any field does not meet its constraints
         */
        @Override
        public Extension build() {
            // build() validates before returning, so an invalid Extension never escapes the
            // builder.
            Extension message = new Extension(this);
            message.validate();
            return message;
        }
    }
}
