package app.feedback;

import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.content.Context;

import app.launcher.security.StringDecoder;

/**
 * The launcher SDK's notification channels, all in one group.
 */
public final class NotificationChannels {
    private NotificationChannels() {
    }

    private static NotificationManager manager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static void createChannelGroup(Context context) {
        String group = StringDecoder.decode("");
        manager(context).createNotificationChannelGroup(new NotificationChannelGroup(group, group));
    }

    public static void createChannel(Context context, String channelId) {
        NotificationChannel channel = new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_HIGH);
        channel.setGroup(StringDecoder.decode(""));
        manager(context).createNotificationChannel(channel);
    }

    public static boolean isChannelEnabled(Context context, String channelId) {
        NotificationManager manager = manager(context);
        if (!manager.areNotificationsEnabled()) {
            return false;
        }
        NotificationChannel channel = manager.getNotificationChannel(channelId);
        return channel != null && channel.getImportance() != NotificationManager.IMPORTANCE_NONE;
    }
}
