package lib.hpp.base.config;

/**
 * Server addresses and request codes of the older base library (imported before as b.i.b.a, lib.core.base.config,
 * lib.app.base.constant ...). The old server's address is not in the tree: the system property
 * {@code hwmobile.old.server} (e.g. http://127.0.0.1:8080) names it; without it the base URL stays blank.
 */
public final class AppConstants {
    public static final String SERVER_PROPERTY = "hwmobile.old.server";

    private AppConstants() {
    }

    public static String getBaseUrl() {
        return System.getProperty(SERVER_PROPERTY, "");
    }

    public static String getMainUrl() {
        return getBaseUrl() + "/";
    }

    /** Requests to the old server; callers compare {@code ordinal()} with the request code handed back. */
    public enum RequestCode {
        REQ_NFILTERKEY("nfilterKey"),
        REQ_APPPUSH_INFO("appPushInfo"),
        REQ_APPPUSH_UPD("appPushUpdate"),
        REQ_LOCK_DEL("lockDelete"),
        REQ_LOCK_CHK("lockCheck"),
        REQ_LOCK_REG_CHK("lockRegisterCheck"),
        REQ_LOCK_REG("lockRegister"),
        REQ_GET_CLIENT_NM("clientName"),
        REQ_LOGIN_ID("login"),
        REQ_LOGIN_SIMPLE("loginSimple"),
        REQ_LOGIN_CERT("loginCert"),
        REQ_FIDO_LOGIN("loginFido"),
        REQ_APP_CARD_GET_SEVEN_CODE("appCardCode"),
        REQ_APP_CARD_CERT("loginAppCard"),
        REQ_INITAPPINFO("initAppInfo"),
        REQ_LOGIN_ERROR_3002("loginError");

        private final String path;

        RequestCode(String path) {
            this.path = path;
        }

        public String getUrl() {
            return getBaseUrl() + "/api/" + path;
        }
    }
}
