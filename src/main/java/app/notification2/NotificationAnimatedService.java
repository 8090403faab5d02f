/*
 * Plays images from a push message as frames of one ongoing notification. onStartCommand parses
 * the image URLs and frame delay from the extras, loads the first image through a Volley queue,
 * posts it in the foreground, then requests the remaining images into bitmapCache. The
 * notification's pause-or-start intent starts AnimateThread, which advances frameIndex and posts
 * messages to UpdateHandler; the handler rebuilds the notification for the current frame.
 * lastExtras, frameIndex, imageUrls and bitmapCache are shared by the service, the thread, the
 * handler and the load listeners, and onDestroy stops the thread and releases them.
 */
package app.notification2;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.samsung.hwmobile.R;
import com.tms.sdk.push.PushReceiver;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.imagecache.BitmapCache;
import app.message.PushBundle;
import app.notification.LargeIconMetrics;
import app.notification.Logger;
import app.notification.NotificationHelper;
import app.notification.PushUtils;

import net.api.ApiClient;
import net.api.ApiConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NoCache;
import androidx.core.app.NotificationCompat;

public final class NotificationAnimatedService extends ServiceBase {

    /**
     * The thread playing frames, or null. Its loop ends when this field is null or the thread it
     * holds is interrupted.
     */
    public AnimateThread animateThread;
    /**
     * Extras of the latest start intent, reused to rebuild the notification for every frame.
     * showNotification also writes darkModeOn into it.
     */
    public Bundle lastExtras;
    public RequestQueue requestQueue;
    /**
     * True while AnimateThread is playing frames and false when it is idle. It decides whether the
     * pause-or-start action starts or stops playback and whether the control is shown.
     */
    public boolean paused;
    /**
     * Milliseconds AnimateThread sleeps between frames: 1000 by default, or a parsed value of at
     * least 250.
     */
    public long frameDelay;
    /**
     * Index into imageUrls of the frame on screen. The thread writes it, and the handler and
     * ConfigurationWatcher read it.
     */
    public int frameIndex;
    public boolean hasThumbnail = false;
    public List<String> imageUrls;
    /**
     * Bitmaps keyed by URL, filled by the load listeners. A frame whose URL has no entry is
     * skipped during playback.
     */
    public HashMap<String, Bitmap> bitmapCache;
    /**
     * Static handler, replaced in onCreate and set to null in onDestroy.
     */
    public static UpdateHandler updateHandler;
    /**
     * Set once the first ACTION_START is handled. A later ACTION_START while it is set hands the
     * extras back to PushReceiver instead.
     */
    public boolean serviceStarted = false;
    ConfigurationWatcher configurationWatcher;

    /**
     * Starts one Volley request for each non-empty URL not yet in bitmapCache. Each listener
     * carries its list index, and results arrive later through ImageLoadListener.
     */
    public static void requestImageList(NotificationAnimatedService notificationAnimatedService, List<String> list) {
        for (int i2 = 0; i2 < list.size(); i2++) {
            String string = list.get(i2);
            if (!TextUtils.isEmpty(string) && !notificationAnimatedService.bitmapCache.containsKey(string)) {
                new ImageLoader(notificationAnimatedService.requestQueue, new BitmapCache()).get(string, new ImageLoadListener(notificationAnimatedService, i2, string));
            }
        }
    }

