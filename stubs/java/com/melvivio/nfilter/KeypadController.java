package com.melvivio.nfilter;

import android.app.Activity;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

/* Stands in for the nFilter keypad SDK's screen layout controller: the screen size and kind, and
 * the keypad's share of the height (rows out of a grid). */
public final class KeypadController {
    public static final String PHONE = "phone";
    public static final String TABLET = "tablet";

    private final Activity activity;
    private int screenWidth;
    private int screenHeight;
    private final int densityDpi;
    private int gridRows = 3;
    private int keypadRows = 4;
    private int margin;
    private String sizeName = "";

    public KeypadController(Activity activity) {
        this.activity = activity;
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        this.screenWidth = metrics.widthPixels;
        this.screenHeight = metrics.heightPixels;
        this.densityDpi = metrics.densityDpi;
    }

    // A keypad style scales the keys; style n gives the keypad n more rows of room
    public KeypadController(Activity activity, int style) {
        this(activity);
        this.keypadRows += style;
    }

    public KeypadController(Activity activity, boolean custom, int width, int height) {
        this(activity);
        if (custom && width > 0 && height > 0) {
            this.screenWidth = width;
            this.screenHeight = height;
        }
    }

    // A custom scale draws the keypad on a screen that much larger or smaller
    public KeypadController(Activity activity, boolean custom, float scale) {
        this(activity);
        if (custom && scale > 0f) {
            this.screenWidth = (int) (screenWidth * scale);
            this.screenHeight = (int) (screenHeight * scale);
        }
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public int getDensityDpi() {
        return densityDpi;
    }

    public String getDeviceType() {
        int size = activity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE ? TABLET : PHONE;
    }

    public void setRatio(int grid, int rows) {
        this.gridRows = grid;
        this.keypadRows = rows;
    }

    // The keypad's share of the screen height
    public float getRatio() {
        return (float) gridRows / (gridRows + keypadRows);
    }

    public void setMargin(int margin) {
        this.margin = margin;
    }

    public int getMargin() {
        return margin;
    }

    public void setCustomSize(String name, int orientation) {
        this.sizeName = name + orientation;
    }

    public void setSizeName(String name) {
        this.sizeName = name;
    }

    // The names the character and serial-number screens use
    public String getLayoutMode() {
        return getDeviceType();
    }

    public String getLayoutType() {
        return getDeviceType();
    }

    public void setLayoutSize(int grid, int rows) {
        setRatio(grid, rows);
    }

    public float getLayout() {
        return getRatio();
    }

    public float getData() {
        return getRatio();
    }

    public void setLayout(int margin) {
        setMargin(margin);
    }

    public void setLayoutMode(String name) {
        setSizeName(name);
    }

    public void apply(String name) {
        setSizeName(name);
    }

    public void applyOrientation(String name, int orientation) {
        setCustomSize(name, orientation);
    }

    public void apply(String name, int orientation) {
        setCustomSize(name, orientation);
    }

    public int getWidth() {
        return getScreenWidth();
    }

    public int getHeight() {
        return getScreenHeight();
    }

    public int getDpi() {
        return getDensityDpi();
    }

    public void adjust(int grid, int rows) {
        setRatio(grid, rows);
    }
}
