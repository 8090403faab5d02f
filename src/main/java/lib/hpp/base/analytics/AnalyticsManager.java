package lib.hpp.base.analytics;

import android.app.Application;

/**
 * Holds the Application for the old version's analytics.
 */
public final class AnalyticsManager {
    private static final AnalyticsManager INSTANCE = new AnalyticsManager();

    public Application application;

    public static AnalyticsManager getInstance() {
        return INSTANCE;
    }
}
