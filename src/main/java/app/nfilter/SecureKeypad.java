/*
 * Shows a secure on-screen keypad for EditText fields and keeps per-field input state in the
 * entries map. The constructor needs HppApplication.pushToken to be exactly 72 characters; it
 * keeps the token's bytes as the signature and installs an NFilterKeypadListener as the event
 * handler. show() resets the field's entry, fills a KeypadConfig from instance settings and the
 * mode, finds an anchor view, sizes ScreenMetrics, creates one of three keypad views and makes the
 * anchor visible. updateEntry stores results per field, and getMask, getNonce and getDecryptedText
 * read them back. hide() and dispose() undo show, and visibilityListener hears TRUE on show and
 * FALSE on hide.
 */
package app.nfilter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Debug;
import android.os.Handler;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.activity.StringOutlines;

import com.melvivio.nfilter.util.HeadSetIntentReceiver;
import com.belrelor.com.belrelor.welfare.application.HppApplication;

import config.AppConfig;

import crypto.Crypto;

import keypad.KeypadEventListener;
import event.MessageDecoder;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;

import kotlin.Unit;

import util.KeyboardHelper;

import app.widget.AlphaKeypadView;
import app.widget.IntentExtraKeys;
import app.widget.KeypadConfig;
import app.widget.KeypadController;
import app.widget.KeypadSession;
import app.widget.NumericKeypadView;
import app.widget.PopupController;
import app.widget.ScreenMetrics;
import app.widget.StringCipher;
import app.widget.StringDecoder;
import app.widget.SymbolKeypadView;
import widget.TextCodec;

public final class SecureKeypad extends PopupController {
    /**
     * The field passed to the latest show call; dispose resets its entry.
     */
    public EditText inputField;
    /**
     * Callback passed to show, which invokes it once right away with (0, "").
     */
    public Function2<? super Integer, ? super String, Unit> digitListener;
    /**
     * Optional; called with TRUE at the end of show and with FALSE from hide, but only when the
     * anchor was visible.
     */
    public Function1<? super Boolean, Unit> visibilityListener;
    // Per input field state, keyed by the EditText
    public final LinkedHashMap entries;

    /**
     * Any failing token check throws, so no instance can be built until HppApplication.pushToken
     * is set: null gives NullPointerException, "" gives IllegalArgumentException, and any length
     * other than 72 gives StringIndexOutOfBoundsException. Defaults set first are partly
     * overridden after the checks (embedded, ready and showPreview become true, nightMode false).
     */
    public SecureKeypad(Context context) {
        super();
        new Handler();
        this.context = null;
        payload = null;
        signature = null;
        ready = false;
        anchorView = null;
        overlayWindow = null;
        // Default only; show replaces it with the caller's limit capped at 64.
        maxLength = 18;
        StringCipher.decode("");
        embedded = false;
        keyMargin = 10;
        keyType = 1;
        pin = 4634733121445232331L;
        dismissed = true;
        nightMode = true;
        vibrate = true;
        this.onTouchDisabled = true;
        keyboardVisible = true;
        pixelShiftPercentage = "";
        retryCount = 0;
        keepHeight = true;
        showPopup = true;
        // Used by the second and third show modes; a positive ratio sizes the keypad from screen
        // height times ratio, e.g. 2340 × 0.32 gives 748 px.
        heightRatio = 0.32F;
        primaryColor = Color.parseColor(TextCodec.decode(""));
        secondaryColor = Color.parseColor(StringCipher.decode(""));
        showPreview = false;
        enableBackground = true;
        pinned = false;
        this.callbackHandler = null;
        this.context = context;
        TextCodec.decode("");
        StringCipher.decode("");
        TextCodec.decode("");
        new StringBuilder().insert(0, StringCipher.decode("")).append(PopupController.DEFAULT_LABEL);
        TextCodec.decode("");
        new StringBuilder().insert(0, StringCipher.decode("")).append(Debug.getNativeHeapSize());
        TextCodec.decode("");
        new StringBuilder().insert(0, StringCipher.decode("")).append(Debug.getNativeHeapFreeSize());
        TextCodec.decode("");
        new StringBuilder().insert(0, StringCipher.decode("")).append(Debug.getNativeHeapAllocatedSize());
        context.getResources().getConfiguration().locale.getDisplayLanguage();
        new AppConfig(context);
        entries = new LinkedHashMap<>();
        String pushToken = HppApplication.pushToken;
        if (pushToken == null) {
            throw new NullPointerException(TextCodec.decode(""));
        }
        if (pushToken.equals("")) {
            throw new IllegalArgumentException(StringCipher.decode(""));
        }
        if (pushToken.length() != 72) {
            throw new StringIndexOutOfBoundsException(TextCodec.decode(""));
        }
        // Bytes come from the platform default charset; show passes them to the keypad as
        // config.signature.
        signature = pushToken.getBytes();
        embedded = true;
        ready = true;
        showPreview = true;
        pinned = false;
        nightMode = false;
        // Passed as config.keypadListener in every show call, so keypad events come back through
        // this instance.
        this.callbackHandler = new NFilterKeypadListener(this);
    }

