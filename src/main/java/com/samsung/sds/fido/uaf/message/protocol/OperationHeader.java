package com.samsung.sds.fido.uaf.message.protocol;

import com.google.common.base.Preconditions;
import com.google.common.collect.Range;
import com.google.common.collect.ImmutableList;
import com.google.gson.JsonSyntaxException;
import com.google.gson.JsonIOException;

import com.samsung.sds.fido.uaf.message.Message;
import com.samsung.sds.fido.uaf.message.common.Version;
import com.samsung.sds.uma.common.util.JsonHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * This structure defines the header of a UAF operation.
 */
public class OperationHeader implements Message {

    /**
     * The protocol version of the message
     */
    private final Version upv;

    /**
     * The UAF operation
     */
    private final String op;

    /**
     * The AppID of the App for which the operation is performed.
     */
    private final String appID;

    /**
     * If present, this data MUST be present verbatim (transparent to and unchanged by the FIDO client) in the response
     * from the UAF client. serverData is REQUIRED to maintain its confidentiality and integrity protection. The FIDO
     * server SHOULD encrypt serverData for confidentiality protection (if confidentiality requirements exist) and MUST
     * create a Message Authentication Code over serverData. The format of serverData is a FIDO Server internal matter,
     * as only the FIDO Server SHOULD read the data.
     */
    private final String serverData;

    /**
     * If present, the UAF client MUST add this array of extensions to the UAF assertion to be signed by the
     * authenticator.
     */
    private final List<Extension> exts;

    /**
     * Constructs a {@code OperationHeader} using the specified builder
     * 
     * @param builder the {@code Builder} that contains the state and value
     */
    public OperationHeader(Builder builder) {
        // Unlike the other message types, this constructor is public and does not call validate().
        this.upv = builder.upv;
        this.op = builder.op;
        this.appID = builder.appID;
        this.serverData = builder.serverData;
        this.exts = builder.exts;
    }

    /**
     * Converts JSON into an {@code OperationHeader}.
     * 
     * @param jsonDataStr a string containing JSON.
     * @return a {@link Message} corresponding to the JSON string.
     * @throws IllegalArgumentException if {@code jsonDataStr} is bad JSON or does not match.
     */
    public static OperationHeader fromJson(String jsonDataStr) {
        // Every parse failure is rethrown as IllegalArgumentException.
        OperationHeader message;
        try {
            message = JsonHelper.fromJson(jsonDataStr, OperationHeader.class);
        } catch (JsonSyntaxException e) {
            throw new IllegalArgumentException(e);
        } catch (NullPointerException e) {
            throw new IllegalArgumentException(e);
        } catch (ClassCastException e) {
            throw new IllegalArgumentException(e);
        } catch (JsonIOException e) {
            throw new IllegalArgumentException(e);
        }
        // The null result is rejected before validate(), which reads fields of message.
        Preconditions.checkArgument(message != null, "gson.fromJson() return NULL");
        message.validate();
        return message;
    }

    /**
     * Create a {@link Builder} initialized with necessary {@code OperationHeader} type fields {@code upv} and
     * {@code operation}.
     * 
     * @param upv
     * @param op
     * @return The new {@code Builder} instance.
     */
    public static Builder newBuilder(Version upv, String op) {
        // upv and op are the only required fields; appID, serverData and exts stay absent unless
        // set.
        return new Builder(upv, op);
    }
    
    /**
     * Gets the {@code appID} value of {@code OperationHeader}.
     * 
     * @return {@code appID}
     */
    public String getAppId() {
        return this.appID;
    }

    /**
     * Gets the {@code exts} list of {@code OperationHeader}.
     * 
     * @return {@code exts}
     */
    public List<Extension> getExtensionList() {
        return (this.exts == null) ? null : ImmutableList.copyOf(this.exts);
    }

    /**
     * Gets the {@code op} value of {@code OperationHeader}.
     * 
     * @return {@code op}
     */
    public String getOp() {
        return this.op;
    }

    /**
     * Gets the {@code serverData} value of {@code OperationHeader}.
     * 
     * @return {@code serverData}
     */
    public String getServerData() {
        return this.serverData;
    }

    /**
     * Gets the {@code upv} value of {@code OperationHeader}.
     * 
     * @return {@code upv}
     */
    public Version getUpv() {
        return this.upv;
    }

