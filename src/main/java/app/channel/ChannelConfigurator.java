package app.channel;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;

/** Creates and configures the push notification channels (API 26 and higher). */
public final class ChannelConfigurator {
    /** The id of the channel for notifications that make no sound. */
    public static final String MUTED_CHANNEL_ID = "tms_muted_channel";

    public static NotificationChannel findMutedChannel(NotificationManager manager) {
        return manager.getNotificationChannel(MUTED_CHANNEL_ID);
    }

    public static NotificationChannel createMutedChannel(String name) {
        return new NotificationChannel(MUTED_CHANNEL_ID, name, NotificationManager.IMPORTANCE_LOW);
    }

    public static void configureMutedChannel(NotificationChannel channel) {
        channel.enableVibration(false);
        channel.setVibrationPattern(new long[0]);
    }

    public static void configureChannel(NotificationChannel channel) {
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
    }
}
