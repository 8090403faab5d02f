/*
 * Thin static wrappers over Android calls for notification builders and channels, vibration,
 * broadcast receiver registration, foreground services, bitmap decode options and WebView
 * settings. Every receiver registration here, whether on a plain Context or on a specific activity
 * or view, passes the same not-exported flag. No method keeps state, so they can be called in any
 * order.
 */
package app.zendatix;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.os.VibrationEffect;
import android.webkit.WebSettings;

import app.dvkyun.flexhybridand.FlexWebView;

import app.launcher.security.LockReceiver;
import app.launcher.security.PopUpActionReceiver;
import app.launcher.security.ServiceReceiver;

import com.pririra.service.callquest.infopush.IPELockServiceActivity;
import com.pririra.service.callquest.infopush.IPEServicePopUp;
import com.pririra.service.callquest.visualLink.VLWebView;

public final class NotificationHelper {
    public static Notification.Builder newNotificationBuilder(Context context, String channelId) {
        // Uses the constructor that takes a channel id; the id should name a channel already
        // created on the notification manager.
        return new Notification.Builder(context, channelId);
    }
    public static NotificationChannel getFallbackChannel(NotificationManager notificationManager) {
        // Returns null when no channel with this id has been created.
        return notificationManager.getNotificationChannel("fcm_fallback_notification_channel");
    }

    public static NotificationChannel newNotificationChannel(String channelId, String channelName) {
        // Importance 4 is the high level, which allows sound and heads-up display for this
        // channel.
        return new NotificationChannel(channelId, channelName, 4);
    }

    public static NotificationChannel newNotificationChannelWithImportance(String channelId, String channelName, int importance) {
        return new NotificationChannel(channelId, channelName, importance);
    }

    public static VibrationEffect createVibration() {
        // One 300 ms pulse; amplitude -1 selects the device's default strength.
        return VibrationEffect.createOneShot(300L, -1);
    }

    public static void setChannelHighImportance(NotificationChannel notificationChannel) {
        // Changes only this channel object; it takes effect once the channel is passed to the
        // notification manager.
        notificationChannel.setImportance(4);
    }

    public static void registerContextReceiver(Context context, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
        // Flag 4 registers the receiver as not exported, so other apps' broadcasts do not reach
        // it.
        context.registerReceiver(broadcastReceiver, intentFilter, 4);
    }

    public static void startForegroundService(Context context, Intent intent) {
        // The started service must call startForeground soon after starting, or the system stops
        // it.
        context.startForegroundService(intent);
    }

    public static void registerServiceReceiver(Context context, ServiceReceiver serviceReceiver, IntentFilter intentFilter) {
        // Same not-exported registration, typed for ServiceReceiver.
        context.registerReceiver(serviceReceiver, intentFilter, 4);
    }

    public static void clearColorSpace(BitmapFactory.Options options) {
        // outColorSpace is an output field; clearing it drops any value left by an earlier decode
        // that used the same options object.
        options.outColorSpace = null;
    }

    public static void enableSafeBrowsing(WebSettings webSettings) {
        // Safe Browsing checks loaded pages against Google's list of known harmful sites and shows
        // a warning page.
        webSettings.setSafeBrowsingEnabled(true);
    }

    public static void setRendererPriorityPolicy(FlexWebView flexWebView) {
        // Priority 2 is the important renderer level; true waives it while the view is not
        // visible, letting the system lower the renderer's priority then.
        flexWebView.setRendererPriorityPolicy(2, true);
    }

    public static void registerLockReceiver(IPELockServiceActivity iPELockServiceActivity, LockReceiver lockReceiver, IntentFilter intentFilter) {
        // Registering on the activity ties the receiver to it, so it must be unregistered there
        // before the activity is destroyed.
        iPELockServiceActivity.registerReceiver(lockReceiver, intentFilter, 4);
    }

    public static void registerPopUpReceiver(IPEServicePopUp iPEServicePopUp, PopUpActionReceiver popUpActionReceiver, IntentFilter intentFilter) {
        // Same not-exported registration, bound to the pop-up host.
        iPEServicePopUp.registerReceiver(popUpActionReceiver, intentFilter, 4);
    }

    public static void registerWebViewReceiver(VLWebView vLWebView, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
        // Same not-exported registration, bound to the VLWebView host.
        vLWebView.registerReceiver(broadcastReceiver, intentFilter, 4);
    }
}
