/*
 * Carries a client's registration response toward the server. The constructor fixes the
 * REGISTRATION action and RESPONSE phase, hands the identity fields to UmaSendMessage, and keeps
 * the context id, assertion list and target authenticators. Optional values such as certificates,
 * tokens, app data and push id are attached afterwards through setters. validate checks the
 * inherited identity fields first, then the context id and the assertion list.
 */
package com.samsung.sds.uma.common.message;

import com.google.common.base.Preconditions;

import com.samsung.sds.uma.common.message.component.Assertion;
import com.samsung.sds.uma.common.registry.Actions;
import com.samsung.sds.uma.common.registry.Phases;

import java.util.List;

public class UmaRegistrationResponsePost extends UmaSendMessage {
    private final String      contextId;
    /**
     * The list is stored as passed, so later changes the caller makes to it show up here.
     */
    private final List<Assertion> assertions;
    private final List<String>    targetAuthenticators;
    /**
     * These seven fields are not final and not set by the constructor; each stays null until its
     * setter is called, and validate does not check them.
     */
    private       String      certificate;
    private       String      deviceCertificate;
    private       String      assertion;
    private       String      authToken;
    private       String      appCertHash;
    private       String      appId;
    private       String      pushRegId;

    /**
     * Parameter order differs from the super call: serviceId comes after assertions here, but
     * before deviceId in UmaSendMessage.
     */
    public UmaRegistrationResponsePost(String organization,
                                       String system,
                                       String username,
                                       String deviceId,
                                       String contextId,
                                       List<Assertion> assertions,
                                       String serviceId,
                                       List<String> targetAuthenticators) {
        super(Actions.REGISTRATION, Phases.RESPONSE, organization, system, username, serviceId, deviceId);
        this.contextId = contextId;
        this.assertions = assertions;
        this.targetAuthenticators = targetAuthenticators;
    }

    public String getAppCertHash() { return this.appCertHash; }

    public String getAppId() { return this.appId; }

    public String getAssertion() { return this.assertion; }

    public List<Assertion> getAssertions() { return this.assertions; }

    public String getAuthToken() { return this.authToken; }

    public String getCertificate() { return this.certificate; }

    public String getContextId() { return this.contextId; }

    public String getDeviceCertificate() { return this.deviceCertificate; }

    public String getPushRegId() { return this.pushRegId; }

    public List<String> getTargetAuthenticators() { return this.targetAuthenticators; }

    public void setAppCertHash(String appCertHash) { this.appCertHash = appCertHash; }

    public void setAppId(String appId) { this.appId = appId; }

    public void setAssertion(String assertion) { this.assertion = assertion; }

    public void setAuthToken(String authToken) { this.authToken = authToken; }

    public void setCertificate(String certificate) { this.certificate = certificate; }

    public void setDeviceCertificate(String deviceCertificate) { this.deviceCertificate = deviceCertificate; }

    public void setPushRegId(String pushRegId) { this.pushRegId = pushRegId; }

    @Override
    public void validate() {
        // Parent checks run first, so a null organization, system, username, deviceId or serviceId
        // is reported before contextId.
        super.validate();
        Preconditions.checkState(contextId != null, "contextId is null");
        // An empty assertion list passes; only null is rejected.
        Preconditions.checkState(assertions != null, "assertions is null");
    }
}
