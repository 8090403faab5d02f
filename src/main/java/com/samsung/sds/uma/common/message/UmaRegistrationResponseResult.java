/*
 * Holds the server's answer to a registration response. UmaReceiveMessage keeps the action, phase,
 * context id and status code, while the next policy and next requests are added afterwards. Both
 * setters return this, so they can be chained straight after the constructor.
 */
package com.samsung.sds.uma.common.message;

import com.samsung.sds.uma.common.message.component.Request;
import com.samsung.sds.uma.common.registry.Actions;
import com.samsung.sds.uma.common.registry.Phases;

import java.util.List;

public class UmaRegistrationResponseResult extends UmaReceiveMessage {
    /**
     * Stays null until setNextPolicy is called; nothing here checks its shape.
     */
    private String[][]     nextPolicy;
    private List<Request> nextRequests;

    public UmaRegistrationResponseResult(String contextId, int statusCode) {
        super(Actions.REGISTRATION, Phases.RESPONSE, contextId, statusCode);
    }

    public String[][] getNextPolicy() {
        return this.nextPolicy;
    }

    public List<Request> getNextRequests() {
        return this.nextRequests;
    }

    public UmaRegistrationResponseResult setNextPolicy(String[][] nextPolicy) {
        this.nextPolicy = nextPolicy;
        return this;
    }

    public UmaRegistrationResponseResult setNextRequests(List<Request> nextRequests) {
        this.nextRequests = nextRequests;
        return this;
    }
}
