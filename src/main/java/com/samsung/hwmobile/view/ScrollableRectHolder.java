package com.samsung.hwmobile.view;

/**
 * Holds the type of a view that reports the rectangle it scrolls in.
 */
public final class ScrollableRectHolder {
    private ScrollableRectHolder() {
    }

    public interface ScrollableRectProvider {
        int getRectHeight();

        int getRectWidth();

        int getXPosition();

        int getYPosition();
    }
}
