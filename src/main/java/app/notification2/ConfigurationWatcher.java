/*
 * Redraws the animated notification when the night mode no longer matches the mode recorded when
 * the notification was last built. It reads the service's frame list, frame index, bitmap cache
 * and last extras, and calls showNotification with the current frame's bitmap. It returns without
 * work when any of these is missing or the mode is unchanged.
 */
package app.notification2;

import android.content.ComponentCallbacks;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.BaseBundle;
import android.text.TextUtils;

import java.util.List;

import app.notification.Logger;
import app.notification.NotificationHelper;

public final class ConfigurationWatcher
        implements ComponentCallbacks {

    public final NotificationAnimatedService service;

    public ConfigurationWatcher(NotificationAnimatedService notificationAnimatedService) {
        this.service = notificationAnimatedService;
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        NotificationAnimatedService notificationAnimatedService;
        List<String> list = this.service.imageUrls;
        if (list == null) {
            return;
        }
        // Uses the frame already on screen, so the redraw does not jump back to frame 0.
        String string = list.get(this.service.frameIndex);
        if (!TextUtils.isEmpty(string)) {
            Bitmap bitmap = this.service.getCachedBitmap(string);
            if (bitmap != null) {
                BaseBundle bundle = this.service.lastExtras;
                if (bundle == null) {
                    return;
                }
                // showNotification writes darkModeOn each time it posts; a missing key reads as
                // false.
                boolean z = bundle.getBoolean("darkModeOn");
                NotificationHelper.getInstance();
                if (NotificationHelper.isNightMode(this.service.getApplicationContext()) == z) {
                    return;
                }
                Logger.debug("refresh notification for darkMode");
                notificationAnimatedService = this.service;
                notificationAnimatedService.showNotification(bitmap, false, notificationAnimatedService.lastExtras);
                return;
            }
            return;
        }
    }

    @Override
    public final void onLowMemory() {
    }
}
