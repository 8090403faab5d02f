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

    // Badge switches that TmsManager.initConfig writes to the SDK settings when their apply flag is set.
    public boolean notiBadge;
    public boolean launcherBadge;
    public boolean launcherBadgeAutoUpdate;
    public boolean applyNotiBadge;
    public boolean applyLauncherBadge;
    public boolean applyLauncherBadgeAutoUpdate;
}
