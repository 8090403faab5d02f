package app.notification;

import android.graphics.Color;

/** Colour helpers of the notification channels. */
public final class ChannelRegistrar {
    public static final class ColorHelper {
        /** The WCAG contrast ratio of two colours (1 to 21). */
        public static double contrast(int a, int b) {
            double la = luminance(a) + 0.05;
            double lb = luminance(b) + 0.05;
            return Math.max(la, lb) / Math.min(la, lb);
        }

        static double luminance(int color) {
            return 0.2126 * linear(Color.red(color)) + 0.7152 * linear(Color.green(color)) + 0.0722 * linear(Color.blue(color));
        }

        private static double linear(int channel) {
            double c = channel / 255.0;
            return c <= 0.03928 ? c / 12.92 : Math.pow((c + 0.055) / 1.055, 2.4);
        }
    }
}