    /**
     * Call order matters: hide runs first so visibilityListener gets FALSE while the anchor is
     * still there. The keypad view is stopped before it is destroyed, and session references are
     * cleared before the anchor is detached from its parent.
     */
    public final void dispose() {
        hide();
        EditText field = inputField;
        if (field != null) {
            // Overwrites the current field's stored data with placeholders and length 0;
            // updateEntry ignores fields with no entry.
            updateEntry(field, 0, "------", "------", "------");
        }
        if (anchorView != null) {
            KeypadSession session = this.overlayWindow;
            if (session != null) {
                KeypadController keypadView = session.keypadView;
                if (keypadView != null) {
                    keypadView.stop();
                }
                KeypadSession current = this.overlayWindow;
                current.getKeypadView();
                KeypadController currentView = current.keypadView;
                if (currentView != null) {
                    currentView.destroy();
                }
                current.getKeypadView();
                current.keypadView = null;
                current.windowContext = null;
                current.keypadConfig = null;
                current.screenMetrics = null;
                this.overlayWindow = null;
            }
            if (anchorView.getDrawingCache() != null) {
                anchorView.destroyDrawingCache();
            }
            IntentExtraKeys.release(anchorView);
            ViewGroup parent = (ViewGroup) anchorView.getParent();
            if (parent != null) {
                parent.removeView(anchorView);
            }
            anchorView = null;
            // context is cleared only when an anchor existed, so show cannot run again after this
            // branch.
            context = null;
        }
        // Unregistering goes through the receiver's own stored context, not this.context, which
        // may already be null here. The static flag and instance are then reset, so a second
        // dispose skips this block.
        if (HeadSetIntentReceiver.headsetStateKnown) {
            HeadSetIntentReceiver.headsetStateKnown = false;
            HeadSetIntentReceiver receiver = HeadSetIntentReceiver.getInstance(context);
            receiver.context.unregisterReceiver(receiver);
            HeadSetIntentReceiver.headsetConnected = false;
            HeadSetIntentReceiver.instance = null;
            receiver.context = null;
        }
    }

    /**
     * Returns the encData stored by updateEntry's mask argument, or "" when the field has no entry
     * or no mask.
     */
    public final String getMask(EditText text) {
        NFilterData entry = (NFilterData) entries.get(text);
        if (entry != null) {
            String mask = entry.encData;
            if (mask != null) {
                return mask;
            }
        }
        return "";
    }

