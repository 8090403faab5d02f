package app.settings;

/** The shared instance InstallerHandler's component factory (kind 0) hands out. */
public final class ApiCallBase {
    public static final ApiCallBase INSTANCE = new ApiCallBase();
}
