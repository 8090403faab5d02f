/*
 * Immutable value that pairs session data and application info with an event type. equals,
 * hashCode and toString all cover the same three fields.
 */
package app.session;

import kotlin.jvm.internal.Intrinsics;

/**
 * Defines session event data.
 */
public final class SessionEvent {
    public final EventType eventType;
    public final SessionInfo sessionData;
    public final ApplicationInfo applicationInfo;

    /**
     * The type is not a parameter, so every instance built by this constructor is SESSION_START.
     */
    public SessionEvent(SessionInfo sessionData, ApplicationInfo applicationInfo) {
        EventType startType = EventType.SESSION_START;
        eventType = startType;
        this.sessionData = sessionData;
        this.applicationInfo = applicationInfo;
    }

    @Override
    public final boolean equals(Object p0) {
        if (this == p0) {
            return true;
        }
        if (!(p0 instanceof SessionEvent)) {
            return false;
        }
        SessionEvent sessionEvent = (SessionEvent) p0;
        EventType eventType = sessionEvent.eventType;
        if (this.eventType != eventType) {
            return false;
        }
        if (!Intrinsics.areEqual(sessionData, sessionEvent.sessionData)) {
            return false;
        }
        // This line is reached only when the type and the session data match, so the result rests
        // on the application info alone.
        return true & Intrinsics.areEqual(applicationInfo, sessionEvent.applicationInfo);
    }

    @Override
    public final int hashCode() {
        // Combines the three hashes with multiplier 31 in field order, so equal events produce
        // equal hashes.
        return ((eventType.hashCode() * 31 + sessionData.hashCode()) * 31) + applicationInfo.hashCode();
    }

    @Override
    public final String toString() {
        return "SessionEvent(eventType=" + eventType + ", sessionData=" + sessionData + ", applicationInfo=" + applicationInfo + ')';
    }
}
