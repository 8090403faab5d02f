package app.widget;

import android.view.View;

import keypad.KeypadEventListener;

/* Stands in for the nFilter keypad SDK's keypad options: what SecureKeypad sets for each show().
 * The key views read buffer (the field's nonce), signature (the server key), maxLength,
 * keypadMode, contentView and keypadListener; the others are kept as given. */
public final class KeypadConfig {
    public byte[] signature;
    public String fingerprint;
    public byte[] payload;
    public byte[] buffer;
    public int maxLength;
    public int enabled;
    public int keyType;
    public int singleLine;
    public int imageFile;
    public boolean invalidateCache;
    public boolean tallLayout;
    public boolean dismissed;
    public int bitsPerPixel;
    public long pin;
    public String storeKey;
    public boolean hasSoundEffect;
    public boolean nightMode;
    public boolean vibrate;
    public boolean onTouchDisabled;
    public boolean keyboardVisible;
    public boolean forceKeypad;
    public String pixelShiftPercentage;
    public boolean statusBarVisible;
    public int screenType;
    public String soundTheme;
    public boolean embedded;
    public boolean autoChangeKeyboard;
    public boolean pcdKeyboard;
    public int keyboardPosition;
    public Integer keyboardWidth;
    public Integer horizontalPadding;
    public Integer verticalPadding;
    public int retryCount;
    public boolean keepHeight;
    public boolean showPopup;
    public boolean withinWindowMode;
    public int widthPercent;
    public int leftMargin;
    public int rightMargin;
    public int bottomMargin;
    public int[] layoutRules;
    public String keyboardTheme;
    public boolean transparentMode;
    public float heightRatio;
    public int verticalOffset;
    public int primaryColor;
    public int secondaryColor;
    public View customLayout;
    public View inlineAnchor;
    public boolean showPreview;
    public boolean enableBackground;
    public boolean pinned;
    public boolean landscapeMode;
    public boolean fullscreenMode;
    public boolean isReady;
    public long keypadMode;
    public View contentView;
    public KeypadEventListener keypadListener;
}
