/*
 * Models one status report: a required status, which must be one of the AuthenticatorStatus names,
 * and an optional effective date, certificate and url. It is made by fromJson or by Builder, where
 * the status goes to the constructor and the optional fields are set with chained setters. Both
 * paths end in validate, which checks the optional fields only when they are non-null.
 */
package com.samsung.sds.fido.uaf.message.metadata.service;

import com.google.common.base.Preconditions;
import com.google.common.io.BaseEncoding;
import com.google.gson.JsonSyntaxException;
import com.google.gson.JsonIOException;

import com.samsung.sds.fido.uaf.message.Message;
import com.samsung.sds.uma.common.util.JsonHelper;
import com.samsung.sds.fido.uaf.message.util.TypeValidator;

public class StatusReport implements Message {

    private final String status;           // mandatory
    private final String effectiveDate;    // null OK
    private final String certificate;   // null OK
    private final String url;         // null OK

    private StatusReport(Builder builder) {
        this.status        = builder.status;
        this.effectiveDate = builder.effectiveDate;
        this.certificate   = builder.certificate;
        this.url           = builder.url;
    }
    
    /**
     * Uses the same failure mapping as the other fromJson methods: parse errors and a null result
     * become IllegalArgumentException.
     */
    public static StatusReport fromJson(String json) {

        final StatusReport statusReport;

        try {
                statusReport = JsonHelper.fromJson(json, StatusReport.class);
        } catch (JsonSyntaxException e1) {
                throw new IllegalArgumentException(e1);
        } catch (NullPointerException e) {
                throw new IllegalArgumentException(e);
        } catch (ClassCastException e) {
            throw new IllegalArgumentException(e);
        } catch (JsonIOException e1) {
                throw new IllegalArgumentException(e1);
        }

        Preconditions.checkArgument(statusReport != null, "gson.fromJson() return NULL");

        statusReport.validate();

        return statusReport;
    }
    

    /**
     * Only the status is required here; the optional fields must be set on the returned builder
     * before build.
     */
    public static Builder newBuilder(String status) {
        return new Builder(status);
    }
    
    public String getCertificate() {
        return this.certificate;
    }

    public String getEffectiveDate() {
        return this.effectiveDate;
    }

    public String getStatus() {
        return this.status;
    }

    public String getUrl() {
        return this.url;
    }

    @Override
    public String toJson() {
        return JsonHelper.toJson(this);
    }

    @Override
    public String toString() {
        return "StatusReport{" +
            "status=" + this.status +
            ", effectiveDate='" + this.effectiveDate + '\'' +
            ", certificate='" + this.certificate + '\'' +
            ", url='" + this.url + '\'' +
            '}';
    }

    @Override
    public void validate() {
        Preconditions.checkState(this.status != null, "status is NULL");
        // The status must equal one of the eight names in AuthenticatorStatus exactly, for example
        // "FIDO_CERTIFIED".
        Preconditions.checkState(AuthenticatorStatus.contains(this.status), "status isn't supported");
        
        // Null means the field is absent and skips these checks, but an empty string is rejected
        // rather than treated as absent.
        if (this.effectiveDate != null) {
            Preconditions.checkState(!this.effectiveDate.isEmpty(), "effectiveDate is EMPTY");
            Preconditions.checkState(TypeValidator.isValidIso8601Date(this.effectiveDate), "effectiveDate is not ISO 8601 formatted date");
        }
        
        if (this.certificate != null) {
            // The decode runs only to see whether it throws; the decoded value is discarded. It
            // uses BaseEncoding.base64(), while the entry hash uses BaseEncoding.base64Url().
            try {
                BaseEncoding.base64().decode(this.certificate);     // exception check
            } catch (IllegalArgumentException e) {
                // Converted to IllegalStateException to match the other validate failures; the
                // cause is not kept.
                throw new IllegalStateException("certificate is NOT encoded as base64url");
            }
        }

        if (this.url != null) {
            // Only non-emptiness is checked; any non-empty string is accepted as a url.
            Preconditions.checkState(!this.url.isEmpty(), "url is EMPTY");
        }
    }

    public static final class Builder implements Message.Builder {

        private final String status;
        private String effectiveDate;
        private String certificate;
        private String url;

        /**
         * A null status is accepted here, and build then rejects it with "status is NULL".
         */
        public Builder(String status) {
            this.status = status;
        }

        @Override
        public StatusReport build() {
            // Validates before returning, so the status and any optional fields that are set are
            // checked at this point.
            final StatusReport msg = new StatusReport(this);
            msg.validate();
            return msg;
        }

        /**
         * Each setter returns the same builder for chaining; calling one twice keeps the last
         * value, and passing null clears the field so that its check is skipped.
         */
        public Builder setCertificate(String certificate) {
            this.certificate = certificate;
            return this;
        }

        public Builder setEffectiveDate(String effectiveDate) {
            this.effectiveDate = effectiveDate;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }
    }
}
