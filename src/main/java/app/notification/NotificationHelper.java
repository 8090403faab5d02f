/*
 * Builds the push notifications for one incoming message bundle in several looks: the platform
 * BigPicture and BigText styles, and custom RemoteViews layouts for image, text, full-image and
 * thumbnail messages. Every build* method starts from createBaseBuilder, which sets up the
 * channel, sound, vibration, lights, group key, click intent and delete intent. The build methods
 * then fill layouts through the create*View helpers and bindRemoteViews. Most settings are read
 * from KeyboardHelper.getString and, when that is empty, from KeyboardHelper.getStoredString,
 * which is then written back with putString so later calls find it in the first store. The regular
 * channel id is kept under "noti_channel_id" and ensureNotificationChannel can renumber it, so
 * callers read it again after that call.
 */
package app.notification;

import androidx.core.app.NotificationCompat;

import app.channel.ChannelConfigurator;
import app.channel.ChannelHelper;
import config.Crypto;
import app.feedback.FeedbackSound;
import prefs.KeyboardHelper;
import app.message.PushBundle;
import app.notification.config.PaddingType;
import app.notification.config.RatioType;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.system.Os;
import android.text.Html;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.TextView;

import androidx.core.graphics.drawable.IconCompat;

import com.samsung.hwmobile.R;
import com.tms.sdk.push.PushReceiver;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public final class NotificationHelper {
    /**
     * Filled lazily by getInstance; the static methods of this class neither read nor need it.
     */
    public static NotificationHelper instance;

    /**
     * Picks the collapsed layout: the plain one by default, a night variant only when the device
     * runs exactly API 28 in night mode, and the v31 layout whenever PushUtils.getTargetSdkVersion
     * reports 31 or more, whatever API the device runs. The expanded-view builders also require
     * the device itself to run API 31 or more, so a device below 31 with a reported target of 31
     * gets a v31 collapsed view beside non-v31 expanded views.
     */
    public static RemoteViews createCollapsedView(Context context) {
        final String packageName = context.getPackageName();
        final RemoteViews view = new RemoteViews(packageName, R.layout.notification_collapsed);
        final RemoteViews finalView;
        if (Build.VERSION.SDK_INT == 28 && isNightMode(context)) {
            finalView = new RemoteViews(packageName, R.layout.notification_collapsed_night);
        } else {
            finalView = view;
        }
        if (PushUtils.getTargetSdkVersion(context) >= 31) {
            return new RemoteViews(packageName, R.layout.notification_collapsed_v31);
        }
        return finalView;
    }

    public static RemoteViews createBigTextExpandedView(Context context) {
        final String packageName = context.getPackageName();
        final RemoteViews view = new RemoteViews(packageName, R.layout.notification_bigtext_expanded);

        // The night variant applies only on exactly API 28 with the night bit set in uiMode; every
        // other API keeps the default layout even in night mode.
        final RemoteViews result = ((Build.VERSION.SDK_INT == 28) && isNightMode(context))
            ? new RemoteViews(packageName, R.layout.notification_bigtext_expanded_night)
            : view;

        // The v31 layout overrides the night choice and needs both the device API and the reported
        // target at 31 or more.
        if (((Build.VERSION.SDK_INT >= 31) && PushUtils.getTargetSdkVersion(context) >= 31)) {
            return new RemoteViews(packageName, R.layout.notification_bigtext_expanded_v31);
        }
        return result;
    }

    /**
     * Converts dp to pixels, rounding to the nearest pixel: at density 2.75, 16 dp gives 44.0 +
     * 0.5 = 44.5, cast to 44, and 23 dp gives 63.25 + 0.5, cast to 63.
     */
    public static int dpToPx(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Returns the accent color, or 0 meaning "leave the platform default". The source is the
     * KeyboardHelper value "TMS_NOTI_BACK" as a decimal int, or else the manifest meta-data string
     * of the same key. When isColorized is false, a color is kept only if it contrasts enough with
     * the background: with both white and black on API 28 and up, with white only below 28.
     * Otherwise a warning is logged and 0 is returned.
     */
    public static int resolveNotificationColor(Context context, boolean isColorized) {
        String color = "";
        int result = 0;
        try {
            String tmpColor = KeyboardHelper.getString(context, "TMS_NOTI_BACK");
            if (!TextUtils.isEmpty(tmpColor)) {
                // The stored value is a signed decimal ARGB int, and the mask drops its alpha
                // before it is formatted as six hex digits: "-16776961" is 0xFF0000FF, masked to
                // 0x0000FF, giving "#0000FF". A non-numeric value throws NumberFormatException,
                // which leaves the method because only NameNotFoundException is caught here.
                color = String.format("#%06X", Integer.parseInt(tmpColor) & 0x00FFFFFF);
            } else {
                ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                // metaData is null when the manifest declares none, which yields null here. A
                // present value is cast to String, so it must be a color string that
                // Color.parseColor accepts, such as "#RRGGBB".
                tmpColor = (ai.metaData != null) ? (String) ai.metaData.get("TMS_NOTI_BACK") : null;
                if (!TextUtils.isEmpty(tmpColor))
                    color = tmpColor;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // An empty color maps to 0, the "no color" value checked throughout this class.
        // Color.parseColor throws IllegalArgumentException on a malformed string.
        int intColor = TextUtils.isEmpty(color) ? 0 : Color.parseColor(color);

        // Colorized notifications take their background from a palette, so the raw color is
        // returned without a contrast check.
        if (isColorized) {
            return intColor;
        } else {
            if (intColor == 0)
                return intColor;
            double whiteBackground = ChannelRegistrar.ColorHelper.contrast(intColor, Color.WHITE);
            double blackBackground = ChannelRegistrar.ColorHelper.contrast(intColor, Color.BLACK);

            // Each contrast ratio from ChannelRegistrar.ColorHelper.contrast must exceed 1.6 for
            // that background to count.
            boolean whiteContrast = whiteBackground > 1.6f;
            boolean blackContrast = blackBackground > 1.6f;

            if (Build.VERSION.SDK_INT >= 28) {
                if (whiteContrast && blackContrast) {
                    return intColor;
                }
            } else {
                if (whiteContrast) {
                    return intColor;
                }
            }
            Logger.warn("Default color is set forced because color must have contrast with background color");
            // result is never reassigned, so a color that fails the contrast test always yields 0.
            return result;
        }
    }

    /**
     * Builds an image notification. If a launcher from isMiuiLauncher's list is installed, or the
     * "notification_use_custom_layout" setting is not exactly "Y", it uses the platform
     * BigPictureStyle; otherwise it builds custom collapsed and expanded RemoteViews around
     * bigPicture. createBaseBuilder always gets ignore as false here, so the regular channel is
     * used.
     */
    public static NotificationCompat.Builder buildCustomImageNotification(Context context, Bundle data, Bitmap bigPicture, boolean previewModeEnabled) {
        NotificationCompat.Builder builder;

        final String useCustomLayout = KeyboardHelper.getString(context, "notification_use_custom_layout");
        // Only the exact string "Y" selects the custom layout; null, empty and any other value
        // select BigPicture.
        final boolean use_custom_layout = TextUtils.isEmpty(useCustomLayout) ? false : (useCustomLayout.equals("Y") ? true : false);

        if (isMiuiLauncher(context) || !use_custom_layout) {
            Logger.info("style : BigPicture");

            final PushBundle push = new PushBundle(data);
            builder = createBaseBuilder(context, data, false);

            Bitmap largeIcon = resolveLargeIcon(context, bigPicture, previewModeEnabled);

            if (largeIcon != null) {
                builder.setLargeIcon(largeIcon);
            }

            builder.setContentTitle(toStyledText(push.notiTitle));
            // Collapsed text is notiMsg when TextFormats.isAffirmative accepts the
            // PushUtils.getTmsNotiContent value, and that content string itself otherwise.
            builder.setContentText(toStyledText(TextFormats.isAffirmative(PushUtils.getTmsNotiContent(context)) ? push.notiMsg : PushUtils.getTmsNotiContent(context)));

            NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
            bigPictureStyle.setBuilder(builder);
            // The style fields are assigned directly rather than through setters. setBuilder links
            // the style to this builder before setStyle attaches it. A null bigPicture leaves the
            // style without a picture icon.
            bigPictureStyle.mPictureIcon = (bigPicture == null) ? null : IconCompat.createWithBitmap(bigPicture);
            bigPictureStyle.mBigContentTitle = NotificationCompat.Builder.limitCharSequenceLength(toStyledText(push.notiTitle));
            bigPictureStyle.mSummaryText = NotificationCompat.Builder.limitCharSequenceLength(toStyledText(push.notiMsg));
            bigPictureStyle.mSummaryTextSet = true;
            // With the thumbnail option, the message picture may replace the configured icon in
            // the expanded state. Without it, resolveLargeIcon gets null and false, so only the
            // cached or configured icon can appear. When isLargeIconWhenExpanded is off, a null
            // icon marked as set hides the large icon once expanded.
            if (PushUtils.isLargeIconWhenExpanded(context)) {
                if (PushUtils.isThumbnailWhenExpanded(context)) {
                    largeIcon = resolveLargeIcon(context, bigPicture, previewModeEnabled);
                } else {
                    largeIcon = resolveLargeIcon(context, null, false);
                }
                if (largeIcon != null) {
                    bigPictureStyle.mBigLargeIcon = IconCompat.createWithBitmap(largeIcon);
                    bigPictureStyle.mBigLargeIconSet = true;
                }
            } else {
                bigPictureStyle.mBigLargeIcon = null;
                bigPictureStyle.mBigLargeIconSet = true;
            }

            builder.setStyle(bigPictureStyle);
            return builder;
        }

        Logger.info("style : CustomImage");
        Bitmap largeIcon;
        RemoteViews remoteViews;

        final PushBundle push = new PushBundle(data);
        builder = createBaseBuilder(context, data, false);

        // isColorized needs push.colorize to be exactly "Y" and the Palette class to load.
        boolean supportsColorColorized = isColorized(push);

        int icon = getSmallIconResId(context);
        largeIcon = resolveLargeIcon(context, bigPicture, previewModeEnabled);

        int color;
        int primaryColor = -1, secondarColor = -1, backgroundColor = -1;
        // The palette comes from bigPicture and its primary color also serves as the accent. The
        // palette slots stay -1 when not colorized, and bindRemoteViews reads them only when
        // colorized.
        if (supportsColorColorized) {
            ColorPalette colorPalette = new ColorPalette(context, bigPicture);
            primaryColor = colorPalette.primaryColor;
            secondarColor = colorPalette.secondaryColor;
            backgroundColor = colorPalette.backgroundColor;
            color = primaryColor;
        } else {
            color = resolveNotificationColor(context, supportsColorColorized);
        }

        remoteViews = createCollapsedView(context);
        // Both views share one set of colors; the last argument tells bindRemoteViews which view
        // it fills, and so which arrow icon and description text to use.
        bindRemoteViews(context, remoteViews, push, icon, largeIcon, supportsColorColorized, color, primaryColor, secondarColor, backgroundColor, false);

        // createBigPictureExpandedView may return a fixed-height layout chosen from the picture's
        // aspect ratio; padding and scale type are applied afterwards to whatever layout it
        // returned.
        RemoteViews expandedRemoteViews = createBigPictureExpandedView(context, bigPicture);
        // When isLargeIconWhenExpanded is off, the expanded view keeps the collapsed large icon,
        // and bindRemoteViews then hides it because isBigContent is true.
        if (PushUtils.isLargeIconWhenExpanded(context)) {
            if (PushUtils.isThumbnailWhenExpanded(context)) {
                largeIcon = resolveLargeIcon(context, bigPicture, previewModeEnabled);
            } else {
                largeIcon = resolveLargeIcon(context, null, false);
            }
        }

        bindRemoteViews(context, expandedRemoteViews, push, icon, largeIcon, supportsColorColorized, color, primaryColor, secondarColor, backgroundColor, true);
        applyExpandedPadding(context, expandedRemoteViews);
        applyImageScaleType(context, expandedRemoteViews, bigPicture);

        // One collapsed RemoteViews object serves as both the normal and the heads-up content
        // view.
        builder.mContentView = remoteViews;
        builder.mHeadsUpContentView = remoteViews;
        builder.mBigContentView = expandedRemoteViews;

        // Title and text are also set on the builder even though the custom views draw them, so
        // anything that reads the plain fields still sees the message.
        builder.setContentTitle(toStyledText(push.notiTitle));
        builder.setContentText(toStyledText(push.notiMsg));

        return builder;
    }

    /**
     * Builds a custom text-layout notification. ignore selects the muted channel in
     * createBaseBuilder and keeps the expand arrow visible. When the measured message is too wide
     * and big-text mode is on, an expanded big-text view is added; otherwise the whole message is
     * written to the collapsed description.
     */
    public static NotificationCompat.Builder buildCustomTextNotification(Context context, Bundle data, Bitmap bigPicture, boolean ignore, boolean previewModeEnabled) {
        Bitmap largeIcon;
        RemoteViews remoteViews;
        Logger.info("style : CustomText");

        final PushBundle push = new PushBundle(data);
        final NotificationCompat.Builder builder = createBaseBuilder(context, data, ignore);

        boolean supportsColorColorized = isColorized(push);
        int color = resolveNotificationColor(context, supportsColorColorized);

        int icon = getSmallIconResId(context);
        // In preview mode the thumbnail from PushUtils.loadThumbnail is used directly, skipping
        // resolveLargeIcon's cache, manifest and setting lookups.
        if (previewModeEnabled) {
            largeIcon = PushUtils.loadThumbnail(context);
        } else {
            largeIcon = resolveLargeIcon(context, bigPicture, previewModeEnabled);
        }

        int primaryColor = -1, secondarColor = -1, backgroundColor = -1;
        // Colorized text notifications take their colors from one of three sources: plain white
        // when there is neither a picture nor a configured color, a palette from a bitmap filled
        // with the configured color, or a palette from the picture.
        if (supportsColorColorized) {
            if (bigPicture == null) {
                if (color == 0) {
                    backgroundColor = primaryColor = secondarColor = Color.WHITE;
                } else {
                    // palette taken from a bitmap filled with the configured color
                    Bitmap tmp = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas();
                    canvas.setBitmap(tmp);
                    canvas.drawColor(color);
                    canvas.drawBitmap(tmp, 0, 0, null);

                    ColorPalette colorPalette = new ColorPalette(context, tmp);
                    primaryColor = colorPalette.primaryColor;
                    secondarColor = colorPalette.secondaryColor;
                    backgroundColor = colorPalette.backgroundColor;
                    color = primaryColor;
                }
            } else {
                ColorPalette colorPalette = new ColorPalette(context, bigPicture);
                primaryColor = colorPalette.primaryColor;
                secondarColor = colorPalette.secondaryColor;
                backgroundColor = colorPalette.backgroundColor;
                color = primaryColor;
            }
        }

        remoteViews = createCollapsedView(context);
        bindRemoteViews(context, remoteViews, push, icon, largeIcon, supportsColorColorized, color, primaryColor, secondarColor, backgroundColor, false);

        // doesTextOverflow receives largeIcon as its bitmap argument, so a present large icon
        // lowers the width limit from 935 to 820 pixels.
        if (doesTextOverflow(context, toStyledText(push.notiMsg), largeIcon)) {
            if (PushUtils.isBigTextMode(context)) {
                RemoteViews expandedRemoteViews = createBigTextExpandedView(context);
                bindRemoteViews(context, expandedRemoteViews, push, icon, largeIcon, supportsColorColorized, color, primaryColor, secondarColor, backgroundColor, true);

                builder.mBigContentView = expandedRemoteViews;
                remoteViews.setViewVisibility(R.id.notification_imageview_expand, View.VISIBLE);
                expandedRemoteViews.setViewVisibility(R.id.notification_imageview_expand, View.VISIBLE);
            } else {
                remoteViews.setTextViewText(R.id.notification_textview_description, toStyledText(push.notiMsg));
            }
        } else {
            remoteViews.setViewVisibility(R.id.notification_imageview_expand, View.GONE);
            // This replaces the description bindRemoteViews wrote, which in big-text mode was the
            // getTmsNotiContent summary, with the full message, since the text fits on one line.
            remoteViews.setTextViewText(R.id.notification_textview_description, toStyledText(push.notiMsg));
        }

        // Silent builds always show the arrow, even when it was hidden just above because the text
        // fits.
        if (ignore) {
            remoteViews.setViewVisibility(R.id.notification_imageview_expand, View.VISIBLE);
        }

        builder.mContentView = remoteViews;
        builder.mHeadsUpContentView = remoteViews;
        builder.setContentTitle(toStyledText(push.notiTitle));
        builder.setContentText(toStyledText(push.notiMsg));

        return builder;
    }

    /**
     * Badge actions sent to the receiver use type 1 for dismiss and type 2 for click. The request
     * code is notificationId * 2 + type, so id 10 gives 21 for dismiss and 22 for click, and id 11
     * gives 23 and 24; no two badge actions share one pending intent.
     */
    public static PendingIntent createBadgeIntent(Context context, Bundle data, int type, int notificationId) {
        final Intent intent = new Intent(context, PushReceiver.class);
        intent.setAction("pushreceiver.badge.action");
        intent.putExtras(data);
        intent.putExtra("pushreceiver.badge.type", type);

        // FLAG_IMMUTABLE is added when the reported target is 31 or more, where the platform
        // requires every PendingIntent to state its mutability. FLAG_UPDATE_CURRENT replaces the
        // extras of a matching existing intent with this bundle.
        final int i = PushUtils.getTargetSdkVersion(context) >= 31 ?
                PendingIntent.FLAG_IMMUTABLE|PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT;

        return PendingIntent.getBroadcast(context, notificationId * 2 + type, intent, i);
    }

    /**
     * Resolves the large icon in order: the decoded cache file image/largeIcon.png, then the
     * manifest meta-data integer TMS_SET_LARGE_ICON, then the KeyboardHelper value of that key,
     * the last two decoded as drawable resources. Preview mode then discards that result and takes
     * the thumbnail; outside preview a "notification_show_thumbnail" setting of "Y" lets a
     * non-null replace bitmap win. The result is null when no source yields a bitmap.
     */
    public static Bitmap resolveLargeIcon(Context context, Bitmap replace, boolean previewModeEnabled) {
        final File directory = new File(context.getCacheDir(), "image");
        final File file = new File(context.getCacheDir(), "image/" + "largeIcon.png");
        Bitmap largeIcon = null;
        try {
            // Any failure while reading or decoding the cache file is swallowed, leaving the icon
            // null so the next sources are tried.
            if (directory.exists() && directory.isDirectory()) {
                if (file.exists()) {
                    largeIcon = BitmapFactory.decodeFile(file.getPath());
                }
            }
        } catch (Exception e) {
        }

        if (largeIcon == null) {
            int tmpLargeIcon = 0;
            try {
                ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                // ai.metaData is null when the manifest declares none; the exception that follows
                // is caught and the id stays 0. The cast needs an integer meta-data value, such as
                // a resource reference.
                if (ai != null && ai.metaData.get("TMS_SET_LARGE_ICON") != null) {
                    tmpLargeIcon = (int) ai.metaData.get("TMS_SET_LARGE_ICON");
                }
            } catch (Exception e) {
            }

            if (tmpLargeIcon == 0) {
                final String keyMetaNotiLargeIcon = "TMS_SET_LARGE_ICON";
                final String iconSetting = KeyboardHelper.getString(context, keyMetaNotiLargeIcon);
                if (!TextUtils.isEmpty(iconSetting)) {
                    // The setting must be a decimal resource id; a non-numeric value throws
                    // NumberFormatException out of this method, since no try encloses this parse.
                    tmpLargeIcon = Integer.parseInt(iconSetting);
                }
            }

            // Only positive ids are decoded; decodeResource returns null for a resource that is
            // not a bitmap.
            if (tmpLargeIcon > 0) {
                try {
                    largeIcon = BitmapFactory.decodeResource(context.getResources(), tmpLargeIcon);
                } catch (Exception e) {
                    largeIcon = null;
                }
            }
        }

        if (previewModeEnabled) {
            largeIcon = PushUtils.loadThumbnail(context);
        } else {
            // When the setting is empty, the stored value is written back as "Y" or "N", so a
            // missing or unknown stored value becomes "N" and later calls skip this fallback. The
            // local variable keeps the raw stored value for the check below.
            String showThumbnail = KeyboardHelper.getString(context, "notification_show_thumbnail");
            if (TextUtils.isEmpty(showThumbnail)) {
                showThumbnail = KeyboardHelper.getStoredString(context, "notification_show_thumbnail");
                if ("Y".equals(showThumbnail)) {
                    KeyboardHelper.putString(context, "notification_show_thumbnail", "Y");
                } else {
                    KeyboardHelper.putString(context, "notification_show_thumbnail", "N");
                }
            }
            if ("Y".equals(showThumbnail)) {
                // A null replace keeps the icon resolved above, so turning thumbnails on never
                // removes a configured icon.
                largeIcon = (replace != null) ? replace : largeIcon;
            }
        }

        return largeIcon;
    }

    /**
     * Picks the expanded picture layout: the default, the night variant on exactly API 28, or v31
     * when both the device and the reported target are 31 or more. With ratio type FIXED, the
     * default, the base layout is then replaced by one of several fixed-height layouts sized from
     * the picture's aspect ratio and an assumed panel width in dp. Any other ratio type returns
     * the base layout.
     */
    public static RemoteViews createBigPictureExpandedView(Context context, Bitmap bigPicture) {
        final String packageName = context.getPackageName();
        RemoteViews result = new RemoteViews(packageName, R.layout.notification_bigpicture_expanded);
        if (Build.VERSION.SDK_INT == 28 && isNightMode(context)) {
            result = new RemoteViews(packageName, R.layout.notification_bigpicture_expanded_night);
        }
        if (Build.VERSION.SDK_INT >= 31 && PushUtils.getTargetSdkVersion(context) >= 31) {
            result = new RemoteViews(packageName, R.layout.notification_bigpicture_expanded_v31);
        }

        RatioType ratioType = RatioType.FIXED;
        // The ratio type setting holds a RatioType ordinal; an empty, non-numeric or out-of-range
        // value keeps FIXED, because parse failures are swallowed and no ordinal matches.
        String tempRatioType = KeyboardHelper.getString(context, "notification_expanded_ratio_type");
        try {
            if (TextUtils.isEmpty(tempRatioType)) {
                tempRatioType = KeyboardHelper.getStoredString(context, "notification_expanded_ratio_type");
                if (!TextUtils.isEmpty(tempRatioType)) {
                    KeyboardHelper.putString(context, "notification_expanded_ratio_type", tempRatioType);
                }
            }

            if (!TextUtils.isEmpty(tempRatioType)) {
                int ratioTypeFromServer = Integer.parseInt(tempRatioType);
                for (RatioType type : RatioType.values()) {
                    if (type.ordinal() == ratioTypeFromServer) {
                        ratioType = type;
                        break;
                    }
                }
            }
        } catch (Exception e) {
        }

        switch (ratioType) {
            case FIXED: {
                // Below API 24, and whenever the v31 layout applies, the base layout is returned
                // unchanged, so the fixed-height layouts are used only on API 24 to 30, or on 31
                // and up with a reported target below 31.
                if (Build.VERSION.SDK_INT < 24 ) {
                    return result;
                }

                if(Build.VERSION.SDK_INT >= 31 && PushUtils.getTargetSdkVersion(context) >= 31) {
                    return result;
                }

                // These checks read bigPicture directly, so on this path bigPicture must be
                // non-null. A zero width or height returns before the ratio is computed, which
                // avoids dividing by zero.
                if (bigPicture.getWidth() == 0) {
                    return result;
                }
                if (bigPicture.getHeight() == 0) {
                    return result;
                }

                boolean isSamsungLauncherDevice = isSamsungLauncherDevice(context);
                float imageChangedWidth = bigPicture.getWidth();
                float imageChangedHeight = bigPicture.getHeight();

                if (imageChangedWidth <= 0) {
                    return result;
                }

                if (imageChangedHeight <= 0) {
                    return result;
                }

                float imageChangedRatio = imageChangedWidth / imageChangedHeight;
                if (imageChangedRatio <= 0) {
                    return result;
                }

                /*
                사용자 디바이스 너비 구하기
                 */
                float width;
                float widthPixel;
                // In landscape heightPixels is the shorter side, so width always holds the
                // portrait width in dp: 1080 px at density 3 gives 360 dp.
                if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    widthPixel = context.getResources().getDisplayMetrics().heightPixels;
                } else {
                    widthPixel = context.getResources().getDisplayMetrics().widthPixels;
                }
                width = widthPixel / context.getResources().getDisplayMetrics().density;
                Logger.debug("deviceWidth : " + width);
                // A non-positive width falls back to 360 dp.
                if (width <= 0) {
                    width = 360;
                } else {
                    boolean isF928N = false;
                    // If a launcher from isSamsungLauncher's list is installed and the first five
                    // characters of Build.MODEL contain "SM-F9", the width is fixed at 320 dp.
                    // Otherwise a smallestScreenWidthDp of 600 or more sets 570 dp when
                    // isSamsungLauncherDevice holds and 408 dp when it does not; narrower screens
                    // keep the measured width.
                    if (isSamsungLauncher(context)) {
                        if (Build.MODEL.length() >= 5 && Build.MODEL.substring(0, 5).contains("SM-F9")) {
                            isF928N = true;
                        }
                    }
                    if (isF928N) {
                        width = 320;
                    } else {
                        if (context.getResources().getConfiguration().smallestScreenWidthDp >= 600) {
                            Logger.info("isRunningOnTablet : true");
                            if (isSamsungLauncherDevice) {
                                width = 570;
                            } else {
                                width = 408;

                            }
                        }
                    }
                }

                /*
                높이 구하기
                 */
                float height = width / imageChangedRatio;
                Logger.debug("width : " + width + "/ height : " + height + ", image width : " + imageChangedWidth + " / height : " + imageChangedHeight + " ratio : " + imageChangedRatio);

                /*
                BigPicture lavel값 구하기 : height + 여백
                 */
                float opt = 96;
                // The required height is the picture height at panel width plus 96 dp for the rest
                // of the layout. At 360 dp a 1200×600 picture has ratio 2, height 180 and required
                // height 276, which selects h276; a 1080×1080 picture needs 360 + 96 = 456, which
                // selects h456.
                float requiredHeight = height + opt;

                /*
                BigPicture layout 구하기 : 위에서 구한 요구사항(requiredHeight)에 따라서 layout 정해 주기
                 */
                int layoutResId;
                // The ranges are half-open and checked top to bottom. Everything below 298 shares
                // h276, 666 or more uses h666, and the h366 range covers only 366 up to just under
                // 368.
                if (requiredHeight < 276f) {
                    layoutResId = R.layout.notification_bigpicture_expanded_h276;
                } else if (requiredHeight >= 276f && requiredHeight < 298f) {
                    layoutResId = R.layout.notification_bigpicture_expanded_h276;
                } else if (requiredHeight >= 298f && requiredHeight < 300f) {
                    layoutResId = R.layout.notification_bigpicture_expanded_h298;
                } else if (requiredHeight >= 300f && requiredHeight < 325f) {
                    layoutResId = R.layout.notification_bigpicture_expanded_h300;
                } else if (requiredHeight >= 325f && requiredHeight < 336f) {
                    layoutResId = R.layout.notification_bigpicture_expanded_h325;
                } else if (requiredHeight >= 336 && requiredHeight < 366f) {
                    layoutResId = R.layout.notification_bigpicture_expanded_h336;
                } else if(requiredHeight >= 366 && requiredHeight < 368) {
                    layoutResId = R.layout.notification_bigpicture_expanded_h366;
                } else if (requiredHeight >= 368 && requiredHeight < 381f) {
                    layoutResId = R.layout.notification_bigpicture_expanded_h368;
                } else if (requiredHeight >= 381f && requiredHeight < 402f) {
                    layoutResId = R.layout.notification_bigpicture_expanded_h381;
                } else if (requiredHeight >= 402f && requiredHeight < 416f) {
                    layoutResId = R.layout.notification_bigpicture_expanded_h402;
                } else if (requiredHeight >= 416f && requiredHeight < 456f) {
                    layoutResId = R.layout.notification_bigpicture_expanded_h416;
                } else if (requiredHeight >= 456f && requiredHeight < 476f) {
                    layoutResId = R.layout.notification_bigpicture_expanded_h456;
                } else if (requiredHeight >= 476f && requiredHeight < 504f) {
                    layoutResId = R.layout.notification_bigpicture_expanded_h476;
                } else if (requiredHeight >= 504f && requiredHeight < 523f) {
                    layoutResId = R.layout.notification_bigpicture_expanded_h504;
                } else if (requiredHeight >= 523f && requiredHeight < 666f) {
                    layoutResId = R.layout.notification_bigpicture_expanded_h523;
                } else {
                    layoutResId = R.layout.notification_bigpicture_expanded_h666;
                }

                RemoteViews notificationBigPicture = new RemoteViews(packageName, layoutResId);
                // The height-specific layout replaces the night variant chosen above, so on API 28
                // in night mode the background and text colors are set here from the notification
                // color resources.
                if (Build.VERSION.SDK_INT == 28 && isNightMode(context)) {
                    notificationBigPicture.setInt(R.id.notification_relativelayout_expandedImageContainer, "setBackgroundColor", context.getResources().getColor(R.color.colorSdkNotificationBackground));
                    notificationBigPicture.setInt(R.id.notification_relativelayout_container, "setBackgroundColor", context.getResources().getColor(R.color.colorSdkNotificationBackground));
                    notificationBigPicture.setTextColor(R.id.notification_textview_appName, context.getResources().getColor(R.color.colorSdkNotificationIcon));
                    notificationBigPicture.setTextColor(R.id.notification_textview_time, context.getResources().getColor(R.color.colorSdkNotificationTextTime));
                    notificationBigPicture.setTextColor(R.id.notification_textview_title, context.getResources().getColor(R.color.colorSdkNotificationTextContentTitle));
                    notificationBigPicture.setTextColor(R.id.notification_textview_description, context.getResources().getColor(R.color.colorSdkNotificationTextContentText));
                }
                return notificationBigPicture;
            }
            default:
                return result;
        }
    }

    /**
     * Returns null or empty input as it is. A string with a match for TextFormats.HTML_TAG is
     * parsed as HTML into styled spans, and any other string passes through unchanged. The flags
     * overload is used only above API 24, so API 24 itself takes the one-argument form.
     */
    public static CharSequence toStyledText(String text) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }

        CharSequence output = null;
        if (text != null && TextFormats.HTML_TAG.matcher(text).find()) {
            output = (Build.VERSION.SDK_INT > 24) ? Html.fromHtml(text, 0) : Html.fromHtml(text);
        } else {
            output = text;
        }

        return output;
    }

    /**
     * Creates the instance on the first call and returns that same instance afterwards.
     */
    public static NotificationHelper getInstance() {
        if (instance == null)
            instance = new NotificationHelper();
        return instance;
    }

    /**
     * Sets padding around the expanded picture container from
     * "notification_expanded_padding_type", read as a PaddingType ordinal with HAS_PADDING as the
     * default. Does nothing below API 24 or when both the device and the reported target are 31 or
     * more, the same cases in which createBigPictureExpandedView keeps its base layout.
     */
    public static void applyExpandedPadding(Context context, RemoteViews notificationBigPicture) {
        if (Build.VERSION.SDK_INT < 24) {
            return;
        }

        if(Build.VERSION.SDK_INT >= 31 && PushUtils.getTargetSdkVersion(context) >= 31) {
            return;
        }

        PaddingType paddingType = PaddingType.HAS_PADDING;
        String tempPaddingTypeString = KeyboardHelper.getString(context, "notification_expanded_padding_type");

        // NumberFormatException handling
        try {
            if (TextUtils.isEmpty(tempPaddingTypeString)) {
                tempPaddingTypeString = KeyboardHelper.getStoredString(context, "notification_expanded_padding_type");
                if (!TextUtils.isEmpty(tempPaddingTypeString)) {
                    KeyboardHelper.putString(context, "notification_expanded_padding_type", tempPaddingTypeString);
                }
            }
            if (!TextUtils.isEmpty(tempPaddingTypeString)) {
                final int paddingTypeFromServer = Integer.parseInt(tempPaddingTypeString);

                for (PaddingType type : PaddingType.values()) {
                    if (type.ordinal() == paddingTypeFromServer) {
                        paddingType = type;
                        break;
                    }
                }
            }
        } catch (Exception e) {
        }

        switch (paddingType) {
            case NO_PADDING:
                notificationBigPicture.setViewPadding(R.id.notification_relativelayout_expandedImageContainer, 0, 0, 0, 0);
                break;
            case HAS_PADDING:
                // HAS_PADDING puts 23 dp on each side when isSamsungLauncherDevice holds and 16 dp
                // otherwise, with no top padding and 16 dp at the bottom; at density 3 these are
                // 69 px and 48 px.
                if (isSamsungLauncherDevice(context)) {
                    notificationBigPicture.setViewPadding(R.id.notification_relativelayout_expandedImageContainer,
                        dpToPx(context, 23), 0, dpToPx(context, 23), dpToPx(context, 16));
                } else {
                    notificationBigPicture.setViewPadding(R.id.notification_relativelayout_expandedImageContainer,
                        dpToPx(context, 16), 0, dpToPx(context, 16), dpToPx(context, 16));
                }
                break;
        }
    }

    /**
     * Shows the expanded picture in the ImageView that matches the chosen ImageView.ScaleType,
     * since each scale type has its own view id in the layout. The setting holds the enum ordinal,
     * so "3" is FIT_CENTER and "6" is CENTER_CROP, the default; empty or invalid values keep
     * CENTER_CROP. Only the chosen view is made visible and given the bitmap; the other seven are
     * not touched here.
     */
    public static void applyImageScaleType(Context context, RemoteViews notificationBigPicture, Bitmap bitmap) {
        ImageView.ScaleType type = ImageView.ScaleType.CENTER_CROP;

        int viewId;
        try {
            String tmpScaleType = KeyboardHelper.getString(context, "notification_expanded_image_scale_type");
            if (TextUtils.isEmpty(tmpScaleType)) {
                tmpScaleType = KeyboardHelper.getStoredString(context, "notification_expanded_image_scale_type");
                if (!TextUtils.isEmpty(tmpScaleType)) {
                    KeyboardHelper.putString(context, "notification_expanded_image_scale_type", tmpScaleType);
                }
            }
            if (!TextUtils.isEmpty(tmpScaleType)) {
                int scaleType = Integer.parseInt(tmpScaleType);
                for (ImageView.ScaleType sType : ImageView.ScaleType.values()) {
                    if (sType.ordinal() == scaleType) {
                        type = sType;
                        break;
                    }
                }
            }
        } catch (Exception e) {
        }

        switch (type) {
            case CENTER:
                viewId = R.id.notification_imageview_bigPicture_center;
                break;
            case CENTER_CROP:
                viewId = R.id.notification_imageview_bigPicture_centerCrop;
                break;
            case CENTER_INSIDE:
                viewId = R.id.notification_imageview_bigPicture_centerInside;
                break;
            case FIT_CENTER:
                viewId = R.id.notification_imageview_bigPicture_fitCenter;
                break;
            case FIT_END:
                viewId = R.id.notification_imageview_bigPicture_fitEnd;
                break;
            case FIT_START:
                viewId = R.id.notification_imageview_bigPicture_fitStart;
                break;
            case FIT_XY:
                viewId = R.id.notification_imageview_bigPicture_fitXy;
                break;
            case MATRIX:
                viewId = R.id.notification_imageview_bigPicture_matrix;
                break;
            default:
                return;
        }
        notificationBigPicture.setViewVisibility(viewId, View.VISIBLE);
        notificationBigPicture.setImageViewBitmap(viewId, bitmap);
    }

    /**
     * Fills a custom collapsed or expanded layout: quick-panel padding, accent and palette colors,
     * title, description, time, app name, small and large icons, and the expand arrow. Below API
     * 24 it drives placeholder image views; from 24 on it uses a large-icon container and a dot
     * separator. isBigContent marks the expanded view. The palette colors are read only when
     * supportsColorColorized is true and color is non-zero.
     */
    public static void bindRemoteViews(Context context, RemoteViews remoteViews, PushBundle push, int icon, Bitmap largeIcon, boolean supportsColorColorized, int color, int primaryColor, int secondarColor, int backgroundColor, boolean isBigContent) {
        // Padding applies on API 24 to 30, or on 31 and up with a reported target below 31, and
        // never when a launcher from isMiuiLauncher's list is installed. The values are start 18,
        // top 16, end 23 dp when isSamsungLauncherDevice holds, or 10, 16 and 16 dp otherwise,
        // with 16 dp at the bottom in both cases.
        if (Build.VERSION.SDK_INT >= 24 && (Build.VERSION.SDK_INT < 31 || PushUtils.getTargetSdkVersion(context) < 31)) {
            // 사양에 따른 padding 변경 (Quick Panel)
            if (!isMiuiLauncher(context)) {
                int paddingStart;
                int paddingTop;
                int paddingEnd;
                if (isSamsungLauncherDevice(context)) {
                    paddingStart = dpToPx(context, 18);
                    paddingTop = dpToPx(context, 16);
                    paddingEnd = dpToPx(context, 23);
                } else {
                    paddingStart = dpToPx(context, 10);
                    paddingTop = dpToPx(context, 16);
                    paddingEnd = dpToPx(context, 16);
                }
                int paddingBottom = dpToPx(context, 16);
                remoteViews.setViewPadding(R.id.notification_linearlayout_container, paddingStart, paddingTop, paddingEnd, paddingBottom);
            }
        }

        // A color of 0 leaves the layout's own colors. Otherwise the app name and icons are
        // tinted, and colorized views also get the palette background and text colors.
        if (color != 0) {
            remoteViews.setTextColor(R.id.notification_textview_appName, color);
            if (Build.VERSION.SDK_INT >= 24) {
                remoteViews.setInt(R.id.notification_imageview_smallIcon, "setColorFilter", color);
                remoteViews.setInt(R.id.notification_imageview_expand, "setColorFilter", color);
            } else {
                remoteViews.setInt(R.id.notification_imageview_smallIconPlaceholder, "setColorFilter", color);
                remoteViews.setInt(R.id.notification_imageview_largeIconPlaceholder, "setColorFilter", color);
            }

            if (supportsColorColorized) {
                remoteViews.setInt(R.id.notification_linearlayout_container, "setBackgroundColor", backgroundColor);
                remoteViews.setInt(R.id.notification_relativelayout_expandedImageContainer, "setBackgroundColor", backgroundColor);
                remoteViews.setTextColor(R.id.notification_textview_title, primaryColor);
                remoteViews.setTextColor(R.id.notification_textview_description, secondarColor);
                remoteViews.setTextColor(R.id.notification_textview_time, secondarColor);
                if (Build.VERSION.SDK_INT >= 24) {
                    remoteViews.setTextColor(R.id.notification_textview_dot, secondarColor);
                }
            }
        }

        // Below API 24 the small icons are tinted white when color contrasts with white by more
        // than 1.6, and black otherwise; this runs whether or not color is 0.
        if (Build.VERSION.SDK_INT < 24) {
            boolean lightColor = ChannelRegistrar.ColorHelper.contrast(color, Color.WHITE) > 1.6f;
            final int defColor = lightColor ? Color.WHITE : Color.BLACK;  // 배경색과 대비가 약한 경우 기본 색으로 변경

            remoteViews.setInt(R.id.notification_imageview_smallIcon, "setColorFilter", defColor);
            remoteViews.setInt(R.id.notification_imageview_largeIconSmall, "setColorFilter", defColor);
        }

        String description = push.notiMsg;
        // Only a collapsed view in big-text mode shows the getTmsNotiContent summary, falling back
        // to notiMsg when that is empty; expanded views always show the full message.
        if (!isBigContent && PushUtils.isBigTextMode(context)) {
            description = PushUtils.getTmsNotiContent(context);
            if (TextUtils.isEmpty(description)) {
                description = push.notiMsg;
            }
        }
        remoteViews.setTextViewText(R.id.notification_textview_title, toStyledText(push.notiTitle));
        remoteViews.setTextViewText(R.id.notification_textview_description, toStyledText(description));
        // The time text is taken from DateUtil.currentTimestamp when the view is built, not from
        // the message.
        remoteViews.setTextViewText(R.id.notification_textview_time, DateUtil.currentTimestamp());
        remoteViews.setTextViewText(R.id.notification_textview_appName, PushUtils.getAppName(context));
        remoteViews.setImageViewResource(R.id.notification_imageview_smallIcon, icon);

        // With a large icon, API 24 and up show its container and view while older APIs hide the
        // placeholder. Without one, older APIs switch to showing the small icon in the large slot
        // and newer ones hide the large-icon container.
        if (largeIcon != null) {
            remoteViews.setImageViewBitmap(R.id.notification_imageview_largeIcon, largeIcon);
            if (Build.VERSION.SDK_INT < 24) {
                remoteViews.setViewVisibility(R.id.notification_imageview_largeIconPlaceholder, View.GONE);
            } else {
                remoteViews.setViewVisibility(R.id.notification_relativelayout_largeIcon, View.VISIBLE);
                remoteViews.setViewVisibility(R.id.notification_imageview_largeIcon, View.VISIBLE);
            }
        } else {
           if (Build.VERSION.SDK_INT < 24) {
                remoteViews.setViewVisibility(R.id.notification_imageview_smallIcon, View.GONE);
                remoteViews.setViewVisibility(R.id.notification_imageview_smallIconPlaceholder, View.GONE);
                remoteViews.setViewVisibility(R.id.notification_imageview_largeIconSmall, View.VISIBLE);
                remoteViews.setViewVisibility(R.id.notification_imageview_largeIcon, View.GONE);
                remoteViews.setViewVisibility(R.id.notification_imageview_largeIconPlaceholder, View.VISIBLE);
                remoteViews.setImageViewResource(R.id.notification_imageview_largeIconSmall, icon);
           } else {
                remoteViews.setViewVisibility(R.id.notification_relativelayout_largeIcon, View.GONE);
                remoteViews.setViewVisibility(R.id.notification_imageview_largeIcon, View.GONE);
           }
        }

        // Expanded views on API 24 and up hide the large icon when isLargeIconWhenExpanded is off,
        // even if one was set above.
        if (isBigContent) {
            if (!PushUtils.isLargeIconWhenExpanded(context)) {  // 확장됐을 때 큰 아이콘 안 보이게
                if (Build.VERSION.SDK_INT >= 24) {
                    remoteViews.setViewVisibility(R.id.notification_relativelayout_largeIcon, View.GONE);
                    remoteViews.setViewVisibility(R.id.notification_imageview_largeIcon, View.GONE);
                }
            }
        }    
        
        // Below API 24 no arrow is set; from 24 on expanded views get the up arrow and collapsed
        // views the down arrow.
        if (isBigContent) {
            if (Build.VERSION.SDK_INT < 24) {
                return;
            }
            remoteViews.setImageViewResource(R.id.notification_imageview_expand, R.drawable.ic_sdk_navigate_up_fill);
        } else {
            if (Build.VERSION.SDK_INT < 24) {
                return;
            }
            remoteViews.setImageViewResource(R.id.notification_imageview_expand, R.drawable.ic_sdk_navigate_down_fill);
        }
    }

    /**
     * Creates or reconciles the regular channel with the given id on API 26 and up. A missing
     * channel is created from the current name, description, importance, badge, vibration and
     * sound settings. An existing one gets its name and description updated. Unless the user may
     * modify it or a forced channel id is set, its badge, vibration and sound are then compared
     * with the settings, and on any mismatch it is deleted and this method recurses with the id
     * plus one, stored under "noti_channel_id". Callers must call getChannelId afterwards for the
     * id actually in use.
     */
    @TargetApi(26)
    public static void ensureNotificationChannel(final Context context, final String channelId) {
        // Add support for a Notification Channel.

        // create channel
        final NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // getNotificationChannel returns null when no channel has this id, which selects the
        // create path below.
        NotificationChannel channel = nm.getNotificationChannel(channelId);

        boolean isOngoingBadge = PushUtils.isOngoingBadge(context);
        // Only the exact string "Y" turns sound or vibration on here, whereas createBaseBuilder
        // also accepts TextFormats.isAffirmative values.
        final boolean enableSound = "Y".equals(KeyboardHelper.getString(context, "ring_flag"));
        final boolean enableVibe = "Y".equals(KeyboardHelper.getString(context, "vibe_flag"));

        // The name falls back from the KeyboardHelper value to the stored value, which is copied
        // back, and then to PushUtils.getAppName. The description has no final fallback and may
        // stay empty or null.
        String channelName = KeyboardHelper.getString(context, "notification_channel_name");
        if (TextUtils.isEmpty(channelName)) {
            channelName = KeyboardHelper.getStoredString(context, "notification_channel_name");
            if (!TextUtils.isEmpty(channelName)) {
                if (channelName != null) {
                    KeyboardHelper.putString(context, "notification_channel_name", channelName);
                }
            } else {
                channelName = PushUtils.getAppName(context);
            }
        }

        String channelDescription = KeyboardHelper.getString(context, "notification_channel_description");
        if (TextUtils.isEmpty(channelDescription)) {
            channelDescription = KeyboardHelper.getStoredString(context, "notification_channel_description");
            if (!TextUtils.isEmpty(channelDescription)) {
                if (channelDescription != null) {
                    KeyboardHelper.putString(context, "notification_channel_description", channelDescription);
                }
            }
        }

        if (channel == null) {  // create new channel
            ChannelHelper.prepareChannels();

            final String importanceStr = KeyboardHelper.getString(context, "notification_importance");
            // A non-numeric setting keeps 4; any number that parses is passed to the
            // NotificationChannel constructor as it is.
            int importanceInt = 4;  // default IMPORTANCE_HIGH 설정
            try {
                if (!TextUtils.isEmpty(importanceStr)) {
                    importanceInt = Integer.parseInt(importanceStr);
                }
            } catch (Exception e) {
                // nothing
            }
            channel = new NotificationChannel(channelId, channelName, importanceInt);
            channel.setDescription(channelDescription);
            // These helper calls run after the description and before the badge, vibration and
            // sound lines below, so those three settings override anything the helpers set for
            // them.
            ChannelHelper.applyChannelDefaults(channel);
            ChannelHelper.applyChannelLockscreen(channel);
            ChannelConfigurator.configureChannel(channel);

            channel.setShowBadge(isOngoingBadge);

            channel.enableVibration(enableVibe);
            if (enableVibe) {
                // The first entry of a vibration pattern is the wait before vibrating and the
                // second the vibration length, so this waits 1000 ms and then vibrates for 1000
                // ms.
                channel.setVibrationPattern(new long[]{1000, 1000});
            }

            if (enableSound) {
                Uri uri;
                try {
                    final int notiSound = PushUtils.getTmsNotiSound(context);
                    if (notiSound > 0) {
                        uri = Uri.parse("android.resource://" + context.getPackageName() + "/" + notiSound);
                        Logger.debug("notiSound " + notiSound + " uri " + uri.toString());
                    } else {
                        throw new Exception("default ringtone is set");
                    }
                } catch (Exception e) {
                    uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                    Logger.info(e.getMessage());
                }
                channel.setSound(uri, new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build());
            } else {
                FeedbackSound.setSilent(channel);
            }

            // Once a channel is created, the platform keeps its sound, vibration and importance
            // and ignores later changes to them from the app, which is why mismatches below are
            // handled by deleting the channel and renumbering.
            nm.createNotificationChannel(channel);
            Logger.debug("notification channel created : " + channelId);
        } else {  // use exist channel
            // Name and description can still be changed on an existing channel by passing it to
            // createNotificationChannel again under the same id.
            Logger.debug("notification channel is exist");
            // channel name and description
            if (!channelName.equals(channel.getName()) || !channelDescription.equals(channel.getDescription())) {
                channel.setName(channelName);
                channel.setDescription(channelDescription);
                nm.createNotificationChannel(channel);
            }

            /* 단말에서 수정 가능? */
            boolean isCanModifyNotificationChannelByUser = false;
            // A "can_modify_notification_channel_by_user" value taken from the stored fallback is
            // written back as "Y" or "N"; "Y" returns here, so the channel is left as the user set
            // it.
            String canModifyByUser = KeyboardHelper.getString(context, "can_modify_notification_channel_by_user");
            if (!TextUtils.isEmpty(canModifyByUser)) {
                isCanModifyNotificationChannelByUser = canModifyByUser.equals("Y");

            } else {
                String canModify = KeyboardHelper.getStoredString(context, "can_modify_notification_channel_by_user");
                if (!TextUtils.isEmpty(canModify)) {
                    isCanModifyNotificationChannelByUser = canModify.equals("Y");
                }
                KeyboardHelper.putString(context, "can_modify_notification_channel_by_user", isCanModifyNotificationChannelByUser ? "Y" : "N");
            }
            if (isCanModifyNotificationChannelByUser) {
                Logger.debug("isCanModifyNotificationChannelByUser: YES");
                return;
            }

            // 수신측에서 지정한 AndroidNotificationChannelId 모드인 경우 수정하지 않음
            String notiChannelId = KeyboardHelper.getString(context, "notification_channel_id_set_by_forced");
            // A forced channel id also stops reconciliation; getChannelId returns that id in place
            // of the numbered one.
            if (TextUtils.isEmpty(notiChannelId)) {
                notiChannelId = KeyboardHelper.getStoredString(context, "notification_channel_id_set_by_forced");
                if (!TextUtils.isEmpty(notiChannelId)) {
                    KeyboardHelper.putString(context, "notification_channel_id_set_by_forced", (notiChannelId != null) ? notiChannelId : "");
                }
            }
            boolean isMannualNotificationChannelId = !TextUtils.isEmpty(notiChannelId);
            if (isMannualNotificationChannelId) {
                Logger.debug("NotificationChannelId: [MANUAL]");
                return;
            }

            // 배지,진동,소리
            boolean isNotificationChannelSettingMatched = true;
            // Badge and vibration must match first. Then a channel without sound matches only when
            // sound is off, and a channel with a sound matches only when sound is on and its URI
            // string equals the one getNotificationSoundUri builds.
            if (isOngoingBadge != channel.canShowBadge()) {
                isNotificationChannelSettingMatched = false;
            }
            if (enableVibe != channel.shouldVibrate()) {
                isNotificationChannelSettingMatched = false;
            }

            if (isNotificationChannelSettingMatched) {
                Uri soundUri = channel.getSound();
                if (soundUri == null) {
                    if (enableSound) {
                        isNotificationChannelSettingMatched = false;
                    }
                } else {
                    if (enableSound) {
                        Uri uri = getNotificationSoundUri(context);
                        if (!soundUri.toString().equals(uri.toString())) {
                            isNotificationChannelSettingMatched = false;
                        }
                    } else {
                        isNotificationChannelSettingMatched = false;
                    }
                }
            }
            if (isNotificationChannelSettingMatched) {
                Logger.debug("isNotificationChannelSettingMatched: YES");
                return;
            }

            Logger.debug("notification channel setting is not matched");
            nm.deleteNotificationChannel(channelId);
            Logger.info("notificationChannel [" + channelId + "] is deleted");

            // Channel ids are numeric strings: "3" becomes "4", and a non-numeric id parses as 0
            // and becomes "1". The new id is saved before recursing, so getChannelId returns it;
            // the recursion creates the channel if none exists under the new id, or repeats this
            // check if one does.
            int currentChannel = 0;
            try {
                currentChannel = Integer.parseInt(channelId);
            } catch (Exception e) {
                Logger.debug("currentChannel parsing " + e.getMessage());
            }

            currentChannel = currentChannel + 1;
            String newChannelId = String.valueOf(currentChannel);

            KeyboardHelper.putString(context, "noti_channel_id", newChannelId);
            ensureNotificationChannel(context, newChannelId);
        }
    }

    /**
     * Estimates whether the message is too wide for one line by measuring the width of the whole
     * text on a single line with the notification text appearance, and comparing it to 935 px, or
     * 820 px when the bitmap argument is non-null. Empty text, or text that is empty once HTML is
     * stripped, does not count as overflowing; any exception while measuring counts as
     * overflowing.
     */
    public static boolean doesTextOverflow(Context context, CharSequence text, Bitmap bigPicture) {
        boolean result = false;
        if (TextUtils.isEmpty(text)) {  // 내용이 없으면 넘는 경우로 처리하지 않음
            return false;
        }

        String content = text.toString();
        if (!TextUtils.isEmpty(content)) {
            // content is the plain text left after HTML parsing, so tags add no width.
            content = (Build.VERSION.SDK_INT >= 24) ? Html.fromHtml(content, 0).toString() : Html.fromHtml(content).toString();
        }

        // content 가 없으면 중요하지 않은 내용으로 간주하여 미리보기를 중단처리.
        if (TextUtils.isEmpty(content)) {
            return false;
        }

        // Style(text) 가져오기
        TextView sample = new TextView(context);
        int textStyleRes = R.style.TextAppearance_Compat_Notification;
        try {
            sample.setTextAppearance(textStyleRes);
        } catch (Resources.NotFoundException exception) {
            String message = "res not found. R.style.TextAppearance_Compat_Notification";
            Logger.warn(message);
        }
        sample.setText(text);
        final Rect bounds = new Rect();
        final TextPaint paint = sample.getPaint();
        try {
            // The CharSequence overload of Paint.getTextBounds exists only from API 29, so earlier
            // versions measure the plain string. With a measured width of 900 px the text
            // overflows when a bitmap is given (above 820) but not without one (below 935).
            if (Build.VERSION.SDK_INT >= 29) {
                paint.getTextBounds(text, 0, text.length(), bounds);
            } else {
                paint.getTextBounds(content, 0, (content).length(), bounds);
            }

            int textLength = bounds.width();
            Logger.debug("textWidth " + textLength);

            // Both limits are fixed pixel counts and do not scale with screen density.
            int maxTitleLength = bigPicture == null ? 935 : 820;
            result = textLength > maxTitleLength;
        } catch (Exception e) {
            result = true;
        }
        return result;
    }
    
    /**
     * The colorized style needs push.colorize to be exactly "Y" and
     * androidx.palette.graphics.Palette to be loadable by Class.forName. When only the class is
     * missing, the result is false and an info line is logged.
     */
    public static boolean isColorized(PushBundle push) {
        String colorized = push.colorize;
        
        if (TextUtils.isEmpty(colorized)) {
            return false;
        }
        
        boolean result = false;
        if ("Y".equals(colorized)) {
            try {
                Class.forName("androidx.palette.graphics.Palette");
                result = true;
            } catch (Exception e) {
                Logger.info("If you want to use colorized style, you must import Palette library(https://developer.android.com/training/material/palette-colors#set-up-the-library)");
            }
        }
        
        return result;
    }

    /**
     * Builds the base every style shares: channel, sound, small icon, color, priority, lights,
     * vibration, group key, click intent and delete intent. ignore marks a silent message: it uses
     * the muted channel, skips sound and lights, sets an empty vibration pattern and gets a lower
     * priority below API 24. Each call may create or update channels through NotificationManager.
     */
    public static NotificationCompat.Builder createBaseBuilder(Context context, Bundle data, boolean ignore) {
        final PushBundle push = new PushBundle(data);
        String channelId = getChannelId(context);
        final NotificationCompat.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            // Silent notifications go to a separate muted channel, whose id the builder receives
            // below.
            if (ignore) {  // create channelMuted
                final NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                // When findMutedChannel finds no muted channel, one is created with the resolved
                // name and description; when it finds one, only its name and description are
                // refreshed.
                NotificationChannel channelMuted = ChannelConfigurator.findMutedChannel(notificationManager);

                String channelMutedName = KeyboardHelper.getString(context, "notification_channel_muted_name");
                final String channelMutedNameDefault = "무음 알림";
                if (TextUtils.isEmpty(channelMutedName)) {
                    channelMutedName = KeyboardHelper.getStoredString(context, "notification_channel_muted_name");
                    if (!TextUtils.isEmpty(channelMutedName)) {
                        if (channelMutedName != null) {
                            KeyboardHelper.putString(context, "notification_channel_muted_name", channelMutedName);
                        }
                    } else {
                        channelMutedName = channelMutedNameDefault;
                    }
                }

                String channelMutedDescription = KeyboardHelper.getString(context, "notification_channel_muted_description");
                if (TextUtils.isEmpty(channelMutedDescription)) {
                    channelMutedDescription = KeyboardHelper.getStoredString(context, "notification_channel_muted_description");
                    if (!TextUtils.isEmpty(channelMutedDescription)) {
                        if (channelMutedDescription != null) {
                            KeyboardHelper.putString(context, "notification_channel_muted_description", channelMutedDescription);
                        }
                    }
                }

                if (channelMuted == null) { // create channel_muted
                    final boolean isOngoingBadge = PushUtils.isOngoingBadge(context);
                    channelMuted = ChannelConfigurator.createMutedChannel(channelMutedName);
                    channelMuted.setDescription(channelMutedDescription);
                    channelMuted.setShowBadge(isOngoingBadge);
                    ChannelConfigurator.configureMutedChannel(channelMuted);
                    ChannelHelper.applyMutedChannelDefaults(channelMuted);
                    FeedbackSound.setSilent(channelMuted);
                    ChannelConfigurator.configureChannel(channelMuted);
                    notificationManager.createNotificationChannel(channelMuted);
                } else {  // use exist channel
                    // channel name and description only Muted channel
                    if (!channelMutedName.equals(channelMuted.getName()) ||
                        !channelMutedDescription.equals(channelMuted.getDescription())) {
                        channelMuted.setName(channelMutedName);
                        channelMuted.setDescription(channelMutedDescription);
                        notificationManager.createNotificationChannel(channelMuted);
                    }
                }
                // The muted channel's own id replaces the regular id for silent messages.
                channelId = channelMuted.getId();
            } else {
                // 각종 default channel 설정을 실제 생성된 channel과 맞춰줌
                ensureNotificationChannel(context, channelId);
                // The id is read again because ensureNotificationChannel may have deleted the
                // channel and stored a renumbered id.
                channelId = getChannelId(context);
            }
            // On API 26 and higher the builder gets the muted channel id on the muted path and
            // the current regular channel id otherwise.
            builder = new NotificationCompat.Builder(context, channelId);
            builder.mBadgeIcon = 1;
        } else {
            // Below API 26 there are no channels, so no channel id is passed, and the sound,
            // vibration and priority set on the builder below are what take effect.
            builder = new NotificationCompat.Builder(context, null);
        }
        builder.setFlag(Notification.FLAG_AUTO_CANCEL, true);

        final AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // A per-notification sound is set only for non-silent messages while the ringer is in
        // normal mode; in silent or vibrate mode nothing is set. From API 26 on the platform plays
        // the channel's sound instead of these fields.
        if (!ignore && audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
            boolean isRing = "Y".equals(KeyboardHelper.getString(context, "ring_flag"));
            // Either the exact string "Y" or any value TextFormats.isAffirmative accepts turns
            // sound on.
            if (isRing || TextFormats.isAffirmative(KeyboardHelper.getString(context, "ring_flag"))) {
                Uri soundUri = getNotificationSoundUri(context);
                final Notification notification = builder.mNotification;
                notification.sound = soundUri;
                notification.audioStreamType = -1;
                // content type 4 (sonification), usage 5 (notification)
                notification.audioAttributes = new AudioAttributes.Builder().setContentType(4).setUsage(5).build();
            } else {
                Logger.debug("ring flag N");
            }
        }

        // The small icon id is written straight into the notification, where setSmallIcon would
        // put it.
        int icon = getSmallIconResId(context);
        builder.mNotification.icon = icon;

        boolean supportsColorColorized = isColorized(push);

        // Colorized messages get the raw configured color and the others only a color that passes
        // the contrast test; 0 leaves the builder's color untouched.
        int color = resolveNotificationColor(context, supportsColorColorized);
        if (color != 0) {
            builder.mColor = color;
        }

        // Silent messages get priority 0 only below API 24; from 24 on they get the same 2 as
        // every other message.
        if (ignore && Build.VERSION.SDK_INT < 24) {
            builder.mPriority = 0;
        } else {
            builder.mPriority = 2;
        }
        if (!ignore) {
            final Notification notification = builder.mNotification;
            // Lights are set to ARGB value 1, on for 1000 ms and off for 2000 ms. The flag
            // expression clears and then sets FLAG_SHOW_LIGHTS, so the flag always ends up set.
            notification.ledARGB = 1;
            notification.ledOnMS = 1000;
            notification.ledOffMS = 2000;
            notification.flags = notification.flags & ~Notification.FLAG_SHOW_LIGHTS | Notification.FLAG_SHOW_LIGHTS;
        }

        // Silent messages get an empty vibration pattern. For the others, DEFAULT_VIBRATE replaces
        // the whole defaults field when vibe_flag is "Y" or an affirmative value.
        if (ignore) {
            builder.mNotification.vibrate = new long[0];
        } else {
            boolean isVibe = "Y".equals(KeyboardHelper.getString(context, "vibe_flag"));
            if (isVibe || TextFormats.isAffirmative(KeyboardHelper.getString(context, "vibe_flag"))) {
                builder.mNotification.defaults = Notification.DEFAULT_VIBRATE;
            }
        }

        // Only on API 28 with isSamsungLauncherDevice does the kernel release affect grouping. Its
        // second dot-separated part is compared with 4: "4.14.117" gives 14, which enables the
        // choice below, while a missing or non-numeric part leaves 0.
        boolean isSpecialCaseForSamsungLauncher = isSamsungLauncherDevice(context) && Build.VERSION.SDK_INT == 28;
        boolean doesNotUseGroup = true;
        if (isSpecialCaseForSamsungLauncher) {
            String rel = "";
            try {
                rel = Os.uname().release;
            } catch (Exception e) {
                // nothing
            }
            if (!TextUtils.isEmpty(rel)) {
                Logger.debug("kernel " + rel);
                // ex) 4.14.117
                int k = 0;
                try {
                    k = Integer.parseInt(rel.split(Pattern.quote("."))[1]);
                } catch (Exception e) {
                    // nothing
                }
                // When enabled, silent messages always get a group key and other messages get one
                // only when push.style is "F" or "Y".
                if (k > 4) {
                    if (ignore) {
                        doesNotUseGroup = false;
                    } else {
                        doesNotUseGroup = "F".equals(push.style) ? false : !"Y".equals(push.style);
                    }
                }
            }
        }

        // The group flag defaults to on. A non-empty KeyboardHelper value, or failing that a
        // non-empty Crypto value, sets it to whether that value is exactly "Y".
        final String tmpNotiGroupFlag = KeyboardHelper.getString(context, "noti_group_flag");
        boolean isNotiGroup = true;
        if (!TextUtils.isEmpty(tmpNotiGroupFlag)) {
            isNotiGroup = "Y".equals(tmpNotiGroupFlag) ? true : false;
        } else {
            String notiGroupFlag = Crypto.getString(context, "noti_group_flag");
            if (!TextUtils.isEmpty(notiGroupFlag)) {
                isNotiGroup = "Y".equals(notiGroupFlag) ? true : false;
            }
        }

        // a group key unique to the notification keeps it out of the system bundle
        if (!isNotiGroup || !doesNotUseGroup) {
            // A key is set when the group flag is off or the kernel check asked for one; it is the
            // notification id as a string, e.g. id 42 gives "42".
            if (Build.VERSION.SDK_INT >= 24) {
                builder.mGroupKey = String.valueOf(push.notificationId);
            }
        }

        PendingIntent clickIntent = null;
        // With no click activity class configured, a click goes to PushReceiver as badge type 2,
        // using createBadgeIntent's request code.
        if (TextUtils.isEmpty(PushUtils.getClickActivityClass(context))) {
            clickIntent = createBadgeIntent(context, data, 2, push.notificationId);
            builder.mContentIntent = clickIntent;
        } else {
            int id = push.notificationId;
            // The action falls back in order: KeyboardHelper value, stored value (copied back),
            // Crypto "push_click_activity_action", then a default built from the package name. The
            // Crypto and default values are not written back.
            String action = KeyboardHelper.getString(context, "NotificationClickActivityAction");
            if (TextUtils.isEmpty(action)) {
                action = KeyboardHelper.getStoredString(context, "NotificationClickActivityAction");
                if (!TextUtils.isEmpty(action)) {
                    if (!TextUtils.isEmpty(action)) {
                        KeyboardHelper.putString(context, "NotificationClickActivityAction", action);
                    }
                } else {
                    action = Crypto.getString(context, "push_click_activity_action");
                    if (TextUtils.isEmpty(action)) {
                        action = "com.tms.sdk.push.clickActivity." + context.getPackageName();
                    }
                }
            }

            String className = PushUtils.getClickActivityClass(context);
            if (!TextUtils.isEmpty(className)) {
                Intent activityIntent = null;
                try {
                    // The activity class is loaded by name; if it is not found, activityIntent
                    // stays null and the broadcast intent is used below.
                    Class<?> clazz = Class.forName(className);
                    activityIntent = new Intent(context, clazz);
                } catch (ClassNotFoundException e) {
                    Logger.info("cannot found (" + className + ")");
                }
                if (activityIntent != null) {
                    activityIntent.putExtras(data);
                    activityIntent.setAction(action);

                    boolean hasBackStack = false;
                    String keyMetaClickActivityBackStack = "NotificationClickActivityUseBackStack";
                    // The back-stack flag falls back from KeyboardHelper to the stored value,
                    // written back as "Y" or "N", and then to Crypto
                    // "push_click_activity_backstack"; only "Y" turns it on.
                    String clickActivityBackStack = KeyboardHelper.getString(context, keyMetaClickActivityBackStack);
                    if (TextUtils.isEmpty(clickActivityBackStack)) {
                        clickActivityBackStack = KeyboardHelper.getStoredString(context, keyMetaClickActivityBackStack);

                        if (!TextUtils.isEmpty(clickActivityBackStack)) {
                            if (clickActivityBackStack.equals("Y")) {
                                hasBackStack = true;
                                KeyboardHelper.putString(context, keyMetaClickActivityBackStack, "Y");
                            } else {
                                hasBackStack = false;
                                KeyboardHelper.putString(context, keyMetaClickActivityBackStack, "N");
                            }
                        } else {
                            clickActivityBackStack = Crypto.getString(context, "push_click_activity_backstack");
                            if (!TextUtils.isEmpty(clickActivityBackStack)) {
                                hasBackStack = clickActivityBackStack.equals("Y");
                            }
                        }
                    } else {
                        hasBackStack = clickActivityBackStack.equals("Y");
                    }

                    if (hasBackStack) {
                        // With a back stack, TaskStackBuilder adds the activity's declared parent
                        // chain so Back leads up through it. Without one, NEW_TASK together with
                        // CLEAR_TASK starts the activity on a fresh task. In both cases the
                        // request code is the notification id.
                        TaskStackBuilder tsk = TaskStackBuilder.create(context);
                        tsk.addNextIntentWithParentStack(activityIntent);
                        if (PushUtils.getTargetSdkVersion(context) >= 31) {
                            clickIntent = tsk.getPendingIntent(id, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                        } else {
                            clickIntent = tsk.getPendingIntent(id, PendingIntent.FLAG_UPDATE_CURRENT);
                        }
                    } else {
                        activityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        if (PushUtils.getTargetSdkVersion(context) >= 31) {
                            // Activity pending intents use the bare notification id as request
                            // code; the platform keeps them apart from the broadcast ones from
                            // createBadgeIntent, so both kinds can exist for one id.
                            clickIntent = PendingIntent.getActivity(context, id, activityIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                        } else {
                            clickIntent = PendingIntent.getActivity(context, id, activityIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                        }
                    }
                }
            }

            // If the class was not found, clicks fall back to the PushReceiver broadcast.
            if (clickIntent != null) {
                builder.mContentIntent = clickIntent;
            } else {
                clickIntent = createBadgeIntent(context, data, 2, push.notificationId);
                builder.mContentIntent = clickIntent;
            }
        }

        // Dismissing the notification sends badge type 1 to PushReceiver with the original message
        // extras.
        PendingIntent pendingIntent = createBadgeIntent(context, data, 1, push.notificationId);
        builder.mNotification.deleteIntent = pendingIntent;

        return builder;
    }

    /**
     * Resolves the small icon resource id: manifest meta-data TMS_SET_ICON, then the
     * KeyboardHelper value of that key, then the icon of the application that owns the launch
     * intent, and finally R.drawable.ic_sdk_warning with an error log. A null metaData makes the
     * first lookup throw, and the catch leaves 0. A non-numeric setting throws
     * NumberFormatException out of this method.
     */
    public static int getSmallIconResId(Context context) {
        int result = 0;
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (ai != null && ai.metaData.get("TMS_SET_ICON") != null) {
                result = (int) ai.metaData.get("TMS_SET_ICON");
            }
        } catch (Exception e) {
        }

        if (result == 0) {
            final String keyMetaSmallIcon = "TMS_SET_ICON";
            final String setting = KeyboardHelper.getString(context, keyMetaSmallIcon);
            if (!TextUtils.isEmpty(setting)) {
                result = Integer.parseInt(setting);
            }
        }

        if (result > 0) {
            Logger.info("small icon(userset) :" + result);
        } else {
            // 사용자 아이콘 없으면 앱 아이콘 사용
            final String packageName = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()).getComponent().getPackageName();
            final PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = null;
            try {
                applicationInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
                // The returned Resources are not kept; this call only makes the lookup throw
                // NameNotFoundException when the app's resources cannot be loaded, which leaves
                // result at 0.
                packageManager.getResourcesForApplication(applicationInfo);
                result = applicationInfo.icon;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            if (result > 0) {
                Logger.info("small icon(auto) :" + result);
            } else {
                Logger.error("You must set the small icon");
                result = R.drawable.ic_sdk_warning;
            }
        }
        return result;
    }

    /**
     * Builds a collapsed view showing the whole picture, or the preview thumbnail, with a palette
     * background when colorized. Silent messages stop after the collapsed view. Otherwise, without
     * a picture a big-text expanded view is added when the message overflows in big-text mode;
     * with a picture a big-picture expanded view is added.
     */
    public static NotificationCompat.Builder buildFullImageNotification(Context context, Bundle data, Bitmap bigPicture, final boolean ignore, final boolean previewModeEnabled) {
        Logger.info("style : " + "FullImageStyle");

        PushBundle push = new PushBundle(data);
        NotificationCompat.Builder builder = createBaseBuilder(context, data, ignore);
        Bitmap largeIcon;

        boolean supportsColorColorized = isColorized(push);
        int icon;
        int color;
        int primaryColor = -1, secondarColor = -1, backgroundColor = -1;

        // The collapsed image is the preview thumbnail in preview mode and the message picture
        // otherwise; when it is null the full-image view is left as the layout defines it.
        if (previewModeEnabled) {
            largeIcon = PushUtils.loadThumbnail(context);
        } else {
            largeIcon = bigPicture;
        }

        final String packageName = context.getPackageName();
        RemoteViews notificationFullImage = new RemoteViews(packageName, R.layout.notification_full_image);
        if (Build.VERSION.SDK_INT == 28 && isNightMode(context)) {
            notificationFullImage = new RemoteViews(packageName, R.layout.notification_full_image_night);
        }
        if (Build.VERSION.SDK_INT >= 31 && PushUtils.getTargetSdkVersion(context) >= 31) {
            notificationFullImage = new RemoteViews(packageName, R.layout.notification_full_image_v31);
        }

        if (largeIcon != null) {
            // Only the palette's background color is used on the collapsed full-image view.
            if (supportsColorColorized) {
                ColorPalette colorPalette = new ColorPalette(context, largeIcon);
                backgroundColor = colorPalette.backgroundColor;

                notificationFullImage.setInt(R.id.notification_linearlayout_container, "setBackgroundColor", backgroundColor);
            }

            notificationFullImage.setImageViewBitmap(R.id.notification_imageview_fullImage, largeIcon);
        }

        builder.setContentTitle(toStyledText(push.notiTitle));
        builder.setContentText(toStyledText(push.notiMsg));
        builder.mContentView = notificationFullImage;
        builder.mHeadsUpContentView = notificationFullImage;
        // Silent messages return here with only the collapsed view; no expanded view is attached.
        if (ignore) return builder;

        // large icon resolve
        if (!previewModeEnabled) {
            // The preview flag is passed inverted: outside preview resolveLargeIcon gets true and
            // so returns PushUtils.loadThumbnail, while in preview it gets false and follows its
            // cache, meta-data and thumbnail-setting path.
            largeIcon = resolveLargeIcon(context, bigPicture, true);
        } else {
            largeIcon = resolveLargeIcon(context, bigPicture, false);
        }

        icon = getSmallIconResId(context);
        if (supportsColorColorized) {
            ColorPalette colorPalette = new ColorPalette(context, bigPicture);
            primaryColor = colorPalette.primaryColor;
            secondarColor = colorPalette.secondaryColor;
            backgroundColor = colorPalette.backgroundColor;
            color = primaryColor;
        } else {
            color = resolveNotificationColor(context, supportsColorColorized);
        }

        // Without a picture, only text overflow decides whether an expanded view exists.
        if (bigPicture == null) { // 타이틀만 있는 Text 스타일과 유사한 싱글라인으로 보여야하는 경우 처리.
            if (doesTextOverflow(context, toStyledText(push.notiMsg), largeIcon)) {
                if (PushUtils.isBigTextMode(context)) {
                    RemoteViews expandedRemoteViews = createBigTextExpandedView(context);
                    bindRemoteViews(context, expandedRemoteViews, push, icon, largeIcon, supportsColorColorized, color, primaryColor, secondarColor, backgroundColor, true);

                    builder.mBigContentView = expandedRemoteViews;
                    expandedRemoteViews.setViewVisibility(R.id.notification_imageview_expand, View.VISIBLE);
                    return builder;
                }
            } else {
                // When the text fits, the collapsed arrow is hidden; overflow without big-text
                // mode leaves the arrow as the layout defines it and just fills in the
                // description.
                notificationFullImage.setViewVisibility(R.id.notification_imageview_expand, View.GONE);
            }

            notificationFullImage.setTextViewText(R.id.notification_textview_description, toStyledText(push.notiMsg));
            return builder;
        }

        RemoteViews expandedRemoteViews = createBigPictureExpandedView(context, bigPicture);

        Bitmap expandedLargeIcon;
        // The expanded large icon is chosen as in buildCustomImageNotification; when
        // isLargeIconWhenExpanded is off the collapsed-path icon is passed and bindRemoteViews
        // hides it.
        if (PushUtils.isLargeIconWhenExpanded(context)) {
            if (PushUtils.isThumbnailWhenExpanded(context)) {
                expandedLargeIcon = resolveLargeIcon(context, bigPicture, previewModeEnabled);
            } else {
                expandedLargeIcon = resolveLargeIcon(context, null, false);
            }
        } else {
            expandedLargeIcon = largeIcon;
        }

        bindRemoteViews(context, expandedRemoteViews, push, icon, expandedLargeIcon, supportsColorColorized, color, primaryColor, secondarColor, backgroundColor, true);
        applyExpandedPadding(context, expandedRemoteViews);
        applyImageScaleType(context, expandedRemoteViews, bigPicture);

        builder.mBigContentView = expandedRemoteViews;

        return builder;
    }
    
    /**
     * Builds a layout with the text on the left and the picture as a thumbnail: a square view for
     * images of exactly 1:1 and a wider view for any other shape. Colors, texts, time, app name
     * and small icon are set directly here rather than through bindRemoteViews. Expanded views
     * follow the same rules as buildFullImageNotification, and silent messages stop after the
     * collapsed view.
     */
    public static NotificationCompat.Builder buildYoutubeNotification(Context context, Bundle data, Bitmap bigPicture, final boolean ignore, final boolean previewModeEnabled) {
        Logger.info("style : " + "Youtube");

        PushBundle push = new PushBundle(data);
        NotificationCompat.Builder builder = createBaseBuilder(context, data, ignore);
        Bitmap largeIcon;

        int primaryColor = -1, secondarColor = -1, backgroundColor = -1;

        if (previewModeEnabled) {
            largeIcon = PushUtils.loadThumbnail(context);
        } else {
            largeIcon = bigPicture;
        }

        final String packageName = context.getPackageName();
        RemoteViews notificationYoutube = new RemoteViews(packageName, R.layout.notification_youtube);
        if (Build.VERSION.SDK_INT == 28 && isNightMode(context)) {
            notificationYoutube = new RemoteViews(packageName, R.layout.notification_youtube_night);
        }
        if (Build.VERSION.SDK_INT >= 31 && PushUtils.getTargetSdkVersion(context) >= 31) {
            notificationYoutube = new RemoteViews(packageName, R.layout.notification_youtube_v31);
        }

        // 사양에 따른 padding 변경 (Quick Panel)
        if (Build.VERSION.SDK_INT >= 24 && (Build.VERSION.SDK_INT < 31 || PushUtils.getTargetSdkVersion(context) < 31)) {
            // Only the left container gets padding here: start 18 dp when isSamsungLauncherDevice
            // holds and 10 dp otherwise, 16 dp at top and bottom, and none at the end.
            if (!isMiuiLauncher(context)) {
                int paddingStartLeftContainer;
                if (isSamsungLauncherDevice(context)) {
                    paddingStartLeftContainer = dpToPx(context, 18);
                } else {
                    paddingStartLeftContainer = dpToPx(context, 10);
                }
                int paddingTopLeftContainer = dpToPx(context, 16);
                int paddingEndLeftContainer = 0;
                int paddingBottomLeftContainer = dpToPx(context, 16);

                notificationYoutube.setViewPadding(R.id.notification_linearlayout_leftContainer, paddingStartLeftContainer, paddingTopLeftContainer, paddingEndLeftContainer, paddingBottomLeftContainer);
            }
        }

        boolean supportsColorColorized = isColorized(push);
        int icon = getSmallIconResId(context);
        int color;
        if (supportsColorColorized) {
            ColorPalette colorPalette = new ColorPalette(context, largeIcon);
            primaryColor = colorPalette.primaryColor;
            secondarColor = colorPalette.secondaryColor;
            backgroundColor = colorPalette.backgroundColor;
            color = primaryColor;
        } else {
            color = resolveNotificationColor(context, supportsColorColorized);
        }

        if (color != 0) {
            notificationYoutube.setTextColor(R.id.notification_textview_appName, color);
            notificationYoutube.setInt(R.id.notification_imageview_smallIcon, "setColorFilter", color);
            notificationYoutube.setInt(R.id.notification_imageview_expand, "setColorFilter", color);
        }

        if (supportsColorColorized) {
            notificationYoutube.setInt(R.id.notification_linearlayout_container, "setBackgroundColor", backgroundColor);
            notificationYoutube.setTextColor(R.id.notification_textview_title, primaryColor);
            notificationYoutube.setTextColor(R.id.notification_textview_description, secondarColor);
            notificationYoutube.setTextColor(R.id.notification_textview_time, secondarColor);
            notificationYoutube.setTextColor(R.id.notification_textview_dot, secondarColor);
        }

        notificationYoutube.setTextViewText(R.id.notification_textview_title, toStyledText(push.notiTitle));
        notificationYoutube.setTextViewText(R.id.notification_textview_description, toStyledText(push.notiMsg));

        if (largeIcon != null) {
            float ratio;
            ratio = (float) largeIcon.getWidth() / (float) largeIcon.getHeight();
            // The ratio is compared for exact equality: 480×480 gives 1.0 and the square view,
            // 480×360 gives 1.333 and the wide view, and 481×480 already counts as wide.
            if (ratio == 1.0f) {
                notificationYoutube.setImageViewBitmap(R.id.notification_imageview_thumbnail_square, largeIcon);
                notificationYoutube.setViewVisibility(R.id.notification_imageview_thumbnail, View.GONE);
                notificationYoutube.setViewVisibility(R.id.notification_imageview_thumbnail_square, View.VISIBLE);
            } else {
                notificationYoutube.setImageViewBitmap(R.id.notification_imageview_thumbnail, largeIcon);
                notificationYoutube.setViewVisibility(R.id.notification_imageview_thumbnail, View.VISIBLE);
                notificationYoutube.setViewVisibility(R.id.notification_imageview_thumbnail_square, View.GONE);
            }
        }

        notificationYoutube.setTextViewText(R.id.notification_textview_time, DateUtil.currentTimestamp());
        notificationYoutube.setTextViewText(R.id.notification_textview_appName, PushUtils.getAppName(context));
        notificationYoutube.setImageViewResource(R.id.notification_imageview_smallIcon, icon);

        builder.mContentView = notificationYoutube;
        builder.mHeadsUpContentView = notificationYoutube;
        builder.setContentTitle(toStyledText(push.notiTitle));
        builder.setContentText(toStyledText(push.notiMsg));

        // Silent messages return here with only the collapsed thumbnail view.
        if (ignore) return builder;

        // large icon resolve
        if (!previewModeEnabled) {
            largeIcon = resolveLargeIcon(context, bigPicture, true);
        } else {
            largeIcon = resolveLargeIcon(context, bigPicture, false);
        }

        // The colors are recomputed from bigPicture for the expanded view, so in preview mode they
        // can differ from the thumbnail-based collapsed colors.
        if (supportsColorColorized) {
            ColorPalette colorPalette = new ColorPalette(context, bigPicture);
            primaryColor = colorPalette.primaryColor;
            secondarColor = colorPalette.secondaryColor;
            backgroundColor = colorPalette.backgroundColor;
            color = primaryColor;
        } else {
            color = resolveNotificationColor(context, supportsColorColorized);
        }

        // Without a picture the expanded view depends on text overflow exactly as in
        // buildFullImageNotification; with one, a big-picture expanded view is built.
        if (bigPicture == null ) {
            if (doesTextOverflow(context, toStyledText(push.notiMsg), largeIcon)) {
                if (PushUtils.isBigTextMode(context)) {
                    RemoteViews expandedRemoteViews = createBigTextExpandedView(context);
                    bindRemoteViews(context, expandedRemoteViews, push, icon, largeIcon, supportsColorColorized, color, primaryColor, secondarColor, backgroundColor, true);

                    builder.mBigContentView = expandedRemoteViews;

                    notificationYoutube.setViewVisibility(R.id.notification_imageview_expand, View.VISIBLE);
                    expandedRemoteViews.setViewVisibility(R.id.notification_imageview_expand, View.VISIBLE);
                    return builder;
                }
            } else {
                notificationYoutube.setViewVisibility(R.id.notification_imageview_expand, View.GONE);
            }
            notificationYoutube.setTextViewText(R.id.notification_textview_description, toStyledText(push.notiMsg));
        } else {
            RemoteViews expandedRemoteViews = createBigPictureExpandedView(context, bigPicture);

            Bitmap expandedLargeIcon;
            if (PushUtils.isLargeIconWhenExpanded(context)) {
                if (PushUtils.isThumbnailWhenExpanded(context)) {
                    expandedLargeIcon = resolveLargeIcon(context, bigPicture, previewModeEnabled);
                } else {
                    expandedLargeIcon = resolveLargeIcon(context, null, false);
                }
            } else {
                expandedLargeIcon = largeIcon;
            }

            bindRemoteViews(context, expandedRemoteViews, push, icon, expandedLargeIcon, supportsColorColorized, color, primaryColor, secondarColor, backgroundColor, true);
            applyExpandedPadding(context, expandedRemoteViews);
            applyImageScaleType(context, expandedRemoteViews, bigPicture);

            builder.mBigContentView = expandedRemoteViews;
        }

        return builder;
    }

    /**
     * Builds a platform BigTextStyle notification with the resolved or preview large icon. Silent
     * messages, and builds with big-text mode off, keep only the plain title and message. In
     * big-text mode the collapsed text is the getTmsNotiContent value unless
     * TextFormats.isAffirmative accepts it, in which case it is notiMsg. The expanded text is
     * always the full message, trimmed by limitCharSequenceLength to the builder's length limit.
     */
    public static NotificationCompat.Builder buildBigTextNotification(Context context, Bundle data, boolean ignore, final boolean previewModeEnabled) {
        Logger.info("style : BigText");

        PushBundle push = new PushBundle(data);

        NotificationCompat.Builder builder = createBaseBuilder(context, data, ignore);
        Bitmap largeIcon;
        if (previewModeEnabled) {
            largeIcon = PushUtils.loadThumbnail(context);
        } else {
            largeIcon = resolveLargeIcon(context, null, false);
        }

        if (largeIcon != null) {
            builder.setLargeIcon(largeIcon);
        }
        builder.setContentTitle(toStyledText(push.notiTitle));
        builder.setContentText(toStyledText(push.notiMsg));

        if (ignore) return builder;

        if (PushUtils.isBigTextMode(context)) {
            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            bigTextStyle.setBuilder(builder);
            builder.setContentTitle(toStyledText(push.notiTitle));
            builder.setContentText(toStyledText(TextFormats.isAffirmative(PushUtils.getTmsNotiContent(context)) ? push.notiMsg : PushUtils.getTmsNotiContent(context)));
            bigTextStyle.mBigContentTitle = NotificationCompat.Builder.limitCharSequenceLength(toStyledText(push.notiTitle));
            bigTextStyle.mBigText = NotificationCompat.Builder.limitCharSequenceLength(toStyledText(push.notiMsg));

            builder.setStyle(bigTextStyle);
        }

        return builder;
    }

    /**
     * True only when a launcher from isSamsungLauncher's list is installed, Build.MODEL starts
     * with "SM-", and the device runs API 26 or higher; a model name shorter than three characters
     * fails.
     */
    public static boolean isSamsungLauncherDevice(Context context) {
        if (!isSamsungLauncher(context)) {
            return false;
        }
        if (Build.MODEL.length() < 3) {
            return false;
        }
        if (!Build.MODEL.substring(0, 3).contains("SM-")) {
            return false;
        }
        if (Build.VERSION.SDK_INT < 26) {
            return false;
        }

        return true;
    }

    /**
     * Asks the package manager for home-screen activities and returns true when any of them
     * belongs to one of the two listed launcher packages. Every installed home activity counts,
     * not only the one chosen as default, so a device where such a launcher is installed but not
     * in use also matches.
     */
    public static boolean isSamsungLauncher(Context context) {
        ArrayList<String> specialCaseListPackageName = new ArrayList<>();
        specialCaseListPackageName.add("com.sec.android.app.launcher");
        specialCaseListPackageName.add("com.sec.android.app.twlauncher");

        Intent i = new Intent(Intent.ACTION_MAIN);
        i.addCategory(Intent.CATEGORY_HOME);

        List<ResolveInfo> resolveInfo = context.getPackageManager().queryIntentActivities(i, PackageManager.MATCH_DEFAULT_ONLY);
        if (resolveInfo == null) {
            return false;
        }
        if (resolveInfo.size() == 0) {
            return false;
        }

        for (ResolveInfo info : resolveInfo) {
            if (info == null) {
                continue;
            }
            ActivityInfo activityInfo = info.activityInfo;
            if (activityInfo == null) {
                continue;
            }
            String packageName = activityInfo.packageName;
            if (TextUtils.isEmpty(packageName)) {
                continue;
            }
            if (specialCaseListPackageName.contains(packageName)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Runs the same home-screen query against seven launcher package names. Callers use the result
     * to skip the custom padding and, in buildCustomImageNotification, to force the platform
     * BigPicture style.
     */
    public static boolean isMiuiLauncher(Context context) {
        ArrayList<String> miuiLauncherPackageList = new ArrayList<>();
        miuiLauncherPackageList.add("com.miui.miuilite");
        miuiLauncherPackageList.add("com.miui.home");
        miuiLauncherPackageList.add("com.miui.miuihome");
        miuiLauncherPackageList.add("com.miui.miuihome2");
        miuiLauncherPackageList.add("com.miui.mihome");
        miuiLauncherPackageList.add("com.miui.mihome2");
        miuiLauncherPackageList.add("com.i.miui.launcher");

        Intent i = new Intent(Intent.ACTION_MAIN);
        i.addCategory(Intent.CATEGORY_HOME);

        List<ResolveInfo> resolveInfo = context.getPackageManager().queryIntentActivities(i, PackageManager.MATCH_DEFAULT_ONLY);
        if (resolveInfo == null) {
            return false;
        }
        if (resolveInfo.size() == 0) {
            return false;
        }

        for (ResolveInfo info : resolveInfo) {
            if (info == null) {
                continue;
            }
            ActivityInfo activityInfo = info.activityInfo;
            if (activityInfo == null) {
                continue;
            }
            String packageName = activityInfo.packageName;
            if (TextUtils.isEmpty(packageName)) {
                continue;
            }
            if (miuiLauncherPackageList.contains(packageName)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Compares only the night bits of uiMode with UI_MODE_NIGHT_YES, so an undefined night mode
     * counts as not night.
     */
    public static boolean isNightMode(Context context) {
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    /**
     * Returns the regular channel id. A forced id from "notification_channel_id_set_by_forced"
     * takes precedence. Otherwise "noti_channel_id" is used, falling back to its stored value and
     * then to "0"; the result is written back so later calls and ensureNotificationChannel's
     * renumbering start from it.
     */
    public static String getChannelId(Context context) {
        String notiChannelId = KeyboardHelper.getString(context, "notification_channel_id_set_by_forced");
        if (TextUtils.isEmpty(notiChannelId)) {
            notiChannelId = KeyboardHelper.getStoredString(context, "notification_channel_id_set_by_forced");
            if (!TextUtils.isEmpty(notiChannelId)) {
                KeyboardHelper.putString(context, "notification_channel_id_set_by_forced", (notiChannelId != null) ? notiChannelId : "");
            }
        }
        if (!TextUtils.isEmpty(notiChannelId)) {
            return notiChannelId;
        }

        final String channelId;
        final String keyNotificationChannelId = "noti_channel_id";
        final String defaultNotificationChannelId = "0";
        String storedChannelId = KeyboardHelper.getString(context, keyNotificationChannelId);
        if (!TextUtils.isEmpty(storedChannelId)) {
            channelId = storedChannelId;
        } else {
            storedChannelId = KeyboardHelper.getStoredString(context, keyNotificationChannelId);
            if (!TextUtils.isEmpty(storedChannelId)) {
                KeyboardHelper.putString(context, keyNotificationChannelId, storedChannelId);
            } else {
                storedChannelId = defaultNotificationChannelId;
            }
            KeyboardHelper.putString(context, keyNotificationChannelId, storedChannelId);
            channelId = storedChannelId;
        }

        return channelId;
    }

    public static Uri getNotificationSoundUri(Context context) {
        Uri soundUri;
        final int notiSound = PushUtils.getTmsNotiSound(context);
        Logger.debug("notiSound : " + notiSound);

        if (notiSound > 0) {
            soundUri = Uri.parse("android.resource://" + context.getPackageName() + "/" + notiSound);
        } else {
            soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        }
        return soundUri;
    }
}
