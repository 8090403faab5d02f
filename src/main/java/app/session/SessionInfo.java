/*
 * Immutable value that describes one session: its id, the first id, an index, a timestamp, the
 * collection status and installation data. The constructor requires the two ids. equals compares
 * all seven fields, and hashCode and toString use the same fields in the same order.
 */
package app.session;

import kotlin.jvm.internal.Intrinsics;

/**
 * Defines session data.
 */
public final class SessionInfo {
    public final String sessionId;
    public final String firstSessionId;
    public final int sessionIndex;
    public final long eventTimestampUs;
    public final DataCollectionStatus dataCollectionStatus;
    public final String firebaseInstallationId;
    public final String firebaseAuthenticationToken;

    public SessionInfo(String sessionId, String firstSessionId, int sessionIndex, long eventTimestampUs,
            DataCollectionStatus dataCollectionStatus, String firebaseInstallationId,
            String firebaseAuthenticationToken) {
        // Only the two ids are null-checked. A null id throws before any field is set, while the
        // other references are stored as given.
        Intrinsics.checkNotNullParameter(sessionId, "sessionId");
        Intrinsics.checkNotNullParameter(firstSessionId, "firstSessionId");
        this.sessionId = sessionId;
        this.firstSessionId = firstSessionId;
        this.sessionIndex = sessionIndex;
        this.eventTimestampUs = eventTimestampUs;
        this.dataCollectionStatus = dataCollectionStatus;
        this.firebaseInstallationId = firebaseInstallationId;
        this.firebaseAuthenticationToken = firebaseAuthenticationToken;
    }

    @Override
    public final boolean equals(Object p0) {
        if (this == p0) {
            return true;
        }
        if (!(p0 instanceof SessionInfo)) {
            return false;
        }
        // Fields are compared in declaration order, and the first difference returns false. The
        // numbers use ==, while the references use Intrinsics.areEqual, which also counts two
        // nulls as equal.
        SessionInfo sessionInfo = (SessionInfo) p0;
        String otherSessionId = sessionInfo.sessionId;
        if (!Intrinsics.areEqual(sessionId, otherSessionId)) {
            return false;
        }
        if (!Intrinsics.areEqual(firstSessionId, sessionInfo.firstSessionId)) {
            return false;
        }
        if (sessionIndex != sessionInfo.sessionIndex) {
            return false;
        }
        if (eventTimestampUs != sessionInfo.eventTimestampUs) {
            return false;
        }
        if (!Intrinsics.areEqual(dataCollectionStatus, sessionInfo.dataCollectionStatus)) {
            return false;
        }
        if (!Intrinsics.areEqual(firebaseInstallationId, sessionInfo.firebaseInstallationId)) {
            return false;
        }
        return true & Intrinsics.areEqual(firebaseAuthenticationToken, sessionInfo.firebaseAuthenticationToken);
    }

    @Override
    public final int hashCode() {
        // A 31-multiplier chain in field order; Long.hashCode folds the 64-bit timestamp into an
        // int by XOR of its high and low halves. Example: ids that hash to 1 and 2 with index 3
        // start the chain at (1*31+2)*31+3 = 1026.
        return ((((((sessionId.hashCode() * 31 + firstSessionId.hashCode()) * 31 + sessionIndex) * 31 + Long.hashCode(eventTimestampUs)) * 31 + dataCollectionStatus.hashCode()) * 31 + firebaseInstallationId.hashCode()) * 31) + firebaseAuthenticationToken.hashCode();
    }

    @Override
    public final String toString() {
        return "SessionInfo(sessionId=" + sessionId + ", firstSessionId=" + firstSessionId + ", sessionIndex=" + sessionIndex + ", eventTimestampUs=" + eventTimestampUs + ", dataCollectionStatus=" + dataCollectionStatus + ", firebaseInstallationId=" + firebaseInstallationId + ", firebaseAuthenticationToken=" + firebaseAuthenticationToken + ')';
    }
}
