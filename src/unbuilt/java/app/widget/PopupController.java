package app.widget;

import android.content.Context;
import android.view.View;

/* Popup controller class */
public class PopupController
{
    public static final String DEFAULT_LABEL;

    public View anchorView;
    public OverlayWindow overlayWindow;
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
        DEFAULT_LABEL = CryptoSession.decodeXor("");
    }

    public final void hideOverlay()
    {
        if(this.anchorView == null) {
            return;
        } else if(this.anchorView.getVisibility() != View.VISIBLE) {
            return;
        }

        this.anchorView.setVisibility(View.GONE);
        if(this.overlayWindow != null) {
            this.overlayWindow.release();
            if(this.overlayWindow.controller != null) {
                this.overlayWindow.controller.detach();
            }

            OverlayWindow windowView = this.overlayWindow;
            windowView.release();
            if(windowView.controller != null) {
                windowView.controller.destroy();
            }

            windowView.release();
            windowView.controller = null;
            windowView.listener = null;
            windowView.pad = null;
            windowView.view = null;
            this.overlayWindow = null;
        }
    }
}
