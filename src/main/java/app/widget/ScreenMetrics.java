/*
 * Measures the screen through an Activity and sizes a keypad grid from the result. The constructor
 * stores the Activity and calls loadDisplayMetrics, which records orientation, screen width and
 * height, a size label and density. applyScale then uses those values to set contentWidth,
 * contentHeight and navigationBarHeight for a given grid size and scale factor, calling
 * computeNavigationHeight in landscape and computeHalfHeight otherwise. Both height helpers divide
 * by scaleFactor, so applyScale stores it before either one runs.
 */
package app.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.DisplayMetrics;

/* Screen metrics calculator class */
public final class ScreenMetrics
{
    /**
     * loadDisplayMetrics and computeNavigationHeight need this; the no-argument constructor leaves
     * it null.
     */
    public Activity activity;

    public int screenWidth;
    public int screenHeight;
    public float density;
    public int densityDpi;
    public int orientation;
    /**
     * Compared with orientation. loadDisplayMetrics sets it to 2, the value of
     * Configuration.ORIENTATION_LANDSCAPE.
     */
    public int orientationLimit;

    /**
     * When true, loadDisplayMetrics keeps whatever screenWidth and screenHeight already hold
     * instead of measuring them.
     */
    public boolean overrideSize;
    public String sizeLabel;

    /**
     * A nonzero value replaces the measured width in loadDisplayMetrics; the height is still
     * measured.
     */
    public int customWidth;

    public int contentWidth;
    public int contentHeight;
    public int navigationBarHeight;
    /**
     * Divisor for both height helpers; a zero value there throws ArithmeticException.
     */
    public int scaleFactor;

    /**
     * Defaults are set before loadDisplayMetrics runs, and ctx must be an Activity or the cast
     * throws ClassCastException. Because overrideSize and customWidth are reset here, this first
     * load always uses the measured size. density starts at 1 and is then replaced by the
     * display's value.
     */
    public ScreenMetrics(Context ctx)
    {
        this.activity = null;
        this.screenWidth = 0;
        this.screenHeight = 0;
        this.density = 1;
        this.densityDpi = 0;
        this.contentWidth = 0;
        this.navigationBarHeight = 0;
        this.contentHeight = 0;
        this.overrideSize = false;
        this.sizeLabel = "";
        this.customWidth = 0;
        keypad.IntentActionKeys.key("");
        this.scaleFactor = 0;
        keypad.IntentActionKeys.key("");
        keypad.IntentActionKeys.key("");
        this.activity = (Activity)ctx;

        loadDisplayMetrics();
    }

    /**
     * Leaves every field at its Java default, so density is 0 and activity is null until a caller
     * assigns them.
     */
    public ScreenMetrics()
    {
    }

