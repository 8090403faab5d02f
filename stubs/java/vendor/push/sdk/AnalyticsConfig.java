// Stand-in for the PMS push SDK's analytics set-up and its push-history queries: plain, nothing is collected here;
// the history is the received-push database (vendor.push.sdk.db.PushDatabase).
package vendor.push.sdk;

import android.content.Context;
import android.database.Cursor;

import prefs.KeyboardHelper;
import vendor.push.sdk.db.PushDatabase;

public final class AnalyticsConfig {
    private final Context context;

    private AnalyticsConfig(Context context) {
        this.context = context;
    }

    public static void init(Context context) {
    }

    public static AnalyticsConfig getInstance(Context context) {
        return new AnalyticsConfig(context);
    }

    /** One page (from 1) of the received pushes, newest first. */
    public Cursor queryHistory(int page, int count) {
        return PushDatabase.getInstance(context).getReadableDatabase().rawQuery(
                "SELECT * FROM PUSH_HISTORY ORDER BY _id DESC LIMIT ? OFFSET ?",
                new String[]{String.valueOf(count), String.valueOf((page - 1) * count)});
    }

    /** The received pushes of a user; the history kept here is of this device's one user. */
    public Cursor queryHistoryByUser(String userId, int page, int count) {
        return queryHistory(page, count);
    }

    /** The device's push agreement ("Y"/"N") as PushAgreeClient stored it; null when never given. */
    public String getPushYn() {
        return KeyboardHelper.getString(context, "push_yn");
    }
}
