/*
 * Carries a client's discovery answer: supported protocol versions, vendor name, client version
 * and a list of Authenticator objects. Instances come either from the Builder, which copies the
 * caller's lists, or from Gson parsing in fromJson. validate() checks each field and validates
 * every nested Version and Authenticator in turn. The boolean variants of fromJson and build let
 * callers skip that check.
 */
package com.samsung.sds.fido.uaf.client.common.message;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.google.gson.JsonSyntaxException;
import com.google.gson.Gson;

import com.samsung.sds.fido.uaf.message.Message;
import com.samsung.sds.fido.uaf.message.common.Version;

import java.util.ArrayList;
import java.util.List;

public class DiscoveryData implements Message {

    private final List<Version> supportedUAFVersions;
    private final String clientVendor;
    private final Version clientVersion;
    private final List<Authenticator> availableAuthenticators;


    /**
     * Takes the Builder's lists by reference without copying them again.
     */
    private DiscoveryData(Builder builder) {

        supportedUAFVersions = builder.supportedUAFVersions;
        clientVendor = builder.clientVendor;
        clientVersion = builder.clientVersion;
        availableAuthenticators = builder.availableAuthenticators;
    }


    /**
     * Only JsonSyntaxException is wrapped in IllegalArgumentException; other Gson exceptions
     * propagate unchanged. Validation failures, including those from each nested Authenticator,
     * surface as IllegalStateException.
     */
    public static DiscoveryData fromJson(String json) {
        DiscoveryData result = null;
        boolean checkSucceeded = false;

        try {
            result = new Gson().fromJson(json, DiscoveryData.class);
            checkSucceeded = (result != null);
        } catch (JsonSyntaxException e) {
            throw new IllegalArgumentException(e);
        }
        Preconditions.checkArgument(checkSucceeded, "gson.fromJson() return NULL");

        result.validate();
        return result;
    }

    /**
     * Parses the same way as fromJson(String). With validate false, the result may hold null
     * fields or invalid authenticators, and the getters do not guard against these.
     */
    public static DiscoveryData fromJson(String json, boolean validate) {
        DiscoveryData result = null;
        boolean checkSucceeded = false;

        try {
            result = new Gson().fromJson(json, DiscoveryData.class);
            checkSucceeded = (result != null);
        } catch (JsonSyntaxException e) {
            throw new IllegalArgumentException(e);
        }
        Preconditions.checkArgument(checkSucceeded, "gson.fromJson() return NULL");

        if (validate) {
            result.validate();
        }

        return result;
    }


    public static Builder newBuilder(List<Version> supportedUAFVersions,
                                     String clientVendor, Version clientVersion, List<Authenticator> availableAuthenticators) {
        return new Builder(supportedUAFVersions, clientVendor, clientVersion, availableAuthenticators);
    }


    /**
     * Passes the field straight to ImmutableList.a with no null guard, unlike Authenticator's getters, so an
     * unvalidated instance with a null list may fail here.
     */
    public List<Authenticator> getAvailableAuthenticatorList() {
        return ImmutableList.copyOf(availableAuthenticators);
    }


    public String getClientVendor() {
        return clientVendor;
    }


    public Version getClientVersion() {
        return clientVersion;
    }


    /**
     * ImmutableList.copyOf rejects a null collection, so this relies on the field being set, which
     * validate() requires.
     */
    public List<Version> getSupportedUAFVersionList() {
        return ImmutableList.copyOf(supportedUAFVersions);
    }

    @Override
    public String toJson() {
        return new Gson().toJson(this);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("DiscoveryData");
        sb.append("{supportedUAFVersions=").append(supportedUAFVersions);
        sb.append(", clientVendor='").append(clientVendor).append('\'');
        sb.append(", clientVersion=").append(clientVersion);
        sb.append(", availableAuthenticators=").append(availableAuthenticators);
        sb.append('}');
        return sb.toString();
    }


    @Override
    public void validate() {
        Preconditions.checkState(supportedUAFVersions != null, "supportedUAFVersions is NULL");
        // At least one version is required, while availableAuthenticators below may be an empty
        // list.
        Preconditions.checkState(!supportedUAFVersions.isEmpty(), "supportedUAFVersions is EMPTY");

        for (Version ver : supportedUAFVersions) {
            Preconditions.checkState(ver != null, "supportedUAFVersions has NULL");
            ver.validate();
        }

        Preconditions.checkState(clientVendor != null, "clientVendor is NULL");
        Preconditions.checkState(!clientVendor.isEmpty(), "clientVendor is EMPTY");

        Preconditions.checkState(clientVersion != null, "clientVersion is NULL");
        clientVersion.validate();

        // Authenticators are validated in list order, so the first invalid one throws and ends the
        // whole check.
        Preconditions.checkState(availableAuthenticators != null, "availableAuthenticators is NULL");

        for (Authenticator ver : availableAuthenticators) {
            Preconditions.checkState(ver != null, "availableAuthenticators has NULL");
            ver.validate();
        }
    }


    public static final class Builder implements Message.Builder {

        private List<Version> supportedUAFVersions;
        private final String clientVendor;
        private final Version clientVersion;
        private List<Authenticator> availableAuthenticators;


        public Builder(List<Version> supportedUAFVersions, String clientVendor, Version clientVersion,
                       List<Authenticator> availableAuthenticators) {

            // Non-null lists are copied so the caller's later edits are not seen. A null list
            // stays null and fails validate().
            if (supportedUAFVersions != null) {
                this.supportedUAFVersions = new ArrayList<>(supportedUAFVersions);
            }

            this.clientVendor = clientVendor;
            this.clientVersion = clientVersion;

            if (availableAuthenticators != null) {
                this.availableAuthenticators = new ArrayList<>(availableAuthenticators);
            }

        }


        @Override
        public DiscoveryData build() {
            DiscoveryData result = new DiscoveryData(this);
            result.validate();

            return result;
        }


        /**
         * Passing false returns the instance without running validate(), so none of its checks
         * apply.
         */
        public DiscoveryData build(boolean validate) {
            DiscoveryData result = new DiscoveryData(this);
            if (validate) {
                result.validate();
            }

            return result;
        }


    }

}