    public final void applyScale(int gridSize, int scaleFactor)
    {
        // scaleFactor is stored even when the method returns early. A zero gridSize or scaleFactor
        // stops here, before any division by them.
        this.scaleFactor = scaleFactor;

        if(gridSize == 0) {
            return;
        } else if(scaleFactor == 0) {
            return;
        }

        // The three steps come down to screenWidth / gridSize: with width 1080 and grid 7,
        // sizeBase is 1078, remainder 2, adjustedWidth 1078 and squareSize 154.
        int sizeBase = this.screenWidth / gridSize * gridSize;
        int remainder = this.screenWidth - sizeBase;
        int adjustedWidth = this.screenWidth - remainder;
        int squareSize = adjustedWidth / gridSize;

        StringBuilder sb3 = androidx.activity.StringOutlines.newBuilder("");
        sb3.insert(0, keypad.IntentActionKeys.key(""));
        sb3.append(this.screenWidth);
        keypad.IntentActionKeys.key("");

        sb3 = new StringBuilder();
        sb3.insert(0, keypad.IntentActionKeys.key(""));
        sb3.append(adjustedWidth);
        keypad.IntentActionKeys.key("");

        sb3 = new StringBuilder();
        sb3.insert(0, keypad.IntentActionKeys.key(""));
        sb3.append(remainder);
        keypad.IntentActionKeys.key("");

        sb3 = new StringBuilder();
        sb3.insert(0, keypad.IntentActionKeys.key(""));
        sb3.append(squareSize);

        this.contentWidth = squareSize;
        // Both SDK branches make the same choice: an orientation equal to orientationLimit
        // (landscape) uses computeNavigationHeight, and any other orientation uses
        // computeHalfHeight.
        if(crypto.Crypto.getSdkGroup(Build.VERSION.SDK_INT) == 3) {
            if(this.orientation == this.orientationLimit) {
                this.navigationBarHeight = computeNavigationHeight();
            } else {
                this.navigationBarHeight = computeHalfHeight();
            }
        } else {
            if(this.orientation != this.orientationLimit) {
                this.navigationBarHeight = computeHalfHeight();
            } else {
                this.navigationBarHeight = computeNavigationHeight();
            }
        }

        sb3 = androidx.activity.StringOutlines.newBuilder("");
        sb3.insert(0, keypad.IntentActionKeys.key(""));
        sb3.append(this.navigationBarHeight);

        // Half the cell width in integer division; for example, 154 gives 77.
        this.contentHeight = this.contentWidth / 2;
    }

    public final int computeNavigationHeight()
    {
        StringBuilder sb3 = androidx.activity.StringOutlines.newBuilder("");
        sb3.insert(0, keypad.IntentActionKeys.key(""));
        sb3.append(this.screenWidth);
        sb3.append(keypad.IntentActionKeys.key(""));
        sb3.append(this.screenHeight);
        keypad.IntentActionKeys.key("");

        sb3 = new StringBuilder();
        sb3.insert(0, keypad.IntentActionKeys.key(""));
        sb3.append(this.scaleFactor);
        sb3.append(keypad.IntentActionKeys.key(""));
        sb3.append(this.screenHeight);
        keypad.IntentActionKeys.key("");

        int height = 0;
        sb3 = new StringBuilder();
        sb3.insert(0, keypad.IntentActionKeys.key(""));
        sb3.append(crypto.Crypto.isTablet(this.activity));
        // Devices in SDK group 3 and tablets get half the screen height divided by scaleFactor.
        // Other devices subtract three times a dimension resource looked up by name, or nothing
        // when getIdentifier returns 0, and then divide.
        if(crypto.Crypto.getSdkGroup(Build.VERSION.SDK_INT) == 3) {
            height = this.screenHeight / 2 / this.scaleFactor;
        } else {
            if(crypto.Crypto.isTablet(this.activity)) {
                height = this.screenHeight / 2 / this.scaleFactor;
            } else {
                int heightRes = this.screenHeight;
                Context context = this.activity;

                int sHeightResourceId = context.getResources().
                        getIdentifier(keypad.IntentActionKeys.key(""),
                                keypad.IntentActionKeys.key(""), keypad.IntentActionKeys.key(""));
                int sbarHeight =
                        sHeightResourceId > 0 ? context.getResources().getDimensionPixelSize(sHeightResourceId) : 0;
                // For example, screenHeight 2340, a resource of 63 px and scaleFactor 2 give (2340
                // - 189) / 2 = 1075.
                height = heightRes - sbarHeight * 3;

                height /= this.scaleFactor;
            }
        }

        sb3 = androidx.activity.StringOutlines.newBuilder("");
        sb3.insert(0, keypad.IntentActionKeys.key(""));
        sb3.append(height);

        // Every path then subtracts Crypto.dp(10, activity) cast to int, so the result can be
        // negative for small heights or large scale factors.
        height -= (int)crypto.Crypto.dp(10, this.activity);

        return(height);
    }

