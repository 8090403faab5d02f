// Stand-in for a Firebase internal (crashlytics build-id mapping; AAR-only), named as the app's R8-merged handlers call it.
package app.crashreport;

public final class BuildIdMapping {
    public final String libraryName;
    public final String arch;
    public final String buildId;

    BuildIdMapping(Builder b) {
        this.libraryName = b.libraryName;
        this.arch = b.arch;
        this.buildId = b.buildId;
    }

    public static final class Builder {
        public String libraryName;
        public String arch;
        public String buildId;

        public BuildIdMapping build() {
            return new BuildIdMapping(this);
        }
    }
}
