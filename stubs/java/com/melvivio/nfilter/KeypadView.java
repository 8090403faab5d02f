package com.melvivio.nfilter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/* Stands in for the nFilter keypad SDK's keypad screen view: the title, the input field(s) (one,
 * two for a split entry, or one box per digit), the done and cancel buttons, sized to the keypad's
 * share of the screen. */
public final class KeypadView {
    private final Activity activity;
    private final String appPackage;
    public String keyboardType;
    public int inputLength;
    public String description;
    public String labelText;
    public int theme;
    public int minLength;
    public int columnCount;
    public int keyCount;
    public boolean hideDone;
    public boolean noAnimation;
    public Bitmap logoImage;
    public String layoutName;
    public int groupMaxDigits;
    public int[] groupSizes;
    public String defaultValue;
    public int maxDigits;
    public boolean shuffleKeys;
    public boolean playSound;
    public boolean splitInput;
    public String formatPattern;
    public String hintText;
    public String fieldName;
    public String titleText;
    public String cancelText;
    public String confirmText;
    public int keypadStyle;
    public int keypadSize;
    public int timeout;
    public int fontSize;
    public boolean autoAdvance;
    public boolean altLayout;
    public boolean customView;
    public TextView titleView;
    public EditText firstInput;
    public EditText secondInput;
    public TextView[] digitViews;
    public Button doneButton;
    public Button cancelButton;
    public String inputTitle;
    public int maxLength;
    public int retryCount;
    public boolean vibration;
    public Bitmap bitmap;
    public boolean hideKeys;
    public String accessibility;
    public String footerStr;
    public int buttonLayout;
    public boolean isSecureInput;
    public boolean isShowButtons;
    public String prompt;
    public String keyLabel;
    public String subtitle;
    public String confirmLabel;
    public String footerText;
    public int keyboardStyle;
    public int buttonCount;
    public int iconResId;
    public int repeatCount;
    public String layoutHead;
    public int[] keyIndexes;
    public int inputType;
    public String keypadLayout;
    public String fontName;
    public int count;
    public int keyType;
    public boolean disableCopy;
    public boolean noScreenshot;
    public Bitmap background;
    public int digitCount;
    public String inputValue;
    public boolean autoComplete;
    public boolean shuffle;
    public boolean singleLine;
    public String prefix;
    public String suffix;
    public int radius;
    public int padding;
    public String title;
    public String message;
    public String hint;
    public String caption;
    public boolean secureMode;
    public boolean randomMode;
    public int keyRows;
    public boolean autoFocus;
    public TextView inputField;
    public EditText firstField;
    public EditText secondField;
    public TextView[] digitFields;
    public Button showKeyButton;
    public TextView presetView;
    public Button backButton;
    public Button clearButton;
    public final Handler handler = new Handler(Looper.getMainLooper());
    private LinearLayout root;

    public KeypadView(Activity activity, String appPackage) {
        this.activity = activity;
        this.appPackage = appPackage;
    }

    public void initLayout() {
        root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(activity);
        titleView.setText(titleText);
        root.addView(titleView);
        firstInput = new EditText(activity);
        firstInput.setHint(hintText);
        root.addView(firstInput);
        secondInput = new EditText(activity);
        secondInput.setVisibility(splitInput ? View.VISIBLE : View.GONE);
        root.addView(secondInput);
        LinearLayout boxes = new LinearLayout(activity);
        digitViews = new TextView[Math.max(maxDigits, digitCount)];
        for (int i = 0; i < digitViews.length; i++) {
            digitViews[i] = new TextView(activity);
            boxes.addView(digitViews[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        root.addView(boxes);
        firstField = firstInput;
        secondField = secondInput;
        digitFields = digitViews;
        inputField = new TextView(activity);
        root.addView(inputField);
        presetView = new TextView(activity);
        root.addView(presetView);
        LinearLayout buttons = new LinearLayout(activity);
        cancelButton = new Button(activity);
        cancelButton.setText(cancelText != null ? cancelText : "Cancel");
        buttons.addView(cancelButton);
        backButton = cancelButton;
        clearButton = new Button(activity);
        clearButton.setText("Clear");
        buttons.addView(clearButton);
        showKeyButton = new Button(activity);
        showKeyButton.setText("Show");
        buttons.addView(showKeyButton);
        doneButton = new Button(activity);
        doneButton.setText(confirmText != null ? confirmText : "OK");
        doneButton.setVisibility(hideDone ? View.GONE : View.VISIBLE);
        buttons.addView(doneButton);
        root.addView(buttons);
        activity.addContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    // The entry area takes what the keypad leaves of the screen height
    private void size(float keypadShare) {
        if (root == null) {
            return;
        }
        int height = activity.getResources().getDisplayMetrics().heightPixels;
        ViewGroup.LayoutParams params = root.getLayoutParams();
        params.height = (int) (height * (1f - keypadShare));
        root.setLayoutParams(params);
    }

    public void applyPortrait(float ratio) {
        size(ratio);
    }

    public void applyWidePortrait(float ratio) {
        size(ratio);
    }

    public void applyCompactPortrait(float ratio) {
        size(ratio);
    }

    public void applyCompactLandscape(float ratio) {
        size(ratio);
    }

    public void applyLandscape() {
        size(0.5f);
    }

    public void applyWideLandscape() {
        size(0.4f);
    }

    // The names the character screen uses
    public void build() {
        initLayout();
    }

    public void applyPortraitLayout(float ratio) {
        size(ratio);
    }

    public void applyFullLayout(float ratio) {
        size(ratio);
    }

    public void applySoftLayout(float ratio) {
        size(ratio);
    }

    public void applyLandscapeLayout(float ratio) {
        size(ratio);
    }

    public void applyDefaultLayout() {
        applyLandscape();
    }

    public void applyCompactLayout() {
        applyWideLandscape();
    }

    // The names the serial-number screen uses
    public void showSecure(float ratio) {
        size(ratio);
    }

    public void showAnimated(float ratio) {
        size(ratio);
    }

    public void showPortrait(float ratio) {
        size(ratio);
    }

    public void showLandscape(float ratio) {
        size(ratio);
    }

    public void hide() {
        applyLandscape();
    }

    public void reset() {
        applyWideLandscape();
    }
}