    // Returns the field's nonce, creating one from the uptime clock on first use
    public final String getNonce(EditText text) {
        // The entry keeps the uptime value in fieldId, so repeated calls for one field return the
        // same string, e.g. 5230417 becomes "5230417", until a new entry replaces it.
        LinkedHashMap map = entries;
        NFilterData entry = (NFilterData) map.get(text);
        String nonce;
        if (entry == null || (nonce = String.valueOf(entry.fieldId)) == null) {
            long uptimeMillis;
            // Adds an entry only when the field has none; an existing entry keeps its fieldId.
            map.put(text, new NFilterData(uptimeMillis = SystemClock.uptimeMillis()));
            nonce = String.valueOf(uptimeMillis);
        }
        return nonce == null ? "" : nonce;
    }

    /**
     * Decodes the plainData stored by updateEntry with Crypto.decode and reads the bytes as UTF-8.
     * Returns "" when there is no entry or plainData is empty.
     */
    public final String getDecryptedText(EditText text) {
        NFilterData entry = (NFilterData) entries.get(text);
        String result = "";
        if (entry != null && entry.plainData.length() > 0) {
            Crypto.getInstance();
            String encodedData = entry.plainData;
            byte[] bytes = Crypto.decode(encodedData);
            Charset charset = StandardCharsets.UTF_8;
            result = new String(bytes, charset);
        }
        return result;
    }

    public final void hide() {
        View anchorView = this.anchorView;
        // 0 is View.VISIBLE; the check keeps repeated hide calls from firing the listener more
        // than once.
        if (anchorView != null && anchorView.getVisibility() == 0) {
            hideOverlay();
            Function1<? super Boolean, Unit> listener = visibilityListener;
            if (listener != null) {
                listener.invoke(Boolean.FALSE);
            }
        }
    }

    public final boolean isVisible() {
        View anchorView = this.anchorView;
        return anchorView != null && anchorView.getVisibility() == 0;
    }

    /**
     * Does nothing for a field with no entry; entries come from getNonce or show. Argument
     * mapping: length to plainLength, encodedData to plainData (read by getDecryptedText), mask to
     * encData (read by getMask), extraData to aesEncData.
     */
    public final void updateEntry(EditText text, int length, String encodedData, String mask, String extraData) {
        NFilterData entry = (NFilterData) entries.get(text);
        if (entry != null) {
            entry.plainLength = length;
            entry.plainData = encodedData;
            entry.encData = mask;
            entry.aesEncData = extraData;
        }
    }

