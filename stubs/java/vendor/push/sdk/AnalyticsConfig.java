// Stand-in for the PMS push SDK's analytics set-up: plain, nothing is collected here.
package vendor.push.sdk;

import android.content.Context;

public final class AnalyticsConfig {
    public static void init(Context context) {
    }
}
