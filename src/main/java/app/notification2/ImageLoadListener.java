/*
 * Receives the result of one animation image request and stores the loaded bitmap in the service's
 * cache under its URL. The animation thread and getCachedBitmap look frames up there. Failures are
 * only logged, so that frame stays missing and is skipped during playback.
 */
package app.notification2;

import android.graphics.Bitmap;

import net.api.ApiClient;

import app.notification.Logger;

import com.android.volley.VolleyError;

import com.android.volley.toolbox.ImageLoader;

public final class ImageLoadListener implements ImageLoader.ImageListener {

    public final int index;
    public final NotificationAnimatedService service;
    public final String url;

    public ImageLoadListener(NotificationAnimatedService notificationAnimatedService, int n, String string) {
        this.service = notificationAnimatedService;
        this.index = n;
        this.url = string;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        NotificationAnimatedService notificationAnimatedService = this.service;
        ApiClient.getInstance(notificationAnimatedService.getApplicationContext());

        Logger.error("onErrorResponse:" + ApiClient.describeError(error));
    }

    @Override
    public final void onResponse(ImageLoader.ImageContainer container, boolean isImmediate) {
        // Volley's ImageLoader can call back first with an empty container before the image
        // arrives, so a null bitmap is ignored.
        Bitmap bitmap = container.getBitmap();
        if (bitmap == null) {
            return;
        }
        int n = this.index;
        String string = this.url;
        Logger.debug("requestImageList() image " + n + " loading is complete " + string);
        this.service.bitmapCache.put(string, bitmap);
    }
}
