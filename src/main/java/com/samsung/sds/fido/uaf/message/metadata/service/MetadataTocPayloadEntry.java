/*
 * Models one TOC entry: an AAID, a hash, a url, a list of status reports and the time of the last
 * status change. Like the payload, it is made by fromJson or by Builder.build, and both finish
 * with validate. Validate checks every field and calls StatusReport.validate on each report,
 * stopping at the first failure. The builder copies the report list, and getStatusReportList
 * returns an immutable copy.
 */
package com.samsung.sds.fido.uaf.message.metadata.service;

import com.google.common.base.Preconditions;
import com.google.common.collect.Range;
import com.google.common.collect.ImmutableList;
import com.google.common.io.BaseEncoding;
import com.google.gson.JsonSyntaxException;
import com.google.gson.JsonIOException;

import com.samsung.sds.fido.uaf.message.Message;
import com.samsung.sds.uma.common.util.JsonHelper;
import com.samsung.sds.fido.uaf.message.util.TypeValidator;

import java.util.ArrayList;
import java.util.List;

public class MetadataTocPayloadEntry implements Message {
    
    private final String aaid;                          //mandatory
    private final String hash;                          //mandatory
    private final String url;                           //mandatory
    private final List<StatusReport> statusReports;              //mandatory
    private final String timeOfLastStatusChange;        //mandatory

    private MetadataTocPayloadEntry(Builder builder) {
        this.aaid                 = builder.aaid;
        this.hash                 = builder.hash;
        this.url                  = builder.url;
        this.statusReports        = builder.statusReports;
        this.timeOfLastStatusChange = builder.timeOfLastStatusChange;
    }
    
    /**
     * Uses the same failure mapping as the payload's fromJson: parse errors and a null result
     * become IllegalArgumentException, and failed field checks become IllegalStateException.
     */
    public static MetadataTocPayloadEntry fromJson(String json) {

        final MetadataTocPayloadEntry msg;

        try {
                msg = JsonHelper.fromJson(json, MetadataTocPayloadEntry.class);
        } catch (JsonSyntaxException e1) {
                throw new IllegalArgumentException(e1);
        } catch (NullPointerException e) {
                throw new IllegalArgumentException(e);
        } catch (ClassCastException e) {
            throw new IllegalArgumentException(e);
        } catch (JsonIOException e1) {
                throw new IllegalArgumentException(e1);
        }

        Preconditions.checkArgument(msg != null, "gson.fromJson() return NULL");

        msg.validate();

        return msg;
    }

    /**
     * Passes the list to the builder, which copies it.
     */
    public static Builder newBuilder(String aaid, String hash, String url, List<StatusReport> statusReportList, String timeOfLastStatusChange) {
        return new Builder(aaid, hash, url, statusReportList, timeOfLastStatusChange);
    }
    
    public String getAaid() {
        return this.aaid;
    }

    public String getHash() {
        return this.hash;
    }

    /**
     * Returns a copy through ImmutableList.a, so callers cannot change the stored reports.
     */
    public List<StatusReport> getStatusReportList() {
        return ImmutableList.copyOf(this.statusReports);
    }

    public String getTimeOfLastStatusChange() {
        return this.timeOfLastStatusChange;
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
        return "MetadataTOCPayloadEntry{" +
            "aaid='" + this.aaid + '\'' +
            ", hash='" + this.hash + '\'' +
            ", url='" + this.url + '\'' +
            ", statusReports=" + this.statusReports +
            ", timeOfLastStatusChange='" + this.timeOfLastStatusChange + '\'' +
            '}';
    }
    
    @Override
    public void validate() {

        // Null is rejected with its own message before the AAID format check runs.
        Preconditions.checkState(this.aaid != null, "aaid is NULL");                
        Preconditions.checkState(TypeValidator.isValidAaid(this.aaid), "AAID is INVALID format");

        Preconditions.checkState(this.hash != null, "hash is NULL"); 
        Preconditions.checkState(!this.hash.isEmpty(), "hash is EMPTY");
        try {
        	// Decodes with the URL-safe base64 alphabet; invalid input throws
        	// IllegalArgumentException, which the catch below turns into IllegalStateException.
        	byte[] decodedHash = BaseEncoding.base64Url().decode(this.hash);
        	// The decoded size must be 1 to 512 bytes inclusive; for example, a 32-byte digest
        	// padded to 44 characters decodes to 32 bytes and passes. A failure here throws
        	// IllegalStateException, which the catch does not intercept, so its own message
        	// survives.
        	Preconditions.checkState(Range.closed(1, 512).contains(decodedHash.length), "Length of decoded hash is invalid(min:1, max:512)");

        } catch	(IllegalArgumentException e) {
        	// Rethrown as IllegalStateException so that every validate failure has one type; the
        	// original exception is not attached as the cause.
        	throw new IllegalStateException("hash is NOT encoded as base64url");
        }
        
        Preconditions.checkState(this.url != null, "url is NULL");
        // Only presence and non-emptiness are checked; the url's format is not.
        Preconditions.checkState(!this.url.isEmpty(), "url is EMPTY");
        
        Preconditions.checkState(this.statusReports != null, "statusReports is NULL");
        // At least one status report is required.
        Preconditions.checkState(!this.statusReports.isEmpty(), "statusReports is EMPTY");
        // Each report is validated in order, and the first invalid one ends validation.
        for (StatusReport statusReport : this.statusReports) {
            Preconditions.checkState(statusReport != null, "statusReports has NULL");
            statusReport.validate();
        }
        
        Preconditions.checkState(this.timeOfLastStatusChange != null, "timeOfLastStatusChange is NULL");
        Preconditions.checkState(!this.timeOfLastStatusChange.isEmpty(), "timeOfLastStatusChange is EMPTY");
        Preconditions.checkState(TypeValidator.isValidIso8601Date(this.timeOfLastStatusChange), "timeOfLastStatusChange is not ISO 8601 formatted date");
    }

    public static final class Builder implements Message.Builder {
        
        private final String aaid;                          //mandatory
        private final String hash;                          //mandatory
        private final String url;                           //mandatory
        private List<StatusReport> statusReports;                //mandatory
        private final String timeOfLastStatusChange;        //mandatory

        /**
         * Copies the report list so that later changes by the caller have no effect; a null list
         * stays null and build fails with "statusReports is NULL".
         */
        public Builder(String aaid, String hash, String url, List<StatusReport> statusReports, String timeOfLastStatusChange) {
            this.aaid              = aaid;
            this.hash              = hash;
            this.url               = url;
            
            if (statusReports != null) {
                this.statusReports = new ArrayList<>(statusReports);
            }
            
            this.timeOfLastStatusChange = timeOfLastStatusChange;
        }

        @Override
        public MetadataTocPayloadEntry build() {
            // Runs validate before returning, so an invalid entry is never handed out.
            final MetadataTocPayloadEntry msg = new MetadataTocPayloadEntry(this);
            msg.validate();
            return msg;
        }

    }
}
