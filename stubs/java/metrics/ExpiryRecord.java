// Stand-in for the Firebase transport's dropped-event reason (AAR-only).
package metrics;

public final class ExpiryRecord {
    public enum ExpireReason {
        REASON_UNKNOWN, MESSAGE_TOO_OLD, CACHE_FULL, PAYLOAD_TOO_BIG, MAX_RETRIES_REACHED, INVALID_PAYLOD, SERVER_ERROR
    }
}
