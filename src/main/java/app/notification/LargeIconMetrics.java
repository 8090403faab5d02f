package app.notification;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * The size of the large icon in the expanded animated notification: 64 dp tall, as wide as the
 * image's aspect ratio gives, with 8 dp padding.
 */
public final class LargeIconMetrics {
    public final int height;
    public final int width;
    public final int padding;

    public LargeIconMetrics(Context context, Bitmap bitmap) {
        float density = context.getResources().getDisplayMetrics().density;
        height = Math.round(64 * density);
        width = bitmap == null || bitmap.getHeight() == 0 ? height : Math.round(height * (float) bitmap.getWidth() / bitmap.getHeight());
        padding = Math.round(8 * density);
    }
}
