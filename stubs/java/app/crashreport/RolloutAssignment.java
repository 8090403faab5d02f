// Stand-in for a Firebase internal (crashlytics rollout assignment; AAR-only), named as the app's R8-merged handlers call it.
package app.crashreport;

public final class RolloutAssignment {
    public final String parameterKey;
    public final long templateVersion;
    public final int setFlags;
    public final RolloutVariant rolloutVariant;
    public final String parameterValue;

    RolloutAssignment(Builder b) {
        this.parameterKey = b.parameterKey;
        this.templateVersion = b.templateVersion;
        this.setFlags = b.setFlags;
        this.rolloutVariant = b.rolloutVariant;
        this.parameterValue = b.parameterValue;
    }

    public static final class Builder {
        public String parameterKey;
        public long templateVersion;
        public int setFlags;
        public RolloutVariant rolloutVariant;
        public String parameterValue;

        public RolloutAssignment build() {
            return new RolloutAssignment(this);
        }
    }
}
