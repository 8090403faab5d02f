package com.samsung.sds.fido.uaf.client.common.message;

import b.d.b.b.Q;
import b.d.b.d.Yb;
import b.d.d.H;
import b.d.d.r;

import com.samsung.sds.fido.uaf.message.Message;
import com.samsung.sds.fido.uaf.message.common.Version;

import java.util.ArrayList;
import java.util.List;

/**
 * Client discovery result listing the supported versions, the client identity and its available
 * authenticators.
 */
public class DiscoveryData implements Message {

    private final List<Version> supportedUAFVersions;
    private final String clientVendor;
    private final Version clientVersion;
    private final List<Authenticator> availableAuthenticators;


    private DiscoveryData(Builder builder) {

        supportedUAFVersions = builder.supportedUAFVersions;
        clientVendor = builder.clientVendor;
        clientVersion = builder.clientVersion;
        availableAuthenticators = builder.availableAuthenticators;
    }


    /**
     * Unlike Authenticator.fromJson, only exceptions of type H are wrapped; any other runtime
     * exception from parsing propagates unchanged.
     */
    public static DiscoveryData fromJson(String json) {
        DiscoveryData result = null;
        boolean checkSucceeded = false;

        try {
            result = new r().a(json, DiscoveryData.class);
            checkSucceeded = (result != null);
        } catch (H e) {
            throw new IllegalArgumentException(e);
        }
        Q.a(checkSucceeded, "gson.fromJson() return NULL");

        result.validate();
        return result;
    }

    /**
     * Same as fromJson(String), but validation can be skipped; the null-result check still applies
     * either way.
     */
    public static DiscoveryData fromJson(String json, boolean validate) {
        DiscoveryData result = null;
        boolean checkSucceeded = false;

        try {
            result = new r().a(json, DiscoveryData.class);
            checkSucceeded = (result != null);
        } catch (H e) {
            throw new IllegalArgumentException(e);
        }
        Q.a(checkSucceeded, "gson.fromJson() return NULL");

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
     * Passes the field straight to Yb.a with no null guard, unlike Authenticator's getters, so an
     * unvalidated instance with a null list may fail here.
     */
    public List<Authenticator> getAvailableAuthenticatorList() {
        return Yb.a(availableAuthenticators);
    }


    public String getClientVendor() {
        return clientVendor;
    }


    public Version getClientVersion() {
        return clientVersion;
    }


    public List<Version> getSupportedUAFVersionList() {
        return Yb.a(supportedUAFVersions);
    }

    @Override
    public String toJson() {
        return new r().a(this);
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


    /**
     * supportedUAFVersions must be non-empty, but availableAuthenticators may be empty; every
     * entry in both lists is validated in turn.
     */
    @Override
    public void validate() {
        Q.b(supportedUAFVersions != null, "supportedUAFVersions is NULL");
        Q.b(!supportedUAFVersions.isEmpty(), "supportedUAFVersions is EMPTY");

        for (Version ver : supportedUAFVersions) {
            Q.b(ver != null, "supportedUAFVersions has NULL");
            ver.validate();
        }

        Q.b(clientVendor != null, "clientVendor is NULL");
        Q.b(!clientVendor.isEmpty(), "clientVendor is EMPTY");

        Q.b(clientVersion != null, "clientVersion is NULL");
        clientVersion.validate();

        Q.b(availableAuthenticators != null, "availableAuthenticators is NULL");

        for (Authenticator ver : availableAuthenticators) {
            Q.b(ver != null, "availableAuthenticators has NULL");
            ver.validate();
        }
    }


    /**
     * Copies the caller's lists so a built DiscoveryData does not share them with the caller.
     */
    public static final class Builder implements Message.Builder {

        private List<Version> supportedUAFVersions;
        private final String clientVendor;
        private final Version clientVersion;
        private List<Authenticator> availableAuthenticators;


        public Builder(List<Version> supportedUAFVersions, String clientVendor, Version clientVersion,
                       List<Authenticator> availableAuthenticators) {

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


        public DiscoveryData build(boolean validate) {
            DiscoveryData result = new DiscoveryData(this);
            if (validate) {
                result.validate();
            }

            return result;
        }


    }

}
