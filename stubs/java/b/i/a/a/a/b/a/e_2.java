// Stand-in for the Samsung Pass SDK (vendor AAR, no registry serves it; class names as the
// shrunk library left them). There is no Samsung Pass service here: the device reports Pass as
// ready, and licence activation is refused, as the licence stays in force.
package b.i.a.a.a.b.a;

/** A Pass request: app id and version, service user, authenticator, event and extra data. */
public class e_2 {
    public final String appId;
    public final String appVersion;
    public final String svcUserId;
    public final String authenticator;
    public final String svcEventId;
    public final String extra;

    private e_2(Builder b) {
        appId = b.appId;
        appVersion = b.appVersion;
        svcUserId = b.svcUserId;
        authenticator = b.authenticator;
        svcEventId = b.svcEventId;
        extra = b.extra;
    }

    public static Builder newBuilder(String appId, String appVersion) {
        return new Builder(appId, appVersion);
    }

    public static final class Builder {
        private final String appId;
        private final String appVersion;
        private String svcUserId;
        private String authenticator;
        private String svcEventId;
        private String extra;

        Builder(String appId, String appVersion) {
            this.appId = appId;
            this.appVersion = appVersion;
        }

        public Builder setSvcUserId(String v) { svcUserId = v; return this; }
        public Builder setAuthenticator(String v) { authenticator = v; return this; }
        public Builder setSvcEventId(String v) { svcEventId = v; return this; }
        public Builder a(String v) { extra = v; return this; }
        public e_2 build() { return new e_2(this); }
    }
}
