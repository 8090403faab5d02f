/*
 * BaseSession variant that holds a mutable LoggerProvider in its public service field.
 */
package app.session.model;

import app.logging.LoggerProvider;
import activities.AppActivity;

public final class ServiceSession extends BaseSession {
    public LoggerProvider service;

    public ServiceSession(AppActivity activity, BaseSession.SessionScope options) {
        super(activity, options);
    }
}
