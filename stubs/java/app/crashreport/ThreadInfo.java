// Stand-in for a Firebase internal (crashlytics thread; AAR-only), named as the app's R8-merged handlers call it.
package app.crashreport;

public final class ThreadInfo {
    public final java.util.List frames;
    public final int importance;
    public final int setFlags;
    public final String name;

    ThreadInfo(Builder b) {
        this.frames = b.frames;
        this.importance = b.importance;
        this.setFlags = b.setFlags;
        this.name = b.name;
    }

    public static final class Builder {
        public java.util.List frames;
        public int importance;
        public int setFlags;
        public String name;

        public ThreadInfo build() {
            return new ThreadInfo(this);
        }
    }
}