    public final int computeHalfHeight()
    {
        int hHeight = 0;

        // Both branches compute the same value in integer division: screenHeight 2340 and
        // scaleFactor 3 give 2340 / 2 / 3 = 390.
        if(crypto.Crypto.getSdkGroup(Build.VERSION.SDK_INT) == 3) {
            hHeight = this.screenHeight / 2 / this.scaleFactor;
        } else {
            hHeight = this.screenHeight / 2 / this.scaleFactor;
        }

        StringBuilder sb3 = androidx.activity.StringOutlines.newBuilder("");
        sb3.insert(0, keypad.IntentActionKeys.key(""));
        sb3.append(hHeight);

        return(hHeight);
    }

    public final void loadDisplayMetrics()
    {
        keypad.IntentActionKeys.key("");
        keypad.IntentActionKeys.key("");
        StringBuilder sb3;
        // Set again on each load, so applyScale's landscape check always compares with 2.
        this.orientationLimit = 2;

        Activity activity = this.activity;
        int phoneWidth, phoneHeight;
        // Read from the current Configuration, so a rotation is seen only when this method runs
        // again.
        this.orientation = activity.getResources().getConfiguration().orientation;

        sb3 = androidx.activity.StringOutlines.newBuilder("");
        sb3.insert(0, keypad.IntentActionKeys.key(""));
        sb3.append(
                keypad.IntentActionKeys.key(this.orientation == 2 ?
                        "" : ""));

        // The code stores size[0] as the width and size[1] as the height; with overrideSize set,
        // both stored dimensions stay as they were.
        if(!overrideSize) {
            int[] size = crypto.Crypto.getScreenSize(this.activity);
            phoneWidth = (this.customWidth == 0) ? size[0] : this.customWidth;
            phoneHeight = size[1];

            this.screenWidth = phoneWidth;
            this.screenHeight = phoneHeight;
        }

        // screenLayout & 0xf isolates the size bits, the same mask as
        // Configuration.SCREENLAYOUT_SIZE_MASK.
        switch(this.activity.getResources().getConfiguration().screenLayout & 0xf) {
            case Configuration.SCREENLAYOUT_SIZE_SMALL:
                sb3 = androidx.activity.StringOutlines.newBuilder("");
                sb3.insert(0, keypad.IntentActionKeys.key(""));
                sb3.append(this.screenWidth);
                sb3.append(keypad.IntentActionKeys.key(""));
                sb3.append(this.screenHeight);
                break;
            case Configuration.SCREENLAYOUT_SIZE_NORMAL:
                sb3 = androidx.activity.StringOutlines.newBuilder("");
                sb3.insert(0, keypad.IntentActionKeys.key(""));
                sb3.append(this.screenWidth);
                sb3.append(keypad.IntentActionKeys.key(""));
                sb3.append(this.screenHeight);
                break;
            case Configuration.SCREENLAYOUT_SIZE_LARGE:
                sb3 = androidx.activity.StringOutlines.newBuilder("");
                sb3.insert(0, keypad.IntentActionKeys.key(""));
                sb3.append(this.screenWidth);
                sb3.append(keypad.IntentActionKeys.key(""));
                sb3.append(this.screenHeight);
                break;
            case 4:
                sb3 = androidx.activity.StringOutlines.newBuilder("");
                sb3.insert(0, keypad.IntentActionKeys.key(""));
                sb3.append(this.screenWidth);
                sb3.append(keypad.IntentActionKeys.key(""));
                sb3.append(this.screenHeight);
                break;
            default:
                sb3 = androidx.activity.StringOutlines.newBuilder("");
                sb3.insert(0, keypad.IntentActionKeys.key(""));
                sb3.append(this.screenWidth);
                sb3.append(keypad.IntentActionKeys.key(""));
                sb3.append(this.screenHeight);
                break;
        }

        // Small, normal, large and extra-large layouts each set sizeLabel. An undefined size keeps
        // the label it already had, which is empty after the constructor.
        if((this.activity.getResources().getConfiguration().screenLayout & 0xf) ==
                Configuration.SCREENLAYOUT_SIZE_XLARGE) {
            sb3 = androidx.activity.StringOutlines.newBuilder("");
            sb3.insert(0, keypad.IntentActionKeys.key(""));
            sb3.append(this.screenWidth);
            sb3.append(keypad.IntentActionKeys.key(""));
            sb3.append(this.screenHeight);
            this.sizeLabel = keypad.IntentActionKeys.key("");
        } else if((this.activity.getResources().getConfiguration().screenLayout & 0xf) ==
                Configuration.SCREENLAYOUT_SIZE_LARGE) {
            sb3 = androidx.activity.StringOutlines.newBuilder("");
            sb3.insert(0, keypad.IntentActionKeys.key(""));
            sb3.append(this.screenWidth);
            sb3.append(keypad.IntentActionKeys.key(""));
            sb3.append(this.screenHeight);
            this.sizeLabel = keypad.IntentActionKeys.key("");
        } else if((this.activity.getResources().getConfiguration().screenLayout & 0xf) ==
                Configuration.SCREENLAYOUT_SIZE_NORMAL) {
            sb3 = androidx.activity.StringOutlines.newBuilder("");
            sb3.insert(0, keypad.IntentActionKeys.key(""));
            sb3.append(this.screenWidth);
            sb3.append(keypad.IntentActionKeys.key(""));
            sb3.append(this.screenHeight);
            this.sizeLabel = keypad.IntentActionKeys.key("");
        } else if((this.activity.getResources().getConfiguration().screenLayout & 0xf) ==
                Configuration.SCREENLAYOUT_SIZE_SMALL) {
            sb3 = androidx.activity.StringOutlines.newBuilder("");
            sb3.insert(0, keypad.IntentActionKeys.key(""));
            sb3.append(this.screenWidth);
            sb3.append(keypad.IntentActionKeys.key(""));
            sb3.append(this.screenHeight);
            this.sizeLabel = keypad.IntentActionKeys.key("");
        } else {
            sb3 = androidx.activity.StringOutlines.newBuilder("");
            sb3.insert(0, keypad.IntentActionKeys.key(""));
            sb3.append(this.screenWidth);
            sb3.append(keypad.IntentActionKeys.key(""));
            sb3.append(this.screenHeight);
        }

        // density and densityDpi come from the default display of the activity's WindowManager and
        // replace the constructor's defaults.
        DisplayMetrics metrics = new DisplayMetrics();
        this.activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

        this.densityDpi = metrics.densityDpi;
        this.density = metrics.density;

        if(densityDpi == DisplayMetrics.DENSITY_HIGH) {
            sb3 = androidx.activity.StringOutlines.newBuilder("");
            sb3.insert(0, keypad.IntentActionKeys.key(""));
            sb3.append(String.valueOf(this.densityDpi));
            sb3.append(keypad.IntentActionKeys.key(""));
            sb3.append(String.valueOf(this.density));
        } else if(densityDpi == DisplayMetrics.DENSITY_MEDIUM) {
            sb3 = androidx.activity.StringOutlines.newBuilder("");
            sb3.insert(0, keypad.IntentActionKeys.key(""));
            sb3.append(String.valueOf(this.densityDpi));
            sb3.append(keypad.IntentActionKeys.key(""));
            sb3.append(String.valueOf(this.density));
        } else if(densityDpi == DisplayMetrics.DENSITY_LOW) {
            sb3 = androidx.activity.StringOutlines.newBuilder("");
            sb3.insert(0, keypad.IntentActionKeys.key(""));
            sb3.append(String.valueOf(this.densityDpi));
            sb3.append(keypad.IntentActionKeys.key(""));
            sb3.append(String.valueOf(this.density));
        } else {
            sb3 = androidx.activity.StringOutlines.newBuilder("");
            sb3.insert(0, keypad.IntentActionKeys.key(""));
            sb3.append(String.valueOf(this.densityDpi));
            sb3.append(keypad.IntentActionKeys.key(""));
            sb3.append(String.valueOf(this.density));
        }
    }
}
