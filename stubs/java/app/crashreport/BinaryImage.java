// Stand-in for a Firebase internal (crashlytics binary image; AAR-only), named as the app's R8-merged handlers call it.
package app.crashreport;

public final class BinaryImage {
    public final String name;
    public final long size;
    public final int setFlags;
    public final String uuid;
    public final long baseAddress;

    BinaryImage(Builder b) {
        this.name = b.name;
        this.size = b.size;
        this.setFlags = b.setFlags;
        this.uuid = b.uuid;
        this.baseAddress = b.baseAddress;
    }

    public static final class Builder {
        public String name;
        public long size;
        public int setFlags;
        public String uuid;
        public long baseAddress;

        public BinaryImage build() {
            return new BinaryImage(this);
        }
    }
}
