// Stand-in for a Firebase internal (crashlytics report file; AAR-only), named as the app's R8-merged handlers call it.
package app.crashreport;

public final class ReportFile {
    public final String filename;
    public final byte[] contents;

    ReportFile(Builder b) {
        this.filename = b.filename;
        this.contents = b.contents;
    }

    public static final class Builder {
        public String filename;
        public byte[] contents;

        public ReportFile build() {
            return new ReportFile(this);
        }
    }
}
