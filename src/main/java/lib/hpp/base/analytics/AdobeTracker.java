package lib.hpp.base.analytics;

import lib.hpp.base.util.AppLog;

/**
 * Click tracking of the older base library (Adobe analytics, a plain stand-in here): the code is only logged.
 */
public final class AdobeTracker {
    private AdobeTracker() {
    }

    public static void sendClickCode(String code) {
        AppLog.debug("AdobeTracker", "click " + code);
    }
}
