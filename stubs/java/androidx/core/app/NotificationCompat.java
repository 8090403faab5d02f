// Stand-in for AndroidX core's NotificationCompat (AAR-only): the builder (its settings kept in the
// public fields AndroidX uses, mNotification holding the icon, sound, lights, flags ...) and the
// styles, built into an android.app.Notification.
package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.RemoteViews;

import androidx.core.graphics.drawable.IconCompat;

public class NotificationCompat {
    public static final int GROUP_ALERT_SUMMARY = Notification.GROUP_ALERT_SUMMARY;

    public abstract static class Style {
        public Builder mBuilder;

        public void setBuilder(Builder builder) {
            if (mBuilder != builder) {
                mBuilder = builder;
                if (builder != null) {
                    builder.setStyle(this);
                }
            }
        }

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
        public IconCompat mPictureIcon;
        public IconCompat mBigLargeIcon;
        public boolean mBigLargeIconSet;
        public CharSequence mBigContentTitle;
        public CharSequence mSummaryText;
        public boolean mSummaryTextSet;

        public BigPictureStyle() {
        }

        public BigPictureStyle(Builder builder) {
            setBuilder(builder);
        }

        public BigPictureStyle bigPicture(Bitmap picture) {
            mPictureIcon = picture == null ? null : IconCompat.createWithBitmap(picture);
            return this;
        }

        public BigPictureStyle setBigContentTitle(CharSequence title) {
            mBigContentTitle = Builder.limitCharSequenceLength(title);
            return this;
        }

        public BigPictureStyle setSummaryText(CharSequence text) {
            mSummaryText = Builder.limitCharSequenceLength(text);
            mSummaryTextSet = true;
            return this;
        }

        @Override
        Notification.Style toPlatform() {
            Notification.BigPictureStyle style = new Notification.BigPictureStyle()
                    .setBigContentTitle(mBigContentTitle)
                    .bigPicture(mPictureIcon == null ? null : mPictureIcon.getBitmap());
            if (mSummaryTextSet) {
                style.setSummaryText(mSummaryText);
            }
            if (mBigLargeIconSet) {
                style.bigLargeIcon(mBigLargeIcon == null ? null : mBigLargeIcon.getBitmap());
            }
            return style;
        }
    }

    public static class BigTextStyle extends Style {
        public CharSequence mBigContentTitle;
        public CharSequence mBigText;

        public BigTextStyle bigText(CharSequence text) {
            mBigText = Builder.limitCharSequenceLength(text);
            return this;
        }

        public BigTextStyle setBigContentTitle(CharSequence title) {
            mBigContentTitle = Builder.limitCharSequenceLength(title);
            return this;
        }

        @Override
        Notification.Style toPlatform() {
            return new Notification.BigTextStyle().setBigContentTitle(mBigContentTitle).bigText(mBigText);
        }
    }

    public static class Builder {
        private static final int MAX_CHARSEQUENCE_LENGTH = 5 * 1024;

        public final Context mContext;
        public final String mChannelId;
        public CharSequence mContentTitle;
        public CharSequence mContentText;
        public CharSequence mSubText;
        public CharSequence mTicker;
        public int mPriority;
        public String mGroupKey;
        public int mGroupAlertBehavior;
        public boolean mGroupSummary;
        public int mColor;
        public Bitmap mLargeIcon;
        public int mNumber;
        public int mBadgeIcon;
        public PendingIntent mContentIntent;
        public Style mStyle;
        public RemoteViews mContentView;
        public RemoteViews mBigContentView;
        public RemoteViews mHeadsUpContentView;
        public final Notification mNotification = new Notification();

        public Builder(Context context, String channelId) {
            mContext = context;
            mChannelId = channelId;
            mNotification.when = System.currentTimeMillis();
            mNotification.audioStreamType = Notification.STREAM_DEFAULT;
        }

        @Deprecated
        public Builder(Context context) {
            this(context, null);
        }

        public static CharSequence limitCharSequenceLength(CharSequence cs) {
            if (cs != null && cs.length() > MAX_CHARSEQUENCE_LENGTH) {
                return cs.subSequence(0, MAX_CHARSEQUENCE_LENGTH);
            }
            return cs;
        }

