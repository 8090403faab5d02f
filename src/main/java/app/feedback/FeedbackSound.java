package app.feedback;

import android.app.NotificationChannel;

/** Sound settings of a notification channel. */
public final class FeedbackSound {
    public static void setSilent(NotificationChannel channel) {
        channel.setSound(null, null);
    }
}
