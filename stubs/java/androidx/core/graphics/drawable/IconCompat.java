// Stand-in for AndroidX core's IconCompat (AAR-only): an icon made from a bitmap.
package androidx.core.graphics.drawable;

import android.graphics.Bitmap;
import android.graphics.drawable.Icon;

public class IconCompat {
    public final Bitmap mBitmap;

    private IconCompat(Bitmap bitmap) {
        this.mBitmap = bitmap;
    }

    public static IconCompat createWithBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            throw new IllegalArgumentException("Bitmap must not be null.");
        }
        return new IconCompat(bitmap);
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }

    public Icon toIcon() {
        return Icon.createWithBitmap(mBitmap);
    }
}
