/*
 * Holds seven public, mutable long counters with no methods, so callers read and update the fields
 * directly.
 */
package app.measurement.ipc;

public final class Counters {
    public long totalEvents;
    public long retryCount;
    public long lastSeen;
    public long receivedBytes;
    public long sentBytes;
    public long flushCount;
    public long droppedEvents;
}
