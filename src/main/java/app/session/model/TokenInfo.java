/*
 * Session model that extends BaseSession with a mutable token string and a long expiresAt value.
 */
package app.session.model;

import activities.AppActivity;

public final class TokenInfo extends BaseSession {
    public String token;
    public long expiresAt;

    public TokenInfo(AppActivity activity, BaseSession.SessionScope options) {
        super(activity, options);
    }
}