    /**
     * Builds and posts notification 236 for one frame. The push style selects the builder: empty
     * uses buildCustomTextNotification, "F" buildFullImageNotification, "Y"
     * buildYoutubeNotification, and anything else buildCustomImageNotification. An expanded
     * RemoteViews layout then carries the frame, icons and controls. z2 true also calls
     * startForeground, which happens only for the first frame of ACTION_START. Later frames
     * re-notify the same id and replace the previous content.
     */
    public final void showNotification(Bitmap bitmap, boolean z2, Bundle bundle) {
        NotificationCompat.Builder builderBuildBigTextNotification;
        int iResolveNotificationColor;
        int iconHeight;
        int iconWidth;
        int iconPadding;
        Context applicationContext = getApplicationContext();
        PushBundle pushBundle = new PushBundle(bundle);
        NotificationManager notificationManager = (NotificationManager) getSystemService("notification");
        if (TextUtils.isEmpty(pushBundle.style)) {
            builderBuildBigTextNotification = NotificationHelper.getInstance().buildCustomTextNotification(applicationContext, bundle, bitmap, true, this.hasThumbnail);
        } else if ("F".equals(pushBundle.style)) {
            builderBuildBigTextNotification = NotificationHelper.getInstance().buildFullImageNotification(applicationContext, bundle, bitmap, true, this.hasThumbnail);
        } else if ("Y".equals(pushBundle.style)) {
            builderBuildBigTextNotification = NotificationHelper.getInstance().buildYoutubeNotification(applicationContext, bundle, bitmap, true, this.hasThumbnail);
        } else {
            builderBuildBigTextNotification = NotificationHelper.getInstance().buildCustomImageNotification(applicationContext, bundle, bitmap, this.hasThumbnail);
        }
        int smallIconResId = NotificationHelper.getInstance().getSmallIconResId(applicationContext);
        Bitmap bitmapResolveLargeIcon = NotificationHelper.getInstance().resolveLargeIcon(applicationContext, bitmap, this.hasThumbnail);
        boolean zIsColorized = NotificationHelper.getInstance().isColorized(pushBundle);
        // When colorized, the icon height, width and padding come from LargeIconMetrics. Otherwise
        // they are zero and a notification color is resolved instead.
        if (zIsColorized) {
            LargeIconMetrics largeIconMetrics = new LargeIconMetrics(applicationContext, bitmap);
            iconHeight = largeIconMetrics.height;
            iconWidth = largeIconMetrics.width;
            iconPadding = largeIconMetrics.padding;
            iResolveNotificationColor = iconHeight;
        } else {
            iResolveNotificationColor = NotificationHelper.getInstance().resolveNotificationColor(applicationContext, zIsColorized);
            iconHeight = 0;
            iconWidth = 0;
            iconPadding = 0;
        }
        // The default expanded layout is used unless one of two cases applies. On API 28 in night
        // mode the night variant replaces it, and on API 31 or later with a target SDK of at least
        // 31 the v31 variant does.
        RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.notification_animated_expanded);
        if (Build.VERSION.SDK_INT == 28 && NotificationHelper.getInstance().isNightMode(getApplicationContext())) {
            remoteViews = new RemoteViews(getPackageName(), R.layout.notification_animated_expanded_night);
        }
        if (Build.VERSION.SDK_INT >= 31 && PushUtils.getTargetSdkVersion(getApplicationContext()) >= 31) {
            remoteViews = new RemoteViews(getPackageName(), R.layout.notification_animated_expanded_v31);
        }
        RemoteViews remoteViews2 = remoteViews;
        // When the large icon shows in the expanded view, it is either the frame thumbnail or,
        // without the thumbnail setting, an icon resolved from a null bitmap.
        if (PushUtils.isLargeIconWhenExpanded(applicationContext)) {
            bitmapResolveLargeIcon = PushUtils.isThumbnailWhenExpanded(applicationContext) ? NotificationHelper.getInstance().resolveLargeIcon(applicationContext, bitmap, this.hasThumbnail) : NotificationHelper.getInstance().resolveLargeIcon(applicationContext, null, false);
        }
        NotificationHelper.getInstance().bindRemoteViews(applicationContext, remoteViews2, pushBundle, smallIconResId, bitmapResolveLargeIcon, zIsColorized, iResolveNotificationColor, iconHeight, iconWidth, iconPadding, true);
        NotificationHelper.getInstance().applyExpandedPadding(applicationContext, remoteViews2);
        NotificationHelper.getInstance().applyImageScaleType(applicationContext, remoteViews2, bitmap);
        // The pause control is visible (0) and clickable only while no animation runs. While
        // frames are playing it is gone (8) and no intent is attached.
        if (!this.paused) {
            remoteViews2.setViewVisibility(R.id.notification_imageview_pause, 0);
            Intent intent = new Intent(applicationContext, (Class<?>) NotificationAnimatedService.class);
            intent.putExtras(bundle);
            intent.setAction("NotificationAnimatedService.ACTION_PAUSE_OR_START");
            // Request code 3 with FLAG_UPDATE_CURRENT keeps a single pending intent whose extras
            // are refreshed on every build. On API 30 and later FLAG_IMMUTABLE is added too.
            remoteViews2.setOnClickPendingIntent(R.id.notification_relativelayout_pause, PendingIntent.getService(applicationContext, 3, intent, Build.VERSION.SDK_INT >= 30 ? 201326592 : 134217728));
        } else {
            remoteViews2.setViewVisibility(R.id.notification_imageview_pause, 8);
        }
        Intent intent2 = new Intent(applicationContext, (Class<?>) NotificationAnimatedService.class);
        intent2.putExtras(bundle);
        intent2.setAction("NotificationAnimatedService.ACTION_STOP");
        // Request code 2 keeps the close intent separate from the pause intent, though both are
        // sent to this service.
        remoteViews2.setOnClickPendingIntent(R.id.notification_relativelayout_close, PendingIntent.getService(applicationContext, 2, intent2, Build.VERSION.SDK_INT >= 30 ? 201326592 : 134217728));
        // Setting mBigContentView directly makes the custom layout the expanded view. Flag 8 (only
        // alert once) stops each frame update from alerting again.
        builderBuildBigTextNotification.mBigContentView = remoteViews2;
        builderBuildBigTextNotification.setFlag(8, true);
        if (z2) {
            startForeground(236, builderBuildBigTextNotification.build());
        }
        // Records the mode used for this build; ConfigurationWatcher compares it with the current
        // mode to decide on a redraw.
        bundle.putBoolean("darkModeOn", NotificationHelper.getInstance().isNightMode(applicationContext));
        this.lastExtras = bundle;
        notificationManager.notify(236, builderBuildBigTextNotification.build());
    }

    /**
     * Returns null both after onDestroy has cleared the cache and for URLs not loaded yet. Callers
     * treat null as a frame to skip.
     */
    public final Bitmap getCachedBitmap(String str) {
        HashMap<String, Bitmap> map = this.bitmapCache;
        if (map == null) {
            return null;
        }
        return map.containsKey(str) ? this.bitmapCache.get(str) : null;
    }

    /**
     * Interrupts the playing thread and drops the reference. The thread then leaves its loop,
     * either through InterruptedException in sleep or on its next check of animateThread.
     */
    public final void stopAnimating() {
        AnimateThread animateThread = this.animateThread;
        if (animateThread == null) {
            return;
        }
        if (!animateThread.isInterrupted()) {
            this.animateThread.interrupt();
        }
        this.animateThread = null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // Fresh state for each service instance. The handler is static, so the newest instance
        // replaces the previous one's.
        this.bitmapCache = new HashMap<>();
        this.imageUrls = new ArrayList();
        updateHandler = new UpdateHandler(this);
        this.paused = false;
        this.frameIndex = 0;
        // Volley queue with no disk cache and 4 network threads. It must be started before
        // ImageLoader requests run, and onDestroy stops it.
        this.requestQueue = new RequestQueue(new NoCache(), ApiConfig.createSslFactory(), 4);
        this.requestQueue.start();
        // Sends a badge broadcast of type 5 to PushReceiver on creation; onDestroy sends type 1
        // along with the last extras.
        Intent intent = new Intent(getApplicationContext(), (Class<?>) PushReceiver.class);
        intent.setAction("pushreceiver.badge.action");
        intent.putExtra("pushreceiver.badge.type", 5);
        sendBroadcast(intent);
        // Configuration callbacks are registered only on API 28, the one level where
        // showNotification picks a night layout. A mode switch there has to rebuild the
        // notification.
        if (Build.VERSION.SDK_INT == 28) {
            this.configurationWatcher = new ConfigurationWatcher(this);
            registerComponentCallbacks(this.configurationWatcher);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Logger.debug("NotificationAnimatedService onDestroy()");
        Intent intent = new Intent(getApplicationContext(), (Class<?>) PushReceiver.class);
        intent.setAction("pushreceiver.badge.action");
        intent.putExtra("pushreceiver.badge.type", 1);
        if (this.lastExtras != null) {
            intent.putExtras(this.lastExtras);
        }
        sendBroadcast(intent);
        if (Build.VERSION.SDK_INT == 28) {
            try {
                // Any failure while unregistering is ignored so that the rest of the cleanup still
                // runs.
                unregisterComponentCallbacks(this.configurationWatcher);
            } catch (Exception unused) {
            }
        }
        AnimateThread animateThread = this.animateThread;
        if (animateThread != null) {
            if (!animateThread.isInterrupted()) {
                this.animateThread.interrupt();
            }
            this.animateThread = null;
        }
        Handler handler = updateHandler;
        if (handler != null) {
            // Message 237 makes the handler remove other queued 237 messages. The static reference
            // is cleared right after.
            handler.sendEmptyMessage(237);
            updateHandler = null;
        }
        List<String> list = this.imageUrls;
        if (list != null) {
            list.clear();
            this.imageUrls = null;
        }
        HashMap<String, Bitmap> map = this.bitmapCache;
        if (map != null) {
            map.clear();
            this.bitmapCache = null;
        }
        Bundle bundle = this.lastExtras;
        if (bundle != null) {
            bundle.clear();
            this.lastExtras = null;
        }
        RequestQueue queue = this.requestQueue;
        if (queue != null) {
            // EmptyCallback matches every request, so all pending image loads are cancelled before
            // the queue stops. Volley does not deliver responses for cancelled requests.
            queue.cancelAll(new EmptyCallback());
            queue.stop();
            this.requestQueue = null;
        }
        this.paused = false;
        this.serviceStarted = false;
        // Leaves the foreground state and removes the notification.
        stopForeground(true);
        stopSelf();
    }

    @Override
    public final int onStartCommand(Intent intent, int i2, int i3) {
        // Each start intent replaces the thumbnail flag, the extras and the frame list. Intents
        // without an action, extras or image URLs stop the service. Every path returns
        // START_NOT_STICKY (2), so the system does not recreate the service after it is killed.
        this.hasThumbnail = intent.getBooleanExtra("EXTRA_KEY_HAS_THUMBNAIL", false);
        String action = intent.getAction();
        if (TextUtils.isEmpty(action)) {
            stopSelf();
            return 2;
        }
        if (intent.getExtras() == null) {
            stopSelf();
            return 2;
        }
        this.lastExtras = intent.getExtras();
        PushBundle pushBundle = new PushBundle(this.lastExtras);
        if (this.imageUrls == null) {
            this.imageUrls = new ArrayList();
        }
        this.imageUrls.clear();
        // contents is JSON whose img field is itself a string holding a JSON array of image URLs.
        // A parse error is printed and leaves the list empty.
        if (!TextUtils.isEmpty(pushBundle.contents)) {
            try {
                String string = new JSONObject(pushBundle.contents).getString("img");
                if (!TextUtils.isEmpty(string)) {
                    JSONArray jSONArray = new JSONArray(string);
                    if (jSONArray.length() != 0) {
                        this.imageUrls.add(jSONArray.getString(0));
                        for (int i4 = 0; i4 < jSONArray.length(); i4++) {
                            this.imageUrls.add(jSONArray.getString(i4));
                        }
                    }
                }
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
        }
        // With no URL there is nothing to animate, including after a parse error.
        if (this.imageUrls.size() == 0) {
            stopSelf();
            return 2;
        }
        // The delay is read from fontType when it parses as a long and is raised to at least 250.
        // For example, "100" gives 250, "600" gives 600, and "abc" leaves 1000.
        long frameDelayTime = 1000;
        if (!TextUtils.isEmpty(pushBundle.fontType)) {
            try {
                frameDelayTime = Long.parseLong(pushBundle.fontType);
                if (frameDelayTime < 250) {
                    frameDelayTime = 250;
                }
                Logger.info("getFrameDelayTime : " + frameDelayTime);
            } catch (Exception unused) {
            }
        }
        this.frameDelay = frameDelayTime;
        if ("NotificationAnimatedService.ACTION_START".equals(action)) {
            // On a repeated start, this instance stops and the extras are rebroadcast to
            // PushReceiver with the FCM receive action.
            if (this.serviceStarted) {
                stopSelf();
                Context applicationContext = getApplicationContext();
                Bundle extras = this.lastExtras;
                Intent intent2 = new Intent(getApplicationContext(), (Class<?>) PushReceiver.class);
                intent2.setAction("com.google.android.fcm.intent.RECEIVE");
                intent2.putExtras(extras);
                applicationContext.sendBroadcast(intent2);
                return 2;
            }
            new PushReceiver().c(getApplicationContext(), this.lastExtras);
            this.serviceStarted = true;
            // On API 26 and later, a text notification is put in the foreground right away, before
            // the first image arrives. showNotification later replaces it under the same id 236.
            if (Build.VERSION.SDK_INT >= 26) {
                Bundle bundle = this.lastExtras;
                NotificationManager notificationManager = (NotificationManager) getSystemService("notification");
                NotificationCompat.Builder builderBuildBigTextNotification = NotificationHelper.getInstance().buildBigTextNotification(getApplicationContext(), bundle, true, this.hasThumbnail);
                builderBuildBigTextNotification.setFlag(8, true);
                startForeground(236, builderBuildBigTextNotification.build());
                notificationManager.notify(236, builderBuildBigTextNotification.build());
            }
            // Playback starts at frame 0, which is shown from the cache or fetched before any
            // other image.
            this.frameIndex = 0;
            String str = this.imageUrls.get(0);
            Bitmap cachedBitmap = getCachedBitmap(str);
            if (cachedBitmap == null) {
                // The first image is fetched alone. The other URLs are requested only after it is
                // shown, and a failure here stops the service.
                new ImageLoader(this.requestQueue, new BitmapCache()).get(str, new ImageLoader.ImageListener() {
                    @Override
                    public final void onErrorResponse(VolleyError error) {
                        NotificationAnimatedService notificationAnimatedService = NotificationAnimatedService.this;
                        ApiClient.getInstance(notificationAnimatedService.getApplicationContext());
                        Logger.error("onErrorResponse:" + ApiClient.describeError(error));
                        notificationAnimatedService.stopSelf();
                    }

                    @Override
                    public final void onResponse(ImageLoader.ImageContainer container, boolean isImmediate) {
                        Bitmap bitmap = container.getBitmap();
                        if (bitmap == null) {
                            return;
                        }
                        String str2 = str;
                        Logger.debug("action_start image 0 is cashed " + str2);
                        NotificationAnimatedService.this.bitmapCache.put(str2, bitmap);
                        NotificationAnimatedService notificationAnimatedService = NotificationAnimatedService.this;
                        // true puts this first frame in the foreground.
                        notificationAnimatedService.showNotification(bitmap, true, notificationAnimatedService.lastExtras);
                        NotificationAnimatedService.requestImageList(NotificationAnimatedService.this, NotificationAnimatedService.this.imageUrls);
                    }
                });
            } else {
                showNotification(cachedBitmap, true, this.lastExtras);
            }
        } else if ("NotificationAnimatedService.ACTION_PAUSE_OR_START".equals(action)) {
            // paused true means a thread is playing. This press stops it, and message 3 redraws
            // the current frame with the control visible again.
            if (this.paused) {
                this.paused = false;
                stopAnimating();
                Message messageObtainMessage = updateHandler.obtainMessage();
                messageObtainMessage.what = 3;
                updateHandler.sendMessage(messageObtainMessage);
            } else {
                // Otherwise playback starts on a new thread, after any earlier thread has been
                // interrupted and released.
                this.paused = true;
                stopAnimating();
                this.animateThread = new AnimateThread(updateHandler);
                this.animateThread.start();
                Logger.info("animateThread is started");
            }
        } else {
            stopSelf();
        }
        return 2;
    }

    /**
     * Advances frameIndex once per frameDelay and asks the handler to redraw, skipping frames that
     * have no cached bitmap. It ends itself after wrapping to frame 0, so one press plays the list
     * once. For example, with three loaded URLs starting at index 0, it shows 1, sleeps, shows 2,
     * sleeps, then wraps to 0, sends message 3 and stops.
     */
    public final class AnimateThread extends Thread {
        public final UpdateHandler handler;

        public AnimateThread(UpdateHandler updateHandler) {
            this.handler = updateHandler;
        }

        @Override
        public final void run() {
            super.run();
            try {
                while (true) {
                    AnimateThread current = NotificationAnimatedService.this.animateThread;
                    // Exits once stopAnimating has cleared the field or the thread it holds is
                    // interrupted.
                    if (current == null || current.isInterrupted()) {
                        return;
                    }
                    NotificationAnimatedService.this.frameIndex++;
                    if (NotificationAnimatedService.this.frameIndex >= NotificationAnimatedService.this.imageUrls.size()) {
                        NotificationAnimatedService.this.frameIndex = 0;
                    }
                    // Skip frames whose bitmap has not been loaded yet
                    if (NotificationAnimatedService.this.getCachedBitmap(NotificationAnimatedService.this.imageUrls.get(NotificationAnimatedService.this.frameIndex)) == null) {
                        // Keeps advancing, wrapping at the end, until it reaches a frame whose
                        // bitmap is cached.
                        do {
                            NotificationAnimatedService.this.frameIndex++;
                            if (NotificationAnimatedService.this.frameIndex >= NotificationAnimatedService.this.imageUrls.size()) {
                                NotificationAnimatedService.this.frameIndex = 0;
                            }
                        } while (NotificationAnimatedService.this.getCachedBitmap(NotificationAnimatedService.this.imageUrls.get(NotificationAnimatedService.this.frameIndex)) == null);
                    }
                    // One full cycle played: stop and show the first frame again
                    if (NotificationAnimatedService.this.frameIndex == 0) {
                        // Ending here raises no exception, so message 4 is not sent. Message 3
                        // redraws frame 0 with the control shown.
                        NotificationAnimatedService.this.paused = false;
                        Message messageObtainMessage2 = this.handler.obtainMessage();
                        messageObtainMessage2.what = 3;
                        this.handler.sendMessage(messageObtainMessage2);
                        interrupt();
                        return;
                    }
                    // Message 1 asks the handler to draw the frame now at frameIndex.
                    Message messageObtainMessage3 = this.handler.obtainMessage();
                    messageObtainMessage3.what = 1;
                    this.handler.sendMessage(messageObtainMessage3);
                    Thread.sleep(NotificationAnimatedService.this.frameDelay);
                }
            } catch (InterruptedException unused) {
                // An interrupt during sleep lands here. Message 4 then lets the handler reset
                // playback state and retry missing images.
                Logger.info("animateThread is stopped");
                Message messageObtainMessage = this.handler.obtainMessage();
                messageObtainMessage.what = 4;
                this.handler.sendMessage(messageObtainMessage);
            }
        }
    }

    /**
     * Runs on the looper of the thread that created it, the service's main thread in onCreate, so
     * every redraw from the animation happens there. Messages 1 and 3 redraw the current frame, 4
     * resets playback and re-requests images, and 237 removes queued 237 messages.
     */
    public final class UpdateHandler extends Handler {
        public final WeakReference<NotificationAnimatedService> serviceRef;

        public UpdateHandler(NotificationAnimatedService notificationAnimatedService) {
            this.serviceRef = new WeakReference<>(notificationAnimatedService);
        }

        @Override
        public final void handleMessage(Message message) {
            super.handleMessage(message);
            // Returns when the service is gone or onDestroy has cleared the list or the cache, so
            // late messages do nothing.
            if (this.serviceRef.get() == null || NotificationAnimatedService.this.imageUrls == null || NotificationAnimatedService.this.bitmapCache == null) {
                return;
            }
            String str = NotificationAnimatedService.this.imageUrls.get(NotificationAnimatedService.this.frameIndex);
            Logger.debug("UpdateNotificationHandler " + NotificationAnimatedService.this.frameIndex + " command : " + message.what + " url : " + str);
            int i2 = message.what;
            if (i2 == 1 || i2 == 3) {
                NotificationAnimatedService notificationAnimatedService = NotificationAnimatedService.this;
                notificationAnimatedService.showNotification(notificationAnimatedService.getCachedBitmap(str), false, NotificationAnimatedService.this.lastExtras);
                return;
            }
            if (i2 == 4) {
                NotificationAnimatedService.this.paused = false;
                NotificationAnimatedService.this.stopAnimating();
                // The sizes differ when some images failed or are still loading. In that case
                // every URL not in the cache is requested again.
                if (NotificationAnimatedService.this.imageUrls.size() != NotificationAnimatedService.this.bitmapCache.size()) {
                    NotificationAnimatedService.requestImageList(NotificationAnimatedService.this, NotificationAnimatedService.this.imageUrls);
                    return;
                }
                return;
            }
            if (i2 != 237) {
                return;
            }
            removeMessages(237);
        }
    }
}
