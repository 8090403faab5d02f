// Stand-in for AndroidX core's NotificationCompat (smallest version used by the push SDK; the shared
// AndroidX stand-in may hold more): the builder and styles over android.app.Notification.
package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

public class NotificationCompat {
    public static final int GROUP_ALERT_SUMMARY = Notification.GROUP_ALERT_SUMMARY;

    public abstract static class Style {
        abstract Notification.Style toPlatform();
    }

    public static class InboxStyle extends Style {
        private final Notification.InboxStyle style = new Notification.InboxStyle();

        public InboxStyle addLine(CharSequence line) {
            style.addLine(line);
            return this;
        }

        @Override
        Notification.Style toPlatform() {
            return style;
        }
    }

    public static class BigPictureStyle extends Style {
        private final Notification.BigPictureStyle style = new Notification.BigPictureStyle();

        public BigPictureStyle() {
        }

        public BigPictureStyle(Builder builder) {
            builder.setStyle(this);
        }

        public BigPictureStyle bigPicture(Bitmap picture) {
            style.bigPicture(picture);
            return this;
        }

        public BigPictureStyle setBigContentTitle(CharSequence title) {
            style.setBigContentTitle(title);
            return this;
        }

        public BigPictureStyle setSummaryText(CharSequence text) {
            style.setSummaryText(text);
            return this;
        }

        @Override
        Notification.Style toPlatform() {
            return style;
        }
    }

    public static class Builder {
        private final Notification.Builder builder;

        public Builder(Context context, String channelId) {
            builder = new Notification.Builder(context, channelId);
        }

        @Deprecated
        public Builder(Context context) {
            builder = new Notification.Builder(context);
        }

        public Builder setContentTitle(CharSequence title) { builder.setContentTitle(title); return this; }
        public Builder setContentText(CharSequence text) { builder.setContentText(text); return this; }
        public Builder setSubText(CharSequence text) { builder.setSubText(text); return this; }
        public Builder setTicker(CharSequence text) { builder.setTicker(text); return this; }
        public Builder setPriority(int priority) { builder.setPriority(priority); return this; }
        public Builder setGroup(String key) { builder.setGroup(key); return this; }
        public Builder setGroupAlertBehavior(int behavior) { builder.setGroupAlertBehavior(behavior); return this; }
        public Builder setGroupSummary(boolean summary) { builder.setGroupSummary(summary); return this; }
        public Builder setOnlyAlertOnce(boolean once) { builder.setOnlyAlertOnce(once); return this; }
        public Builder setAutoCancel(boolean autoCancel) { builder.setAutoCancel(autoCancel); return this; }
        public Builder setColor(int color) { builder.setColor(color); return this; }
        public Builder setSmallIcon(int icon) { builder.setSmallIcon(icon); return this; }
        public Builder setLargeIcon(Bitmap icon) { builder.setLargeIcon(icon); return this; }
        public Builder setNumber(int number) { builder.setNumber(number); return this; }
        public Builder setContentIntent(PendingIntent intent) { builder.setContentIntent(intent); return this; }
        public Builder setDeleteIntent(PendingIntent intent) { builder.setDeleteIntent(intent); return this; }
        public Builder setLights(int argb, int onMs, int offMs) { builder.setLights(argb, onMs, offMs); return this; }
        public Builder setSound(Uri sound) { builder.setSound(sound); return this; }
        public Builder setDefaults(int defaults) { builder.setDefaults(defaults); return this; }

        public Builder setStyle(Style style) {
            builder.setStyle(style == null ? null : style.toPlatform());
            return this;
        }

        public Notification build() {
            return builder.build();
        }
    }
}