    /**
     * Expects context to be an Activity and mode to be one of the three values tested below; for
     * any other mode no keypad view is created here. The method builds the config, chooses the
     * anchor and metrics, creates the view, then publishes the session in overlayWindow.
     */
    public final void show(EditText inputField, long mode, int maxLength, Function2<? super Integer, ? super String, Unit> callback) {
        if (isVisible()) {
            // Hides an already open overlay without notifying visibilityListener, since a new one
            // replaces it at once.
            hideOverlay();
        }
        LinkedHashMap map = entries;
        NFilterData entry = (NFilterData) map.get(inputField);
        // Replacing the entry keeps only fieldId, so the field's nonce survives while data from
        // the previous session is dropped.
        if (entry != null) {
            long nonce = entry.fieldId;
            map.put(inputField, new NFilterData(nonce));
        }
        // Caps the limit, e.g. 100 becomes 64 and 20 stays 20.
        this.maxLength = maxLength < 64 ? maxLength : 64;
        // Input type 0 is InputType.TYPE_NULL, which keeps the system keyboard from opening for
        // this field.
        inputField.setInputType(0);
        this.inputField = inputField;
        // getNonce creates the field's entry if it is missing, so the payload is always that
        // field's nonce bytes.
        payload = getNonce(inputField).getBytes();
        digitListener = callback;
        callback.invoke(0, "");
        // Starts from fixed defaults; many of these are overwritten below from instance fields and
        // the mode.
        KeypadConfig config = new KeypadConfig();
        config.signature = "".getBytes();
        config.fingerprint = "";
        config.payload = "".getBytes();
        config.maxLength = 18;
        config.enabled = 1;
        config.keyType = 1;
        config.singleLine = 0;
        config.imageFile = 0;
        config.invalidateCache = false;
        config.tallLayout = false;
        config.dismissed = false;
        config.bitsPerPixel = 0;
        config.pin = 2986451623921606016L;
        config.storeKey = "";
        config.hasSoundEffect = true;
        config.nightMode = true;
        config.vibrate = true;
        config.onTouchDisabled = true;
        config.keyboardVisible = true;
        config.forceKeypad = false;
        config.pixelShiftPercentage = "";
        config.statusBarVisible = false;
        config.screenType = 0;
        config.soundTheme = null;
        config.embedded = false;
        config.autoChangeKeyboard = false;
        config.pcdKeyboard = false;
        config.keyboardPosition = 0;
        config.keyboardWidth = null;
        config.horizontalPadding = null;
        config.verticalPadding = null;
        config.retryCount = 0;
        config.keepHeight = true;
        config.showPopup = true;
        config.withinWindowMode = false;
        config.widthPercent = 0;
        config.leftMargin = 0;
        config.rightMargin = 0;
        config.bottomMargin = 0;
        config.layoutRules = null;
        config.keyboardTheme = null;
        config.transparentMode = false;
        config.heightRatio = 0.0F;
        config.verticalOffset = 0;
        config.primaryColor = 0;
        config.secondaryColor = 0;
        config.customLayout = null;
        config.showPreview = false;
        config.enableBackground = true;
        config.pinned = false;
        config.landscapeMode = false;
        // The cast means a non-Activity context fails here, before any view work.
        LayoutInflater inflater = (LayoutInflater) ((Activity) context).getSystemService(TextCodec.decode(""));
        config.buffer = payload;
        config.signature = signature;
        config.maxLength = this.maxLength;
        config.fullscreenMode = false;
        config.isReady = this.ready;
        config.showPreview = showPreview;
        // First mode: copies keyType, pin, dismissed and retryCount, and marks the layout tall.
        // The anchor must exist in the activity's layout, because show later sets its visibility
        // directly.
        if (mode == 6868156910171058480L) {
            config.keyType = keyType;
            config.invalidateCache = false;
            config.bitsPerPixel = 0;
            config.pin = this.pin;
            config.dismissed = dismissed;
            config.withinWindowMode = false;
            config.retryCount = retryCount;
            config.tallLayout = true;
            this.anchorView = ((Activity) context)
                    .findViewById(context.getResources()
                    .getIdentifier(StringCipher.decode(""), TextCodec.decode(""), context.getPackageName()));
        } else {
            int secondary = this.secondaryColor;
            int primary = this.primaryColor;
            // The second and third modes pass heightRatio and both colors, so their metrics are
            // built from the ratio below.
            if (mode == -2516352365369848050L) {
                config.screenType = 0;
                config.soundTheme = null;
                config.heightRatio = heightRatio;
                config.verticalOffset = 0;
                config.primaryColor = primary;
                config.secondaryColor = secondary;
                config.pinned = pinned;
                this.anchorView = ((Activity) context)
                        .findViewById(context.getResources()
                        .getIdentifier(StringCipher.decode(""), TextCodec.decode(""), context.getPackageName()));
            } else if (mode == -2515736638855147762L) {
                config.screenType = 0;
                config.soundTheme = null;
                config.heightRatio = heightRatio;
                config.verticalOffset = 0;
                config.primaryColor = primary;
                config.secondaryColor = secondary;
                config.customLayout = null;
                config.inlineAnchor = null;
                this.anchorView = ((Activity) context)
                        .findViewById(context.getResources()
                        .getIdentifier(StringCipher.decode(""), TextCodec.decode(""), context.getPackageName()));
            }
        }
        // These settings apply to every mode; contentView is the anchor just found and
        // keypadListener is the constructor's handler.
        config.embedded = embedded;
        config.hasSoundEffect = false;
        config.nightMode = nightMode;
        config.vibrate = vibrate;
        config.keyboardVisible = keyboardVisible;
        config.onTouchDisabled = this.onTouchDisabled;
        config.forceKeypad = false;
        config.keypadMode = mode;
        config.pixelShiftPercentage = pixelShiftPercentage;
        config.statusBarVisible = false;
        config.pcdKeyboard = false;
        config.verticalPadding = null;
        config.keyboardWidth = null;
        config.horizontalPadding = null;
        config.keyboardPosition = 0;
        config.keepHeight = keepHeight;
        config.showPopup = this.showPopup;
        config.widthPercent = 0;
        config.leftMargin = 0;
        config.rightMargin = 0;
        config.bottomMargin = 0;
        config.layoutRules = null;
        config.autoChangeKeyboard = false;
        config.keyboardTheme = null;
        config.transparentMode = false;
        config.contentView = this.anchorView;
        config.keypadListener = callbackHandler;
        config.landscapeMode = false;
        config.enableBackground = enableBackground;
        Context windowContext = context;
        KeypadSession session = new KeypadSession();
        session.keypadView = null;
        session.screenMetrics = null;
        session.keypadConfig = config;
        session.windowContext = windowContext;
        int widthPercent = config.widthPercent;
        int leftMargin = config.leftMargin;
        int rightMargin = config.rightMargin;
        int bottomMargin = config.bottomMargin;
        int[] layoutRules = config.layoutRules;
        // With a width percent, width is the screen width times percent / 100, e.g. 1080 × 50 /
        // 100 = 540. That width goes into both the metrics and the anchor's RelativeLayout params.
        if (widthPercent != 0) {
            int width = (int) ((float) Crypto.getScreenSize(windowContext)[0] * widthPercent / 100.0F);
            Context metricsContext = session.windowContext;
            ScreenMetrics metrics = new ScreenMetrics();
            metrics.activity = null;
            metrics.screenWidth = 0;
            metrics.screenHeight = 0;
            metrics.density = 1.0F;
            metrics.contentWidth = 0;
            metrics.contentHeight = 0;
            metrics.navigationBarHeight = 0;
            metrics.scaleFactor = 0;
            metrics.overrideSize = false;
            metrics.sizeLabel = "";
            metrics.customWidth = 0;
            MessageDecoder.decode("");
            metrics.densityDpi = 0;
            MessageDecoder.decode("");
            MessageDecoder.decode("");
            metrics.activity = (Activity) metricsContext;
            metrics.customWidth = width;
            metrics.loadDisplayMetrics();
            session.screenMetrics = metrics;
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) session.keypadConfig.contentView.getLayoutParams();
            layoutParams.width = width;
            if (leftMargin != 0) {
                layoutParams.leftMargin = leftMargin;
            }
            if (rightMargin != 0) {
                layoutParams.rightMargin = rightMargin;
            }
            if (bottomMargin != 0) {
                layoutParams.bottomMargin = bottomMargin;
            }
            if (layoutRules != null) {
                for (int i = 0; i < layoutRules.length; i++) {
                    // -1 is RelativeLayout.TRUE, which turns on each listed rule verb.
                    layoutParams.addRule(layoutRules[i], -1);
                }
            }
            session.keypadConfig.contentView.setLayoutParams(layoutParams);
        } else {
            // A positive ratio limits height to screenHeight × ratio and stores twice that as
            // screenHeight. E.g. 1080×2340 with 0.32 gives height 748, so screenHeight is 1496 and
            // screenWidth 1080. The first mode leaves the ratio at 0.0 and uses
            // ScreenMetrics(windowContext).
            float ratio = config.heightRatio;
            if (ratio > 0.0F) {
                ScreenMetrics metrics = new ScreenMetrics();
                metrics.activity = null;
                metrics.screenWidth = 0;
                metrics.screenHeight = 0;
                metrics.density = 1.0F;
                metrics.contentWidth = 0;
                metrics.contentHeight = 0;
                metrics.navigationBarHeight = 0;
                metrics.scaleFactor = 0;
                metrics.overrideSize = false;
                metrics.sizeLabel = "";
                metrics.customWidth = 0;
                MessageDecoder.decode("");
                metrics.densityDpi = 0;
                MessageDecoder.decode("");
                MessageDecoder.decode("");
                int[] size = new int[2];
                Activity activity = metrics.activity = (Activity) windowContext;
                metrics.overrideSize = true;
                int[] screenSize = Crypto.getScreenSize(activity);
                int height = (int) (screenSize[1] * ratio);
                size[0] = screenSize[0];
                size[1] = height;
                metrics.screenHeight = size[1] * 2;
                metrics.screenWidth = size[0];
                StringOutlines.newBuilder("").insert(0, MessageDecoder.decode("")).append(metrics.screenHeight)
                        .append(MessageDecoder.decode("")).append(metrics.screenWidth);
                metrics.loadDisplayMetrics();
                session.screenMetrics = metrics;
            } else {
                session.screenMetrics = new ScreenMetrics(windowContext);
            }
        }
        ScreenMetrics screenMetrics = session.screenMetrics;
        String sizeLabel = screenMetrics.sizeLabel;
        // The sum of width and height is compared with 2080 below, e.g. 1080 + 1496 = 2576.
        int screenSum = screenMetrics.screenWidth + screenMetrics.screenHeight;
        StringDecoder.decodeXor("");
        new StringBuilder().insert(0, KeyboardHelper.decode("")).append(screenSum);
        session.keypadConfig.storeKey = StringDecoder.decodeXor("");
        long keypadMode = session.keypadConfig.keypadMode;
        // Each mode makes its own view and then applies an applyScale pair. The pair depends on
        // sizeLabel, on Crypto.getSdkGroup giving 3, 4 or 5, and, when keepHeight is false, on
        // screenSum being over 2080, which adds a larger second scale.
        if (keypadMode == 6868156910171058480L) {
            KeyboardHelper.decode("");
            StringDecoder.decodeXor("");
            Context viewContext = session.windowContext;
            KeypadConfig sessionConfig = session.keypadConfig;
            session.keypadView = new AlphaKeypadView(viewContext, sessionConfig);
            if (sizeLabel.equals(KeyboardHelper.decode(""))) {
                session.screenMetrics.applyScale(11, 4);
            } else {
                int sdkGroup = Crypto.getSdkGroup(Build.VERSION.SDK_INT);
                StringDecoder.decodeXor("");
                new StringBuilder().insert(0, KeyboardHelper.decode("")).append(sdkGroup);
                // The outer test fails only when the SDK group is 3–5 and sizeLabel equals the
                // first label; the inner test does the same for the second label. Both labels can
                // therefore only match within SDK groups 3–5.
                if (sdkGroup != 3 && sdkGroup != 4 && sdkGroup != 5 || !sizeLabel.equals(StringDecoder.decodeXor(""))) {
                    if (sdkGroup != 3 && sdkGroup != 4 && sdkGroup != 5 || !sizeLabel.equals(KeyboardHelper.decode(""))) {
                        StringDecoder.decodeXor("");
                        KeyboardHelper.decode("");
                        session.screenMetrics.applyScale(11, 5);
                    } else {
                        StringDecoder.decodeXor("");
                        KeyboardHelper.decode("");
                        session.screenMetrics.applyScale(11, 6);
                        // config is the same object as session.keypadConfig, so the alpha view
                        // built above sees tallLayout.
                        config.tallLayout = true;
                    }
                } else {
                    KeyboardHelper.decode("");
                    StringDecoder.decodeXor("");
                    session.screenMetrics.applyScale(11, 6);
                    if (!session.keypadConfig.keepHeight && screenSum > 2080) {
                        session.screenMetrics.applyScale(22, 12);
                    }
                    config.tallLayout = true;
                }
            }
        } else if (keypadMode == -2516352365369848050L) {
            StringDecoder.decodeXor("");
            KeyboardHelper.decode("");
            Context viewContext = session.windowContext;
            KeypadConfig sessionConfig = session.keypadConfig;
            session.keypadView = new SymbolKeypadView(viewContext, sessionConfig);
            int sdkGroup = Crypto.getSdkGroup(Build.VERSION.SDK_INT);
            StringDecoder.decodeXor("");
            new StringBuilder().insert(0, KeyboardHelper.decode("")).append(sdkGroup);
            if (sdkGroup != 3 && sdkGroup != 4 && sdkGroup != 5 || !sizeLabel.equals(StringDecoder.decodeXor(""))) {
                if (sdkGroup != 3 && sdkGroup != 4 && sdkGroup != 5 || !sizeLabel.equals(KeyboardHelper.decode(""))) {
                    session.screenMetrics.applyScale(3, 4);
                } else {
                    session.screenMetrics.applyScale(3, 5);
                }
            } else {
                session.screenMetrics.applyScale(3, 5);
                if (!session.keypadConfig.keepHeight && screenSum > 2080) {
                    session.screenMetrics.applyScale(6, 10);
                }
            }
        } else if (keypadMode == -2515736638855147762L) {
            StringDecoder.decodeXor("");
            KeyboardHelper.decode("");
            Context viewContext = session.windowContext;
            KeypadConfig sessionConfig = session.keypadConfig;
            // The numeric view gets a freshly derived AES key, a 10-slot keyOrder for the digits,
            // 12 key buttons, and no pressed key (-1). It also copies the readiness, preview and
            // background flags from the session config.
            NumericKeypadView numericView = new NumericKeypadView(viewContext, sessionConfig);
            numericView.aesKey = Crypto.deriveKey(StringCipher.decode("").getBytes());
            numericView.encryptedData = null;
            numericView.labelView = null;
            numericView.keyTextView = null;
            numericView.pressedKeyIndex = -1;
            numericView.keyOrder = new int[10];
            numericView.keyViews = new ImageButton[12];
            numericView.isReady = sessionConfig.isReady;
            numericView.showPreview = sessionConfig.showPreview;
            numericView.enableBackground = sessionConfig.enableBackground;
            session.keypadView = numericView;
            int sdkGroup = Crypto.getSdkGroup(Build.VERSION.SDK_INT);
            if (sdkGroup != 3 && sdkGroup != 4 && sdkGroup != 5 || !sizeLabel.equals(StringDecoder.decodeXor(""))) {
                if (sdkGroup != 3 && sdkGroup != 4 && sdkGroup != 5 || !sizeLabel.equals(KeyboardHelper.decode(""))) {
                    session.screenMetrics.applyScale(4, 4);
                } else {
                    session.screenMetrics.applyScale(4, 5);
                }
            } else {
                session.screenMetrics.applyScale(4, 5);
                if (!session.keypadConfig.keepHeight && screenSum > 2080) {
                    session.screenMetrics.applyScale(8, 10);
                }
            }
        }
        // Runs after all scaling, so the view lays out with the final metrics.
        session.keypadView.setup(session.screenMetrics);
        KeypadController keypadView = session.keypadView;
        // If defaultListener is not a KeypadEventListener, the cast throws before any assignment,
        // so activeListener stays as it was and nothing is added to listeners.
        try {
            // Use the configured listener, otherwise fall back to the view's own
            KeypadEventListener configuredListener = keypadView.config.keypadListener;
            if (configuredListener == null) {
                keypadView.activeListener = (KeypadEventListener) keypadView.defaultListener;
            } else {
                keypadView.activeListener = configuredListener;
            }
            keypadView.listeners.addElement(keypadView.activeListener);
        } catch (ClassCastException e) {
            TextCodec.decode("");
            StringCipher.decode("");
        }
        // 0 is View.VISIBLE; the stored session is what dispose later stops and destroys, and
        // visibilityListener then gets TRUE.
        session.keypadConfig.contentView.setVisibility(0);
        overlayWindow = session;
        Function1<? super Boolean, Unit> listener = visibilityListener;
        if (listener != null) {
            listener.invoke(Boolean.TRUE);
        }
    }
}
