package com.melvivio.nfilter;

import android.app.Activity;
import android.graphics.Bitmap;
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
        digitViews = new TextView[Math.max(maxDigits, 0)];
        for (int i = 0; i < digitViews.length; i++) {
            digitViews[i] = new TextView(activity);
            boxes.addView(digitViews[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        root.addView(boxes);
        LinearLayout buttons = new LinearLayout(activity);
        cancelButton = new Button(activity);
        cancelButton.setText(cancelText != null ? cancelText : "Cancel");
        buttons.addView(cancelButton);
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
}
