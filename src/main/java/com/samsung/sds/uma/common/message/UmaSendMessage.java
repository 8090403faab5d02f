/*
 * Base for messages sent from client to server. It holds the sender's identity (organization,
 * system, username, service id and device id) next to the action and phase kept by UmaMessage.
 * These fields are set only in the constructors and have no setters. UmaRegistrationResponsePost
 * calls this validate before adding its own checks.
 */
package com.samsung.sds.uma.common.message;

import com.google.common.base.Preconditions;

import com.samsung.sds.uma.common.registry.Actions;
import com.samsung.sds.uma.common.registry.Phases;

public abstract class UmaSendMessage extends UmaMessage {
    private String organization;
    private String system;
    private String username;
    private String deviceId;
    private String serviceId;

    /**
     * serviceId comes before deviceId among the parameters, the reverse of the field order.
     */
    public UmaSendMessage(Actions action, Phases phase, String organization, String system, String username, String serviceId, String deviceId) {
        super(action, phase);
        this.organization = organization;
        this.system = system;
        this.username = username;
        this.serviceId = serviceId;
        this.deviceId = deviceId;
    }

    /**
     * Delegates with null action and phase, keeping the five identity values in the same order.
     */
    public UmaSendMessage(String organization, String system, String username, String serviceId, String deviceId) {
        this(null, null, organization, system, username, serviceId, deviceId);
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public String getOrganization() {
        return this.organization;
    }

    public String getServiceId() {
        return this.serviceId;
    }

    public String getSystem() {
        return this.system;
    }

    public String getUsername() {
        return this.username;
    }

    /**
     * Checks run in field order and stop at the first null, throwing IllegalStateException with
     * that field's name; empty strings pass.
     */
    @Override
    public void validate() {
        Preconditions.checkState(this.organization != null, "organization is null");
        Preconditions.checkState(this.system != null, "system is null");
        Preconditions.checkState(this.username != null, "username is null");
        Preconditions.checkState(this.deviceId != null, "deviceId is null");
        Preconditions.checkState(this.serviceId != null, "serviceId is null");
    }
}
