package app.channel;

import android.app.Notification;
import android.app.NotificationChannel;

/** Defaults applied to a push notification channel before it is registered. */
public final class ChannelHelper {
    public static void prepareChannels() {
    }

    public static void applyChannelDefaults(NotificationChannel channel) {
        channel.enableLights(true);
    }

    public static void applyChannelLockscreen(NotificationChannel channel) {
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
    }

    public static void applyMutedChannelDefaults(NotificationChannel channel) {
        channel.enableLights(false);
    }
}
