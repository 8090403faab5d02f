/*
 * Success listener that takes the "notification_data" Intent out of a task's Bundle result.
 */
package app.messenger;

import android.content.Intent;
import android.os.Bundle;

public final class NotificationIntentExtractor implements n6.OnSuccessListener {
    public static final NotificationIntentExtractor INSTANCE = new NotificationIntentExtractor();

    @Override
    public final Object onSuccess(n6.Task task) {
        Intent intent = (Intent) ((Bundle) task.getResult()).getParcelable("notification_data");
        // A missing or null entry gives a null result rather than a NotificationIntent that wraps
        // null.
        return intent != null ? new NotificationIntent(intent) : null;
    }
}
