package app.session.model;

import base.AppActivity;

public final class TokenInfo extends SessionData {
    public String token;
    public long expiresAt;

    /**
     * Holds an access token and its expiry time alongside the shared session data.
     */
    public TokenInfo(AppActivity activity, SessionData.Options options) {
        super(activity, options);
    }
}
