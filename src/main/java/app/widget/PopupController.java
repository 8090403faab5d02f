/*
 * Holds the state and settings of a keypad popup and tears the popup down. The static initializer
 * sets DEFAULT_LABEL. hideOverlay hides anchorView and, when an overlayWindow exists, stops and
 * destroys its keypad view, clears that session's references and then drops the session.
 */
package app.widget;

import android.content.Context;
import android.view.View;

/* Popup controller class */
public class PopupController
{
    public static final String DEFAULT_LABEL;

    /**
     * Its visibility decides whether hideOverlay acts at all: only a VISIBLE anchor leads to
     * teardown.
     */
    public View anchorView;
    public KeypadSession overlayWindow;
    public Context context;
    public keypad.KeypadEventListener callbackHandler;

    public String message;
    public int mode = 0;
    public long startTime = 0;
    public int retryCount = 0;
    public int flags = 0;
    public int sessionCount = 0;
    public int width = 0;
    public int height = 0;
    public float scale;
    public byte[] payload;
    public byte[] signature;

    public boolean animating = false;
    public boolean ready = false;
    public boolean visible = false;
    public boolean dismissed = false;
    public boolean fading = false;
    public boolean locked = false;
    public boolean dirty = false;
    public boolean hasBackground = false;
    public boolean enabled;
    public boolean pressed = false;
    public boolean fullscreen = false;
    public boolean pinned = false;

    // Keypad settings that SecureKeypad hands to the KeypadConfig of each show()
    public int maxLength;
    public boolean embedded;
    public int keyMargin;
    public int keyType;
    public long pin;
    public boolean nightMode;
    public boolean vibrate;
    public boolean onTouchDisabled;
    public boolean keyboardVisible;
    public String pixelShiftPercentage;
    public boolean keepHeight;
    public boolean showPopup;
    public float heightRatio;
    public int primaryColor;
    public int secondaryColor;
    public boolean showPreview;
    public boolean enableBackground;

    // Set by the login screens
    public int keypadHeight;
    public float dimAmount;
    public boolean shuffleKeys;
    public boolean useDimBackground;
    public float textSize;
    public boolean isClearableOnCancel;
    public boolean useSecureInput;

    static {
        StringCipher.decode("");
        CryptoSession.decodeXor("");
        StringCipher.decode("");
        CryptoSession.decodeXor("");
        StringCipher.decode("");
        CryptoSession.decodeXor("");
        StringCipher.decode("");
        CryptoSession.decodeXor("");
        StringCipher.decode("");
        CryptoSession.decodeXor("");
        StringCipher.decode("");
        CryptoSession.decodeXor("");
        StringCipher.decode("");
        CryptoSession.decodeXor("");
        StringCipher.decode("");
        CryptoSession.decodeXor("");
        StringCipher.decode("");
        CryptoSession.decodeXor("");
        StringCipher.decode("");
        // Only this last result is kept; DEFAULT_LABEL is final and is assigned once, here.
        DEFAULT_LABEL = CryptoSession.decodeXor("");
    }

    public final void hideOverlay()
    {
        // A null anchor, or one that is INVISIBLE or GONE, returns at once and leaves
        // overlayWindow as it is. A second call after a teardown therefore does nothing, because
        // the anchor is then GONE.
        if(this.anchorView == null) {
            return;
        } else if(this.anchorView.getVisibility() != View.VISIBLE) {
            return;
        }

        this.anchorView.setVisibility(View.GONE);
        // The keypad view is stopped before it is destroyed, and getKeypadView is called before
        // each check of keypadView.
        if(this.overlayWindow != null) {
            this.overlayWindow.getKeypadView();
            if(this.overlayWindow.keypadView != null) {
                this.overlayWindow.keypadView.stop();
            }

            KeypadSession windowView = this.overlayWindow;
            windowView.getKeypadView();
            if(windowView.keypadView != null) {
                windowView.keypadView.destroy();
            }

            windowView.getKeypadView();
            // The session's fields are nulled after destroy so it no longer holds the view,
            // context, config or metrics, and the controller drops the session itself last.
            windowView.keypadView = null;
            windowView.windowContext = null;
            windowView.keypadConfig = null;
            windowView.screenMetrics = null;
            this.overlayWindow = null;
        }
    }
}
