package app.session;

/**
 * Stand-in for Firebase Sessions' SessionDetails (AAR-only): the current session's ids and index.
 */
public final class SessionDetails {
    public final String sessionId;
    public final String firstSessionId;
    public final int sessionIndex;

    public SessionDetails(String sessionId, String firstSessionId, int sessionIndex) {
        this.sessionId = sessionId;
        this.firstSessionId = firstSessionId;
        this.sessionIndex = sessionIndex;
    }
}
