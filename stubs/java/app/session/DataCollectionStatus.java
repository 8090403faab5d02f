package app.session;

/**
 * Stand-in for Firebase Sessions' DataCollectionStatus (AAR-only): whether Crashlytics and
 * Performance collect, and the session sampling rate.
 */
public final class DataCollectionStatus {
    public final boolean crashlytics;
    public final boolean performance;
    public final double sessionSamplingRate;

    public DataCollectionStatus(boolean crashlytics, boolean performance, double sessionSamplingRate) {
        this.crashlytics = crashlytics;
        this.performance = performance;
        this.sessionSamplingRate = sessionSamplingRate;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof DataCollectionStatus)) {
            return false;
        }
        DataCollectionStatus other = (DataCollectionStatus) o;
        return crashlytics == other.crashlytics && performance == other.performance
                && Double.compare(sessionSamplingRate, other.sessionSamplingRate) == 0;
    }

    @Override
    public int hashCode() {
        return (Boolean.hashCode(crashlytics) * 31 + Boolean.hashCode(performance)) * 31 + Double.hashCode(sessionSamplingRate);
    }
}
