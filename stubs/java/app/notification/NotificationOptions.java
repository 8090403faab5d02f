// Stand-in for the TMS push SDK's notification options (app.notification.NotificationOptions and its
// Builder): the values an app hands the SDK; each is written to the settings store when its apply
// flag is set.
package app.notification;

public final class NotificationOptions {
    public boolean bigTextMode;
    public boolean groupNotifications;
    public boolean stackable;
    public boolean vibrate;
    public boolean ring;
    public boolean screenWakeup;
    public boolean alert;
    public int largeIconRes;
    public int notiBackground;
    public boolean applyBigTextMode;
    public boolean applyGroup;
    public boolean applyStackable;
    public boolean applyVibrate;
    public boolean applyRing;
    public boolean applyScreenWakeup;
    public boolean applyAlert;
    public boolean applyLargeIcon;
    public boolean applyNotiBackground;
    public String pushReceiverAction;
    public Class<?> pushReceiverClass;
    public String interceptorAction;
    public Class<?> interceptorClass;
    public String clickActivityAction;
    public Class<?> clickActivityClass;
    public boolean noBackStack;

    public static final class Builder {
        public boolean bigTextMode;
        public boolean vibrate;
        public boolean ring;
        public int largeIconRes;
        public int notiBackground;
        public boolean applyNotiBackground;
        public boolean applyBigTextMode;
        public boolean applyRing;
        public boolean applyVibrate;
        public boolean applyGroup;
        public boolean applyStackable;
        public boolean applyScreenWakeup;
        public boolean applyLargeIcon;
        public boolean applyAlert;
        public String clickActivityAction;
        public Class<?> clickActivityClass;
        public boolean noBackStack;
        public String pushReceiverAction;
        public Class<?> pushReceiverClass;
        public String interceptorAction;
        public Class<?> interceptorClass;
    }
}
