package app.notification;

public final class FeatureFlags {
    public static final class Options {
    }

    public boolean badgeEnabled;
    public boolean soundEnabled;
    public boolean vibrateEnabled;

    public boolean previewEnabled;
    public boolean stackEnabled;
    public boolean ledEnabled;
}
