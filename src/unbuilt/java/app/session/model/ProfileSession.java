package app.session.model;

import base.AppActivity;
import profile.ProfileInfo;

public final class ProfileSession extends SessionData {
    public ProfileInfo profile;

    /**
     * Carries profile details on top of the shared session data.
     */
    public ProfileSession(AppActivity activity, SessionData.Options options) {
        super(activity, options);
    }
}