        public Builder setContentTitle(CharSequence title) { mContentTitle = limitCharSequenceLength(title); return this; }
        public Builder setContentText(CharSequence text) { mContentText = limitCharSequenceLength(text); return this; }
        public Builder setSubText(CharSequence text) { mSubText = limitCharSequenceLength(text); return this; }
        public Builder setTicker(CharSequence text) { mTicker = limitCharSequenceLength(text); return this; }
        public Builder setPriority(int priority) { mPriority = priority; return this; }
        public Builder setGroup(String key) { mGroupKey = key; return this; }
        public Builder setGroupAlertBehavior(int behavior) { mGroupAlertBehavior = behavior; return this; }
        public Builder setGroupSummary(boolean summary) { mGroupSummary = summary; return this; }
        public Builder setOnlyAlertOnce(boolean once) { return setFlag(Notification.FLAG_ONLY_ALERT_ONCE, once); }
        public Builder setAutoCancel(boolean autoCancel) { return setFlag(Notification.FLAG_AUTO_CANCEL, autoCancel); }
        public Builder setColor(int color) { mColor = color; return this; }
        public Builder setSmallIcon(int icon) { mNotification.icon = icon; return this; }
        public Builder setLargeIcon(Bitmap icon) { mLargeIcon = icon; return this; }
        public Builder setNumber(int number) { mNumber = number; return this; }
        public Builder setContentIntent(PendingIntent intent) { mContentIntent = intent; return this; }
        public Builder setDeleteIntent(PendingIntent intent) { mNotification.deleteIntent = intent; return this; }
        public Builder setDefaults(int defaults) { mNotification.defaults = defaults; return this; }

        public Builder setLights(int argb, int onMs, int offMs) {
            mNotification.ledARGB = argb;
            mNotification.ledOnMS = onMs;
            mNotification.ledOffMS = offMs;
            boolean show = mNotification.ledOnMS != 0 && mNotification.ledOffMS != 0;
            mNotification.flags = (mNotification.flags & ~Notification.FLAG_SHOW_LIGHTS) | (show ? Notification.FLAG_SHOW_LIGHTS : 0);
            return this;
        }

        public Builder setSound(Uri sound) {
            mNotification.sound = sound;
            mNotification.audioStreamType = Notification.STREAM_DEFAULT;
            return this;
        }

        public Builder setFlag(int mask, boolean value) {
            if (value) {
                mNotification.flags |= mask;
            } else {
                mNotification.flags &= ~mask;
            }
            return this;
        }

        public Builder setStyle(Style style) {
            if (mStyle != style) {
                mStyle = style;
                if (style != null) {
                    style.setBuilder(this);
                }
            }
            return this;
        }

        @SuppressWarnings("deprecation")
        public Notification build() {
            Notification.Builder b = mChannelId != null
                    ? new Notification.Builder(mContext, mChannelId)
                    : new Notification.Builder(mContext);
            Notification n0 = mNotification;
            b.setWhen(n0.when)
                    .setSmallIcon(n0.icon)
                    .setContentTitle(mContentTitle)
                    .setContentText(mContentText)
                    .setSubText(mSubText)
                    .setTicker(mTicker)
                    .setPriority(mPriority)
                    .setColor(mColor)
                    .setNumber(mNumber)
                    .setContentIntent(mContentIntent)
                    .setDeleteIntent(n0.deleteIntent)
                    .setDefaults(n0.defaults)
                    .setVibrate(n0.vibrate)
                    .setLights(n0.ledARGB, n0.ledOnMS, n0.ledOffMS)
                    .setGroup(mGroupKey)
                    .setGroupSummary(mGroupSummary)
                    .setGroupAlertBehavior(mGroupAlertBehavior)
                    .setBadgeIconType(mBadgeIcon);
            if (n0.sound != null) {
                b.setSound(n0.sound, n0.audioAttributes);
            }
            if (mLargeIcon != null) {
                b.setLargeIcon(mLargeIcon);
            }
            if (mContentView != null) {
                b.setCustomContentView(mContentView);
            }
            if (mBigContentView != null) {
                b.setCustomBigContentView(mBigContentView);
            }
            if (mHeadsUpContentView != null) {
                b.setCustomHeadsUpContentView(mHeadsUpContentView);
            }
            if (mStyle != null) {
                b.setStyle(mStyle.toPlatform());
            }
            Notification n = b.build();
            n.flags |= n0.flags;
            return n;
        }
    }
}