    /**
     * Converts this {@code OperationHeader} into JSON.
     *
     * @return JSON representation string of this object
     */
    @Override
    public String toJson() {
        return JsonHelper.toJson(this);
    }

    @Override
    public String toString() {
        return "OperationHeader{upv=" + this.upv + ", op='" + this.op + "', appID='" + this.appID + "', serverData='"
                + this.serverData + "', exts=" + this.exts + "}";
    }

    /**
     * Validates this {@code OperationHeader} instance.
     * 
     * @throws IllegalStateException if upv is NULL.<br>
     *         if upv is invalid value.<br>
     *         if op is NULL.<br>
     *         if op isn't supported.<br>
     *         if length of appID is invalid.<br>
     *         if length of serverData is invalid.<br>
     *         if exts list is EMPTY.<br>
     *         if each Extension is invalid.<br>
     */
    @Override
    public void validate() {
        // upv is checked for null before its own validate() is called, which would otherwise throw
        // NullPointerException.
        Preconditions.checkState(this.upv != null, "upv is NULL");
        this.upv.validate();
        Preconditions.checkState(this.op != null, "op is NULL");
        // op must be one of the strings registered in Operation: "Reg", "Auth" or "Dereg".
        Preconditions.checkState(Operation.contains(this.op), "op isn't supported");
        // appID is optional; a null appID skips the length check entirely.
        if (this.appID != null) {
            // The lower bound here is 0, unlike the 1 used for appID in FinalChallengeParams, so
            // an empty appID string is accepted in this header.
            Preconditions.checkState(Range.closed(0, 512).contains(this.appID.length()), "Length of appID is invalid(cur:%d, max:512)",
                    this.appID.length());
        }
        // serverData is optional, but when present its lower bound is 1, so an empty string is
        // rejected.
        if (this.serverData != null) {
            Preconditions.checkState(Range.closed(1, 1536).contains(this.serverData.length()), "Length of serverData is invalid(cur:%d, max:1536)",
                    this.serverData.length());
        }
        // An absent exts list is allowed, but a present list must be non-empty with no null
        // entries, and each entry is validated.
        if (this.exts != null) {
            Preconditions.checkState(!this.exts.isEmpty(), "exts is EMPTY");
            for (Extension extsEntry : this.exts) {
                Preconditions.checkState(extsEntry != null, "exts has NULL");
                extsEntry.validate();
            }
        }
    }

    /**
     * A builder for {@link OperationHeader}.
     */
    public static final class Builder implements Message.Builder {
        private final Version upv;
        private final String op;
        private String appID;
        private List<Extension> exts;
        private String serverData;

        /**
         * Constructs a new {@code Builder}.
         * 
         * @param upv
         * @param op
         */
        private Builder(Version upv, String op) {
            this.upv = upv;
            this.op = op;
        }

        /**
         * Fabricates a {@link OperationHeader} using the {@code upv}, {@code operation}, {@code appID}, {@code exts}
         * and {@code serverData}.
         * 
         * @return {@link OperationHeader} value
         * @throws IllegalStateException with a descriptive message if any field does not meet its constraints
         */
        @Override
        public OperationHeader build() {
            // Validation happens here rather than in the public constructor.
            OperationHeader message = new OperationHeader(this);
            message.validate();
            return message;
        }
        
        /**
         * Initializes the {@code appID}, which has been provided by the UAF application, as part of the operation.
         * 
         * @param appId {@code appID}
         * @return this {@code Builder} object
         */
        public Builder setAppId(String appId) {
            this.appID = appId;
            return this;
        }

        /**
         * Initializes the {@code exts} list of {@code OperationHeader}.
         * 
         * @param extensionList list of {@code exts}
         * @return this {@code Builder} object
         */
        public Builder setExtensionList(List<Extension> extensionList) {
            // A null argument keeps any earlier list; a non-null list is copied to isolate it from
            // later caller changes.
            if (extensionList != null) {
                this.exts = new ArrayList<Extension>(extensionList);
            }
            return this;
        }

        /**
         * Initializes the {@code serverData}, which has been provided by the UAF server end.
         * 
         * @param serverData extends fields to be included by the server
         * @return this {@code Builder} object
         */
        public Builder setServerData(String serverData) {
            this.serverData = serverData;
            return this;
        }
    }
}
