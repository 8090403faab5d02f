/*
 * ASM response envelope holding a status code, optional response data, optional extensions and an
 * optional nexsign status code. Instances come from fromJson or from the Builder, and both run
 * validate(). That check requires a statusCode that StatusCode.contains accepts, and requires
 * every extension to be non-null and valid. Response data is kept as an object and handed back
 * serialized as a JSON string.
 */
package com.samsung.sds.fido.uaf.message.asm;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.google.gson.JsonSyntaxException;
import com.google.gson.JsonIOException;

import com.samsung.sds.fido.uaf.message.Message;
import com.samsung.sds.fido.uaf.message.protocol.Extension;
import com.samsung.sds.uma.common.util.JsonHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *
 * dictionary ASMResponse {
 *
 *     unsigned short statusCode;
 *
 *     any responseData;
 *
 *     Extension[] exts;
 *
 *     long nexsignStatudCode;
 * };
 * </pre>
 */
public class AsmResponse implements Message {

    /**
     * Boxed so a statusCode missing from JSON stays null and validate() can report it, instead of
     * it reading as 0.
     */
    private final Short statusCode;

    private final Object responseData;

    private final List<Extension> exts;

    private final Integer nexsignStatudCode;

    private AsmResponse(Builder builder) {
        this.statusCode = builder.statusCode;
        this.responseData = builder.responseData;
        this.exts = builder.exts;
        this.nexsignStatudCode = builder.nexsignStatudCode;
    }

    public static AsmResponse fromJson(String json) {
        final AsmResponse response;
        try {
            response = JsonHelper.fromJson(json, AsmResponse.class);
        } catch (JsonSyntaxException e) {
            // Unlike AppRegistration and AuthenticateIn, the offending json text becomes the
            // exception message, with the parse failure as its cause.
            throw new IllegalArgumentException(json, e);
        } catch (NullPointerException e) {
            throw new IllegalArgumentException(json, e);
        } catch (ClassCastException e) {
            throw new IllegalArgumentException(json, e);
        } catch (JsonIOException e) {
            throw new IllegalArgumentException(json, e);
        }
        Preconditions.checkArgument(response != null, "gson.fromJson() return NULL");
        response.validate();
        return response;
    }

    public static Builder newBuilder(short statusCode) {
        return new Builder(statusCode);
    }

    public List<Extension> getExtensionList() {
        if (exts == null) {
            return null;
        } else {
            return ImmutableList.copyOf(exts);
        }
    }

    public Integer getNexsignStatudCode() {
        return nexsignStatudCode == null ? null : nexsignStatudCode;
    }

    public String getResponseData() {
        // Returns JSON text rather than the object: the stored data, whatever its runtime type, is
        // serialized with JsonHelper's Gson, and null stays null.
        return (responseData == null) ? null :
                JsonHelper.getGson().toJson(responseData);
    }

    public short getStatusCode() {
        // Unboxing a null statusCode would throw NullPointerException; instances from fromJson or
        // build() have passed the null check.
        return statusCode;
    }

    @Override
    public String toJson() {
        return JsonHelper.toJson(this);
    }

    @Override
    public String toString() {
        return "AsmResponse{" +
                ", statusCode=" + StatusCode.stringValueOf(statusCode) +
                ", responseData=" + responseData +
                ", exts=" + exts +
                ", nexsignStatudCode=" + nexsignStatudCode +
                '}';
    }

    @Override
    public void validate() {
        Preconditions.checkState(statusCode != null, "statusCode is NULL");
        Preconditions.checkState(StatusCode.contains(statusCode), "statusCode is invalid : " + statusCode);

        // Unlike AsmRequest, an empty extension list is accepted here; only null entries and
        // invalid extensions are rejected.
        if (exts != null) {
            for (Extension e : exts) {
                Preconditions.checkState(e != null, "exts has NULL");
                e.validate();
            }
        }
    }

    public static final class Builder implements Message.Builder {

        private final Short statusCode;

        private Object responseData;

        private List<Extension> exts;

        private Integer nexsignStatudCode;

        /**
         * Takes a primitive short, so a builder always carries a status code; validate() still
         * checks it against StatusCode.
         */
        private Builder(short statusCode) {
            this.statusCode = statusCode;
        }

        @Override
        public AsmResponse build() {
            final AsmResponse value = new AsmResponse(this);
            value.validate();
            return value;
        }

        public Builder setExtensionList(List<Extension> extensions) {
            if (extensions != null) {
                this.exts = new ArrayList<>(extensions);
            }
            return this;
        }

        public Builder setNexsignStatusCode(Integer nexsignStatudCode) {
            this.nexsignStatudCode = nexsignStatudCode;
            return this;
        }

        /**
         * Any Message is accepted; getResponseData later returns it as JSON text.
         */
        public Builder setResponseData(Message responseData) {
            this.responseData = responseData;
            return this;
        }
    }
}
