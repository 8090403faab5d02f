/*
 * BaseSession variant that holds a mutable LoggerConfig in its public profile field.
 */
package app.session.model;

import activities.AppActivity;
import config.LoggerConfig;

public final class ProfileSession extends BaseSession {
    public LoggerConfig profile;

    public ProfileSession(AppActivity activity, BaseSession.SessionScope options) {
        super(activity, options);
    }
}
