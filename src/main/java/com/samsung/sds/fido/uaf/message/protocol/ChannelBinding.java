/*
 * Carries four optional strings, each expected in base64url form. Instances are assembled with
 * newBuilder(), any of the four setters and build(), or parsed by fromJson(); both paths run
 * validate(). validate() treats null as absent and requires any present value to be non-empty and
 * decodable as base64url. The decoded bytes are discarded, so no length or content is checked. A
 * builder with nothing set builds an instance with all four fields null, and that instance passes.
 */
package com.samsung.sds.fido.uaf.message.protocol;

import com.google.common.base.Preconditions;
import com.google.common.io.BaseEncoding;
import com.google.gson.JsonSyntaxException;
import com.google.gson.JsonIOException;

import com.samsung.sds.fido.uaf.message.Message;
import com.samsung.sds.uma.common.util.JsonHelper;

public class ChannelBinding implements Message {

    private final String serverEndPoint;
    private final String tlsServerCertificate;
    private final String tlsUnique;
    private final String cid_pubkey;

    private ChannelBinding(Builder builder) {
        this.serverEndPoint = builder.serverEndPoint;
        this.tlsServerCertificate = builder.tlsServerCertificate;
        this.tlsUnique = builder.tlsUnique;
        this.cid_pubkey = builder.cid_pubkey;
    }

    /**
     * The parsed object skips Builder, and validate() is what enforces the format rules. Parse
     * failures become IllegalArgumentException, while format failures from validate() are
     * IllegalStateException.
     */
    public static ChannelBinding fromJson(String json) {
        final ChannelBinding result;

        try {
            result = JsonHelper.fromJson(json, ChannelBinding.class);
        }
        catch (JsonSyntaxException | NullPointerException | ClassCastException e) {
            throw new IllegalArgumentException(e);
        }
        catch (JsonIOException e) {
            throw new IllegalArgumentException(e);
        }

        Preconditions.checkArgument(result != null, "gson.fromJson() return NULL");

        result.validate();
        return result;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getCidPubkey() {
        return cid_pubkey;
    }

    public String getServerEndPoint() {
        return serverEndPoint;
    }

    public String getTlsServerCertificate() {
        return tlsServerCertificate;
    }

    public String getTlsUnique() {
        return tlsUnique;
    }

    @Override
    public String toJson() {
        return JsonHelper.toJson(this);
    }

    @Override
    public String toString() {
        return "TlsData{" +
            "serverEndPoint='" + serverEndPoint + '\'' +
            ", tlsServerCertificate='" + tlsServerCertificate + '\'' +
            ", tlsUnique='" + tlsUnique + '\'' +
            ", cid_pubkey='" + cid_pubkey + '\'' +
            '}';
    }

    /**
     * ChannelBinding 구성 요소별 유효성 검증 및 제약사항 검증
     */
    @Override
    public void validate() {

        // Each of the four blocks below follows the same pattern: null is accepted, an empty
        // string fails with "EMPTIED", and text that Guava cannot decode as base64url fails with
        // IllegalStateException.
        if (this.serverEndPoint != null) {
            Preconditions.checkState(!this.serverEndPoint.isEmpty(), "serverEndPoint is EMPTIED");
            try {
                // Only whether this throws matters: "ab-_" decodes, while "ab+/" fails because '+'
                // and '/' are outside the URL-safe alphabet.
                BaseEncoding.base64Url().decode(this.serverEndPoint);
            }
            catch (IllegalArgumentException e) {
                throw new IllegalStateException("serverEndPoint is NOT encoded as base64url");
            }
        }

        if (this.tlsServerCertificate != null) {
            Preconditions.checkState(!this.tlsServerCertificate.isEmpty(), "tlsServerCertificate is EMPTIED");
            try {
                BaseEncoding.base64Url().decode(this.tlsServerCertificate);
            }
            catch (IllegalArgumentException e) {
                throw new IllegalStateException("tlsServerCertificate is NOT encoded as base64url");
            }
        }

        if (this.tlsUnique != null) {
            Preconditions.checkState(!this.tlsUnique.isEmpty(), "tlsUnique is EMPTIED");
            try {
                BaseEncoding.base64Url().decode(this.tlsUnique);
            }
            catch (IllegalArgumentException e) {
                throw new IllegalStateException("tlsUnique is NOT encoded as base64url");
            }
        }

        if (this.cid_pubkey != null) {
            Preconditions.checkState(!this.cid_pubkey.isEmpty(), "cid_pubkey is EMPTIED");
            try {
                BaseEncoding.base64Url().decode(this.cid_pubkey);
            }
            catch (IllegalArgumentException e) {
                throw new IllegalStateException("cid_pubkey is NOT encoded as base64url");
            }
        }
   }

    /**
     * Every field is optional and mutable. Each setter overwrites the field, and a null argument
     * clears a value set earlier, unlike the list setters of the assertion builders. Values are
     * checked only in build().
     */
    public final static class Builder implements Message.Builder {

        private String serverEndPoint;
        private String tlsServerCertificate;
        private String tlsUnique;
        private String cid_pubkey;

        @SuppressWarnings("UnusedDeclaration")
        public Builder setCidPubkey(String cid_pubkey) {
            this.cid_pubkey = cid_pubkey;
            return this;
        }

        @SuppressWarnings("UnusedDeclaration")
        public Builder setServerEndPoint(String serverEndPoint) {
            this.serverEndPoint = serverEndPoint;
            return this;
        }

        @SuppressWarnings("UnusedDeclaration")
        public Builder setTlsServerCertificate(String tlsServerCertificate) {
            this.tlsServerCertificate = tlsServerCertificate;
            return this;
        }

        @SuppressWarnings("UnusedDeclaration")
        public Builder setTlsUnique(String tlsUnique) {
            this.tlsUnique = tlsUnique;
            return this;
        }

        /**
         * Validation happens once, here, after all the setters have been called, so the setters
         * can be called in any order.
         */
        public ChannelBinding build() {
            final ChannelBinding result = new ChannelBinding(Builder.this);
            result.validate();
            return result;
        }
    }
}
