package app.session.model;

import api.ServiceApi;
import base.AppActivity;

public final class ServiceSession extends SessionData {
    public ServiceApi service;

    /**
     * Carries a service API handle on top of the shared session data.
     */
    public ServiceSession(AppActivity activity, SessionData.Options options) {
        super(activity, options);
    }
}
