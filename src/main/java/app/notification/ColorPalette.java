package app.notification;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Colours for a custom notification drawn over an image: the image's average colour as the
 * background, and black or white text, whichever contrasts more with it.
 */
public final class ColorPalette {
    public final int primaryColor;
    public final int secondaryColor;
    public final int backgroundColor;

    public ColorPalette(Context context, Bitmap bitmap) {
        long r = 0, g = 0, b = 0, n = 0;
        if (bitmap != null) {
            int stepX = Math.max(1, bitmap.getWidth() / 16);
            int stepY = Math.max(1, bitmap.getHeight() / 16);
            for (int y = 0; y < bitmap.getHeight(); y += stepY) {
                for (int x = 0; x < bitmap.getWidth(); x += stepX) {
                    int c = bitmap.getPixel(x, y);
                    r += Color.red(c);
                    g += Color.green(c);
                    b += Color.blue(c);
                    n++;
                }
            }
        }
        backgroundColor = n == 0 ? Color.WHITE : Color.rgb((int) (r / n), (int) (g / n), (int) (b / n));
        boolean dark = ChannelRegistrar.ColorHelper.contrast(backgroundColor, Color.WHITE)
                > ChannelRegistrar.ColorHelper.contrast(backgroundColor, Color.BLACK);
        primaryColor = dark ? Color.WHITE : Color.BLACK;
        secondaryColor = dark ? 0xFFDDDDDD : 0xFF555555;
    }
}
