// Stand-in for a Firebase internal (crashlytics rollout variant; AAR-only), named as the app's R8-merged handlers call it.
package app.crashreport;

public final class RolloutVariant {
    public final String rolloutId;
    public final String variantId;

    RolloutVariant(Builder b) {
        this.rolloutId = b.rolloutId;
        this.variantId = b.variantId;
    }

    public static final class Builder {
        public String rolloutId;
        public String variantId;

        public RolloutVariant build() {
            return new RolloutVariant(this);
        }
    }
}
