/*
 * Bundles a timestamp, a duration, an enabled flag and a b4_2 config into one immutable holder
 * whose final fields are set once in the constructor and then read directly.
 */
package app.measurement.ipc;

public final class ConfigSnapshot {
    public final long timestamp;
    public final long duration;
    public final boolean enabled;
    public final com.google.android.gms.internal.measurement.b4_2 config;

    public ConfigSnapshot(long timestamp, long duration, boolean enabled,
                          com.google.android.gms.internal.measurement.b4_2 config) {
        this.timestamp = timestamp;
        this.duration = duration;
        this.enabled = enabled;
        this.config = config;
    }
}
