package app.session;

/**
 * Stand-in for Firebase Sessions' EventType (AAR-only).
 */
public enum EventType {
    EVENT_TYPE_UNKNOWN, SESSION_START
}
