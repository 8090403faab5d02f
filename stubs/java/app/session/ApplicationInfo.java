package app.session;

/**
 * Stand-in for Firebase Sessions' ApplicationInfo (AAR-only): the app id and device model a
 * session event is sent with.
 */
public final class ApplicationInfo {
    public final String appId;
    public final String deviceModel;

    public ApplicationInfo(String appId, String deviceModel) {
        this.appId = appId;
        this.deviceModel = deviceModel;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ApplicationInfo && appId.equals(((ApplicationInfo) o).appId)
                && deviceModel.equals(((ApplicationInfo) o).deviceModel);
    }

    @Override
    public int hashCode() {
        return appId.hashCode() * 31 + deviceModel.hashCode();
    }
}
