package lib.hpp.base.session;

import android.webkit.CookieManager;
import android.webkit.WebStorage;

import com.samsung.hwmobile.common.UserSession;

import lib.hpp.base.util.AppLog;

/**
 * Ends the old server session on the device: its cookie, the WebView cookies and web storage.
 */
public final class SessionCleaner {
    private static final SessionCleaner INSTANCE = new SessionCleaner();

    public static SessionCleaner getInstance() {
        return INSTANCE;
    }

    public void clear() {
        UserSession.getInstance().cookie = null;
        try {
            CookieManager.getInstance().removeAllCookies(null);
            WebStorage.getInstance().deleteAllData();
        } catch (Exception e) {
            AppLog.error(e);
        }
    }
}
