/*
 * Runs a full-screen activity that collects a numeric entry through an on-screen keypad and hands
 * the collected values back to the caller as activity result extras. onCreate reads its settings
 * from the launching intent, builds a KeypadOptions and KeypadController, attaches a session
 * bridge, and then calls onConfigurationChanged itself so that the first layout takes the same
 * path as later rotations. That path builds the KeypadView once through initKeypad and then sizes
 * it in layoutPortrait or layoutLandscape. Each keypad event arrives at onEvent, which turns the
 * decoded input into a display string under the chosen mask mode and writes it into the input
 * fields. A closing event, cancel or back press ends the activity through the overridden finish.
 */
package com.melvivio.nfilter;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.method.KeyListener;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import keypad.IntentActionKeys;
import keypad.KeypadEventListener;
import com.melvivio.nfilter.util.Logger;
import crypto.Crypto;

import java.util.Locale;
import java.util.Map;

public class NFilterSerialNum extends Activity implements KeypadEventListener, KeyListener {
    private KeypadController keypadManager = null;
    private String inputTitle = "";
    private String initialText = "";
    private String caption = null;
    private int inputType = 0;
    private String keypadLayout = "";
    private String fontName = null;
    private int timeout = 0;
    private Intent intent = null;
    private String packageName = "";
    private boolean useRandomKeypad = false;
    private boolean useSecureKeypad = true;
    private boolean singleLine = false;
    public SessionHandler bridge = null;
    private boolean returnFullValue = false;
    private boolean autoComplete = false;
    private boolean showImageButton = false;
    private boolean lockOrientation = true;
    private boolean masked = false;
    private boolean logEnabled = false;
    private String prefix = null;
    private String suffix = null;
    private boolean shuffle = false;
    private int maskMode = 1;
    private int count = 0;
    private int keypadType = 0;
    private int maxLength = 3;
    private String resultData = "";
    private String inputValue = "";
    private String keyLayout = "";
    private int digitCount = 0;
    private boolean autoFocus = false;
    private boolean disableCopy = false;
    private boolean noScreenshot = false;
    private Bitmap background = null;
    private String token = null;
    private boolean customLayout = false;
    private int retryCount = 0;
    private int waitCount = 0;
    private boolean useLocale = false;
    private String title = null;
    private String hint = null;
    private String message = null;
    private int pageCount = 0;
    private int extraCount = 0;
    private float textScale = 0;
    private int flags = 0;
    private boolean multiLine = false;
    private String fontAsset = "";
    private int keyRows = 0;
    private int padding = 0;
    private int radius = 0;
    private int keypadStyle = 1;
    private boolean isPrimary = true;
    private boolean confirmOnExit = true;
    private String label = null;
    private String placeholder = null;
    private String description = null;
    private boolean verifyOnly = false;
    private boolean reuseHandler = true;
    /**
     * Handler that receives the delayed what-values 100 and 200 that onEvent posts; every exit
     * path and each new keypad event removes both first, so only timers from the latest keystroke
     * stay queued.
     */
    public Handler uiHandler = new KeypadHandler(this);

    private KeypadView keyboardView = null;
    /**
     * Encoded value from the latest keypad event; returnResult puts it into the result, and
     * onEvent decodes it to build the shown text.
     */
    public String encryptedValue = null;
    public String maskedValue = "";
    public String requestId = null;
    /**
     * Character count from the latest keypad event; returnResult sends a result only when this is
     * non-zero, and the masking loops in onEvent run this many steps.
     */
    public int inputLength = 0;

    /**
     * When set from the intent, initKeypad turns on secureMode and turns off randomMode,
     * overriding useRandomKeypad.
     */
    private boolean maskInput;

    private byte[] rawBytes = null;
    private String signature = null;

    private String nonce = null;

    /**
     * View found by resource name in the layout methods; the posted layout tasks reach it through
     * getAnchorView.
     */
    private View anchorView = null;

    /**
     * Cancel path: releases the bridge, drops pending handler timers and ends with result code 0
     * (Activity.RESULT_CANCELED) carrying the extra value 110, the same value onBackPressed sets.
     */
    private void cancelAndFinish() {

        // The bridge is released before finish(), so the session is let go before
        // SessionCloser.close() runs in the overridden finish.
        this.bridge.release();
        this.uiHandler.removeMessages(100);
        this.uiHandler.removeMessages(200);
        Intent intent2 = getIntent();
        intent2.putExtra(
            StringLookup.lookup(""),
            110
        );
        setResult(0, intent2);
        finish();
    }

    // Splits the shown value either into two parts (first six characters and the rest) or into single characters
    private String[] splitInput(String input, String metaChar, int numFields) {

        int len = input.length();
        int index = 0;
        String[] results;

        // Two-part mode, used by the single-line display; for example "1234567" becomes "123456"
        // and "7", while "1234" becomes "1234" and "".
        if(metaChar.equals(StringLookup.lookup(""))) {

            results = new String[2];

            if(len > 6) {

                results[0] = input.substring(0, 6);
                results[1] = input.substring(6);
            } else {
                results[0] = input;
                results[1] = "";
            }
            return results;
        }

        // Per-digit mode: one single-character entry per field, so "12" with numFields 4 gives
        // "1", "2", "", "".
        results = new String[numFields];
        while (index < results.length) {
            try {

                // Past the end of the input, substring throws and the catch fills that field with
                // an empty string, so the array length always equals numFields.
                results[index] = input.substring(index, index + 1);
            } catch (StringIndexOutOfBoundsException e) {

                results[index] = "";
            }
            index++;
        }
        return results;
    }

    /**
     * Builds the KeypadView once from the settings onCreate stored, calls build(), and only then
     * touches the view's input widgets and listeners; every widget call below follows build().
     */
    private void initKeypad() {

        // Guard so repeated configuration changes reuse the existing view instead of building a
        // second one.
        if (this.keyboardView != null) {

            return;
        }

        this.keyboardView = new KeypadView(this, this.packageName);
        this.keyboardView.inputTitle = this.inputTitle;
        Logger.log(
            StringLookup.lookup(""),
            LookupKeys.lookup("").concat(String.valueOf(inputType)).concat(StringLookup.lookup("")).concat(String.valueOf(keypadType)).concat(LookupKeys.lookup("")).concat(String.valueOf(maxLength))
        );
        this.keyboardView.inputType = this.inputType;
        this.keyboardView.keypadLayout = this.keypadLayout;
        this.keyboardView.fontName = this.fontName;

        // A timeout of 0 means none was given, so the view keeps its own value.
        if (this.timeout != 0) {

            this.keyboardView.timeout = this.timeout;
        }

        this.keyboardView.count = this.count;
        this.keyboardView.keyType = this.keypadType;
        this.keyboardView.maxLength = this.maxLength;
        this.keyboardView.disableCopy = this.disableCopy;
        this.keyboardView.noScreenshot = this.noScreenshot;
        this.keyboardView.background = this.background;
        Logger.log(StringLookup.lookup(""), LookupKeys.lookup("").concat(String.valueOf(this.inputValue)));
        Logger.log(StringLookup.lookup(""), LookupKeys.lookup("").concat(String.valueOf(this.keyLayout)));

        // A non-empty keyLayout takes precedence over inputValue; only one of the two branches
        // feeds the view.
        if (this.keyLayout != null && this.keyLayout.equals("") == false) {

            String[] tokens = this.keyLayout.split(StringLookup.lookup(""));
            this.keyboardView.layoutHead = tokens[0];
            this.keyboardView.digitCount = this.digitCount;

            // The first token becomes layoutHead and every later token is parsed as an int; for
            // tokens {h, "3", "5"} keyIndexes becomes {3, 5}. A non-numeric token makes
            // Integer.parseInt throw NumberFormatException.
            int[] keyIdx = new int[tokens.length - 1];
            int i = 0, j = 0;

            while (i < keyIdx.length) {

                keyIdx[i] = Integer.parseInt(tokens[j + 1]);
                j++;
                i++;
            }

            this.keyboardView.keyIndexes = keyIdx;
        } else if (this.inputValue != null && this.inputValue.equals("") == false) {

            this.keyboardView.inputValue = this.inputValue;
            this.keyboardView.maxDigits = this.digitCount;
        }

        this.keyboardView.autoComplete = this.autoComplete;
        this.keyboardView.shuffle = this.shuffle;
        this.keyboardView.singleLine = this.singleLine;

        if (this.prefix != null) {

            this.keyboardView.prefix = this.prefix;
        }

        if (this.caption != null) {

            this.keyboardView.caption = this.caption;
        }

        // Unlike the other optional strings, suffix is not null-checked, so it must hold a string
        // here; onCreate fills it from ValueDecoder.decode.
        if (this.suffix.equals("") == false) {

            this.keyboardView.suffix = this.suffix;
        }

        if (this.title != null) {

            this.keyboardView.title = this.title;
        }

        if (this.hint != null) {

            this.keyboardView.hint = this.hint;
        }

        if (this.message != null) {

            this.keyboardView.message = this.message;
        }

        // Zero or negative sizing values leave the view's own values in place.
        if (this.keyRows > 0) {

            this.keyboardView.keyRows = this.keyRows;
        }

        if (this.padding > 0) {

            this.keyboardView.padding = this.padding;
        }

        if (this.radius > 0) {

            this.keyboardView.radius = this.radius;
        }

        if (this.keypadStyle > 0) {

            this.keyboardView.keypadStyle = this.keypadStyle;
        }

        this.keyboardView.autoFocus = this.autoFocus;
        // The view's widgets used below (inputField, titleView, firstField, secondField and the
        // buttons) are used only after this call.
        this.keyboardView.build();

        if (this.fontAsset != null && this.fontAsset.equals("") == false) {

            // A font name matching the lookup value, ignoring case, selects the platform default
            // typeface; any other name is loaded as an asset path, and Typeface.createFromAsset
            // throws if the asset is absent.
            if (LookupKeys.lookup("").equalsIgnoreCase(this.fontAsset)) {

                this.keyboardView.inputField.setTypeface(Typeface.DEFAULT);
            } else {

                Typeface font = Typeface.createFromAsset(getAssets(), this.fontAsset);
                this.keyboardView.inputField.setTypeface(font);
            }
        }

        if (this.label != null && this.label.length() > 0) {

            this.keyboardView.titleView.setText(this.label);
        }

        if (this.placeholder != null && this.placeholder.length() > 0) {

            this.keyboardView.firstField.setHint(this.placeholder);
        }

        if (this.description != null && this.description.length() > 0) {

            this.keyboardView.secondField.setHint(this.description);
        }

        // The listeners get this activity so they can reach its private state through the static
        // accessors below.
        this.keyboardView.cancelButton.setOnClickListener(new CancelClickListener(this));
        this.keyboardView.inputField.setText(initialText);
        this.keyboardView.clearButton.setOnClickListener(new ClearClickListener(this));
        this.keyboardView.showKeyButton.setOnClickListener(new ShowKeyListener(this));

        // The image button's view and its two resource ids are looked up by name in this package
        // at run time; getIdentifier returns 0 for a name it cannot find.
        if (this.showImageButton) {

            int resourceId = getResources().getIdentifier(StringLookup.lookup(""), LookupKeys.lookup(""), this.packageName);
            int drawableId = getResources().getIdentifier(StringLookup.lookup(""), LookupKeys.lookup(""), this.packageName);
            ImageView imageView = (ImageView)findViewById(
                getResources().getIdentifier(StringLookup.lookup(""), LookupKeys.lookup(""), this.packageName)
            );
            imageView.setVisibility(View.VISIBLE);
            imageView.setOnClickListener(new ImageClickListener(this, resourceId, drawableId));
        }

        // maskInput wins over useRandomKeypad; when neither is set both modes keep whatever the
        // view already had.
        if (this.maskInput) {

            this.keyboardView.secureMode = true;
            this.keyboardView.randomMode = false;
        } else if (this.useRandomKeypad) {

            this.keyboardView.secureMode = false;
            this.keyboardView.randomMode = true;
        }
    }

    /**
     * Sizes and shows the keypad for portrait. The size passed to adjust depends on the SDK group,
     * the controller's layout type, the secure-keypad flag and screen size, and the bridge is
     * attached again at the end so it sees the adjusted controller.
     */
    private void layoutPortrait() {

        // Crypto.getSdkGroup maps the API level to a group; only groups 3, 4 and 5 take the
        // adjusted-size branch.
        int sdkLevel = Crypto.getSdkGroup(Build.VERSION.SDK_INT);
        // Width plus height stands in for screen size; a 1080 by 1920 screen sums to 3000, which
        // passes the 2080 test below.
        int screenThreshold = this.keypadManager.getWidth() + this.keypadManager.getHeight();
        Logger.log(LookupKeys.lookup(""), StringLookup.lookup("").concat(String.valueOf(sdkLevel)));

        if ((sdkLevel == 3 || sdkLevel == 4 || sdkLevel == 5)
            && this.keypadManager.getLayoutType().equals(LookupKeys.lookup(""))) {

            if(this.useSecureKeypad) {
                this.keypadManager.adjust(3, 6);

                // On a large screen that is not the primary one the sizes double, so 3,6 becomes
                // 6,12.
                if (!this.isPrimary && screenThreshold > 2080) {

                    this.keypadManager.adjust(6, 12);
                }

                this.keyboardView.showSecure(this.keypadManager.getData());
            } else {

                // The non-secure keypad uses a taller second value (8 instead of 6, or 16 on large
                // non-primary screens).
                this.keypadManager.adjust(3, 8);

                if (!this.isPrimary && screenThreshold > 2080) {

                    this.keypadManager.adjust(6, 16);
                }

                // Looks up the anchor view and hides two views, then posts PortraitLayoutTask to
                // the anchor; View.post runs the task later on the UI thread, after the current
                // pass has finished.
                this.anchorView = this.findViewById(getResources().getIdentifier(StringLookup.lookup(""), LookupKeys.lookup(""), this.packageName));
                findViewById(getResources().getIdentifier(StringLookup.lookup(""), LookupKeys.lookup(""), this.packageName)).setVisibility(View.INVISIBLE);
                findViewById(getResources().getIdentifier(StringLookup.lookup(""), LookupKeys.lookup(""), this.packageName)).setVisibility(View.INVISIBLE);

                this.anchorView.post(new PortraitLayoutTask(this));
            }
        } else if (this.keypadManager.getLayoutType().equals(StringLookup.lookup(""))
            && this.keypadManager.getDpi() == 160) {

            // A density of 160 dpi (the Android mdpi baseline) gets the portrait presentation;
            // other densities in this layout type get the landscape presentation.
            this.keyboardView.showPortrait(this.keypadManager.getData());
        } else {

            this.keyboardView.showLandscape(this.keypadManager.getData());
        }

        // Separate from the chain above: whenever the layout type matches, showPortrait runs
        // again, even after one of the branches above has already shown the keypad.
        if (this.keypadManager.getLayoutType().equals(LookupKeys.lookup(""))) {

            this.keyboardView.showPortrait(this.keypadManager.getData());
        }

        // Re-attaching after every resize keeps the bridge in step with the controller's current
        // dimensions.
        this.bridge.attach(this.keypadManager);
    }

    /**
     * Landscape counterpart of layoutPortrait, with the same sizes and large-screen doubling;
     * instead of the density test it hides the keypad, and also resets it for one layout type.
     */
    private void layoutLandscape() {

        int sdkLevel = Crypto.getSdkGroup(Build.VERSION.SDK_INT);
        int screenMetric = this.keypadManager.getWidth() + this.keypadManager.getHeight();
        Logger.log(LookupKeys.lookup(""), StringLookup.lookup("").concat(String.valueOf(sdkLevel)));

        if ((sdkLevel == 3 || sdkLevel == 4 || sdkLevel == 5)
            && this.keypadManager.getLayoutType().equals(LookupKeys.lookup(""))) {

            if(this.useSecureKeypad) {

                // Same 3,6 base and 6,12 large-screen sizes as portrait, but the secure keypad is
                // shown animated.
                this.keypadManager.adjust(3, 6);

                if (!this.isPrimary && screenMetric > 2080) {

                    this.keypadManager.adjust(6, 12);
                }

                this.keyboardView.showAnimated(this.keypadManager.getData());
            } else {

                this.keypadManager.adjust(3, 8);

                if(!this.isPrimary && screenMetric > 2080) {

                    this.keypadManager.adjust(6, 16);
                }

                // Hides the same two views as in portrait and posts LandscapeLayoutTask to the
                // anchor view, to run after the current UI pass.
                this.anchorView = this.findViewById(getResources().getIdentifier(StringLookup.lookup(""), LookupKeys.lookup(""), this.packageName));
                findViewById(getResources().getIdentifier(StringLookup.lookup(""), LookupKeys.lookup(""), this.packageName)).setVisibility(View.INVISIBLE);
                findViewById(getResources().getIdentifier(StringLookup.lookup(""), LookupKeys.lookup(""), this.packageName)).setVisibility(View.INVISIBLE);
                this.anchorView.post(new LandscapeLayoutTask(this));
            }
        } else if(this.keypadManager.getLayoutType().equals(StringLookup.lookup(""))) {

            // For this layout type the keypad is hidden and reset; for any other type it is only
            // hidden.
            this.keyboardView.hide();
            this.keyboardView.reset();
        } else {

            this.keyboardView.hide();
        }

        // The bridge is attached again after the resize, as in portrait.
        this.bridge.attach(this.keypadManager);
    }

    /**
     * Puts the collected values into the launching intent and finishes with Activity.RESULT_OK;
     * when inputLength is 0 it does nothing and the activity stays open.
     */
    private void returnResult() {

        Logger.log(LookupKeys.lookup(""), StringLookup.lookup(""));
        Logger.log(LookupKeys.lookup(""), StringLookup.lookup("").concat(String.valueOf(this.inputLength)));

        // The tracker is told false here and true in onCreate, marking the end and the start of
        // the screen when logging is on.
        if (this.logEnabled) {

            new Tracker(this).track(false);
        }

        if (this.inputLength != 0) {

            this.intent.putExtra(LookupKeys.lookup(""), this.encryptedValue);

            // When the event carried a checksum, the decoded bytes of the encoded value are added
            // as a string as well.
            if (this.signature != null) {

                this.intent.putExtra(StringLookup.lookup(""), new String(Crypto.decode(this.encryptedValue)));
            }

            Logger.log(LookupKeys.lookup(""), StringLookup.lookup("").concat(String.valueOf(this.returnFullValue)));

            // returnFullValue only chooses which extra key carries the encoded value; the value is
            // the same in both branches.
            if (this.returnFullValue) {

                Logger.log(LookupKeys.lookup(""), StringLookup.lookup("").concat(String.valueOf(this.encryptedValue)));
                this.intent.putExtra(LookupKeys.lookup(""), this.encryptedValue);
            } else {

                Logger.log(StringLookup.lookup(""), LookupKeys.lookup("").concat(String.valueOf(this.encryptedValue)));
                this.intent.putExtra(StringLookup.lookup(""), this.encryptedValue);
            }

            this.intent.putExtra(LookupKeys.lookup(""), this.nonce);
            this.intent.putExtra(StringLookup.lookup(""), this.maskedValue);
            Logger.log(LookupKeys.lookup(""), StringLookup.lookup("").concat(String.valueOf(this.maskedValue)));
            this.intent.putExtra(LookupKeys.lookup(""), this.inputLength);
            this.intent.putExtra(StringLookup.lookup(""), this.requestId);

            // Raw key bytes are sent only when the last event supplied them, turned into a string
            // with the platform charset.
            if(this.rawBytes != null) {

                this.intent.putExtra(LookupKeys.lookup(""), new String(this.rawBytes));
            }

            this.intent.putExtra(StringLookup.lookup(""), this.resultData);
            // -1 is Activity.RESULT_OK; the cancel and back paths use 0 instead.
            setResult(-1, this.intent);
            Logger.log(LookupKeys.lookup(""), StringLookup.lookup(""));
            Logger.log(LookupKeys.lookup(""), StringLookup.lookup(""));
            Logger.log(LookupKeys.lookup(""), StringLookup.lookup(""));
            Logger.log(LookupKeys.lookup(""), StringLookup.lookup(""));
            Logger.log(LookupKeys.lookup(""), StringLookup.lookup("").concat(String.valueOf(this.intent.getStringExtra(LookupKeys.lookup("")))));
            Logger.log(StringLookup.lookup(""), LookupKeys.lookup("").concat(String.valueOf(this.intent.getStringExtra(StringLookup.lookup("")))));
            Logger.log(LookupKeys.lookup(""), StringLookup.lookup("").concat(String.valueOf(this.intent.getIntExtra(LookupKeys.lookup(""), 0))));
            Logger.log(StringLookup.lookup(""), LookupKeys.lookup(""));
            Logger.log(StringLookup.lookup(""), LookupKeys.lookup(""));
            Logger.log(StringLookup.lookup(""), LookupKeys.lookup(""));

            // Timers are removed before finish(); the overridden finish removes them again and
            // closes the session.
            this.uiHandler.removeMessages(100);
            this.uiHandler.removeMessages(200);
            finish();
        }
    }

    /**
     * Static accessors that take the activity as a parameter and expose its private fields and
     * private methods to the listener and layout-task classes built with this instance.
     */
    public static View getAnchorView(NFilterSerialNum activity) {

        return activity.anchorView;
    }

    public static KeypadController getKeypadManager(NFilterSerialNum activity) {

        return activity.keypadManager;
    }

    public static KeypadView getKeyboardView(NFilterSerialNum activity) {

        return activity.keyboardView;
    }

    public static String readPackageName(NFilterSerialNum activity) {

        return activity.packageName;
    }

    /**
     * Lets a helper trigger returnResult, which still sends nothing while inputLength is 0.
     */
    public static void finishWithResult(NFilterSerialNum activity) {

        activity.returnResult();
    }

    public static void cancel(NFilterSerialNum activity) {

        activity.cancelAndFinish();
    }

    // Shifts each code point up by its position plus a fixed offset
    public String decodeBytes(int length, byte[] buffer) {

        String result = "";
        int i = 0;

        while(i < length) {

            // The whole buffer is turned into a String again on each pass, and codePointAt indexes
            // it by char, so length must not exceed the char count of that string.
            int codeValue = new String(buffer, 0, length).codePointAt(i);
            // The offset grows by one per position: position 0 adds 134, position 1 adds 135.
            codeValue += (i + 5) + 129;
            // Only the first char from toChars is kept, so a shifted value above U+FFFF keeps just
            // its high surrogate.
            char c = Character.toChars(codeValue)[0];
            result += c;
            i++;
        }

        return result;
    }

    // Reverses the shift of decodeBytes, walking the input from its last character
    public String decodeReversed(byte[] buffer) {

        // The loop length comes from inputLength, not the buffer, so the buffer must decode to at
        // least inputLength chars or codePointAt throws.
        int index = this.inputLength - 1;
        String result = "";
        while (index >= 0) {

            // Subtracts the same position-based offset decodeBytes adds; position 0 loses 134.
            int codeValue = new String(buffer).codePointAt(index);
            codeValue -= (index + 5) + 129;
            char c = Character.toChars(codeValue)[0];
            result += c;
            index--;
        }

        // The loop appended characters from the last position back to the first, so reversing
        // restores the input order.
        StringBuffer reversed = new StringBuffer(result);
        result = new String(reversed.reverse());
        return result;
    }

    /**
     * Handles each keypad event: one event code sends the result, and any other event refreshes
     * the stored values, rebuilds the masked display string and writes it into the fields that fit
     * the current layout.
     */
    @Override
    public void onEvent(IntentActionKeys event) {

        // This command value asks for the collected result to be returned
        if(event.getEventCode() == -5743565934200411539L) {

            this.returnResult();
        } else {

            // These stored values are what returnResult later puts in the result intent.
            this.inputLength = event.getLength();
            this.encryptedValue = event.getCipherKey();
            this.signature = event.getChecksum();
            this.masked = event.isMasked();
            this.rawBytes = event.getKeyBytes();
            String displayValue = "";
            byte[] keyBuffer = null;

            // Without an encoded value nothing is decoded, and the display is one bullet per
            // character.
            if (this.encryptedValue != null) {

                // Timers from the previous keystroke are cleared before the layout branches below
                // schedule new ones.
                this.uiHandler.removeMessages(100);
                this.uiHandler.removeMessages(200);

                // keyBuffer holds the decoded plain bytes; it is zeroed at the end of this method.
                keyBuffer = Crypto.decode(this.encryptedValue);

                this.requestId = event.getSalt();

                // Masked branch: taken for mode 2, or for any mode when the event reports masking.
                if (this.maskMode == 2 || this.masked) {

                    // With modes 4 and 5 under masking the first six characters stay readable and
                    // the rest become bullets; an entry of up to six characters is shown whole.
                    if(this.maskMode == 4 && this.masked || this.maskMode == 5 && this.masked) {

                        if(this.inputLength < 7){

                            displayValue = new String(keyBuffer);
                        } else {

                            // For 10 characters in mode 4 this gives six readable characters and
                            // then four bullets; mode 5 puts the lookup separator between the two
                            // parts.
                            displayValue = this.maskMode == 5 ? new String(keyBuffer, 0, 6).concat(StringLookup.lookup("")) : new String(keyBuffer, 0, 6);
                            int i = 0;

                            while(i < this.inputLength) {

                                if(i > 5) {

                                    displayValue += Character.toString('\u2022');
                                }

                                i++;
                            }
                        }
                    } else {

                        // Any other masked case becomes bullets only, one per character.
                        int k = 0;

                        while(k < this.inputLength) {

                            displayValue += Character.toString('\u2022');
                            k++;
                        }
                    }
                } else {

                    // Unmasked branch: mode 0 shows the whole entry.
                    if(this.maskMode == 0) {

                        displayValue = new String(keyBuffer);
                    } else if(this.maskMode == 4) {

                        // Mode 4 shows entries of up to seven characters whole; longer ones show
                        // six readable characters, bullets, and the last character, so 9
                        // characters give six digits, two bullets and the ninth digit.
                        if(this.inputLength <= 7){

                            displayValue = new String(keyBuffer);
                        } else {
                            displayValue = new String(keyBuffer, 0, 6);

                            for(int i = 0; i < this.inputLength; i++) {

                                if(i > 5){

                                    if(i == this.inputLength - 1) {

                                        displayValue += new String(keyBuffer, this.inputLength - 1, 1);
                                    } else {

                                        displayValue += Character.toString('\u2022');
                                    }
                                }
                            }
                        }
                    } else if(this.maskMode == 5) {

                        // Mode 5 shows entries shorter than seven whole; from seven on it shows
                        // six characters, the separator, bullets and the last character, so
                        // exactly seven gives six characters, the separator and the seventh.
                        if(this.inputLength < 7){

                            displayValue = new String(keyBuffer);
                        } else {

                            displayValue = new String(keyBuffer, 0, 6).concat(LookupKeys.lookup(""));

                            for(int i = 0; i < this.inputLength; i++) {

                                if(i > 5){

                                    if(i == this.inputLength - 1) {

                                        displayValue += new String(keyBuffer, this.inputLength - 1, 1);
                                    } else {

                                        displayValue += Character.toString('\u2022');
                                    }
                                }
                            }
                        }
                    } else if(this.inputLength == 1) {

                        // In any other mode a single-character entry is shown as is.
                        displayValue += new String(keyBuffer);
                    } else if(this.maskMode == 0) {

                        displayValue += new String(keyBuffer, this.inputLength - 1, 1);
                    } else if(this.maskMode == 1) {

                        // Mode 1, the default: every character but the last becomes a bullet, so
                        // three characters show as two bullets and the third character. Other
                        // modes with more than one character leave the display empty.
                        int i = 0;

                        while(i < this.inputLength) {

                            displayValue += i == this.inputLength - 1 ? new String(keyBuffer, this.inputLength - 1, 1) : Character.toString('\u2022');
                            i++;
                        }
                    }
                }
            } else {
                // With no encoded value the display is one bullet per character.
                int i = 0;

                while(i < this.inputLength) {

                    displayValue += Character.toString('\u2022');
                    i++;
                }
            }

            // Both values are read after the display is built and are later sent by returnResult.
            this.nonce = event.getRawKeyData();
            this.maskedValue = event.getKeyHash();

            // The field target follows the same precedence as initKeypad: keyLayout first, then
            // inputValue, then the single-line pair, then the single field.
            if (this.keyLayout != null && this.keyLayout.equals("") == false) {

                String[] maskedParts = splitInput(displayValue, "", this.digitCount);

                if(maskedParts != null) {

                    for(int i = 0; i < maskedParts.length; i++) {

                        // Writes one array element per digit field; digitFields must have at least
                        // digitCount entries.
                        this.keyboardView.digitFields[i].setText(maskedParts[i]);
                    }
                }
            } else if(this.inputValue != null && this.inputValue.equals("") == false) {

                String[] maskedParts = this.splitInput(displayValue, "", this.digitCount);

                if(maskedParts != null) {
                    for (int i = 0; i < maskedParts.length; i++) {

                        this.keyboardView.digitFields[i].setText(maskedParts[i]);
                    }
                }
            } else if(singleLine) {

                // Single-line layout: the first six characters go to the first field and the rest
                // to the second.
                String[] twoLines = splitInput(displayValue, StringLookup.lookup(""), 2);
                this.keyboardView.firstField.setText(twoLines[0]);
                this.keyboardView.secondField.setText(twoLines[1]);

                // While the second part is empty focus stays in the first field, moving to the
                // second once six characters fill the first; the cursor goes to the end of
                // whichever field is active.
                if (twoLines[1].equals("") == true) {

                    if (this.autoFocus == true) {

                        this.keyboardView.firstField.requestFocus();
                        this.keyboardView.firstField.setClickable(false);
                    }

                    if (twoLines[0].length() == 6) {

                        this.keyboardView.secondField.requestFocus();
                    }

                    this.keyboardView.firstField.setSelection(twoLines[0].length());
                } else {

                    if (this.autoFocus == true) {

                        this.keyboardView.secondField.requestFocus();
                        this.keyboardView.secondField.setClickable(false);
                    }

                    if (twoLines[1].length() == 0) {

                        this.keyboardView.firstField.requestFocus();
                    }

                    this.keyboardView.secondField.setSelection(twoLines[1].length());
                }

                // Both timers use a 2000 ms delay; 100 is posted for any non-empty entry and 200
                // only after more than seven characters.
                if (this.inputLength != 0) {

                    this.uiHandler.sendEmptyMessageDelayed(100, 2000L);
                }

                if (this.inputLength > 7) {

                    this.uiHandler.sendEmptyMessageDelayed(200, 2000L);
                }
            } else {

                // The single field uses 30 sp text when something is shown and 20 sp when it is
                // empty.
                if(displayValue.length() > 0) {

                    this.keyboardView.firstField.setTextSize(30.0F);
                } else {
                    this.keyboardView.firstField.setTextSize(20.0F);
                }

                this.keyboardView.firstField.setText(displayValue);

                // In mode 5 the cursor position follows inputLength (plus one for entries longer
                // than seven), and every other case puts it at the end of the shown text.
                if (this.maskMode == 5 && this.inputLength < 7) {

                    this.keyboardView.firstField.setSelection(this.inputLength);
                } else {

                    if (this.maskMode == 5 && this.inputLength > 7) {

                        this.keyboardView.firstField.setSelection(this.inputLength + 1);
                    } else {

                        this.keyboardView.firstField.setSelection(displayValue.length());
                    }

                    // Timer 100 is posted in every case except mode 5 with fewer than seven
                    // characters.
                    this.uiHandler.sendEmptyMessageDelayed(100, 2000L);
                }
            }

            // Overwrites the decoded plain bytes so they do not stay in the array after the
            // display has been built.
            if (keyBuffer != null) {

                for (int i = 0; i < keyBuffer.length; i++) {

                    keyBuffer[i] = 0;
                }
            }
        }
    }

    /**
     * Sets the JVM default locale and updates the base context's resource configuration; onCreate
     * calls it before setContentView, so the layout is inflated with that locale.
     */
    public void setLocale(String language) {

        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        this.getBaseContext().getResources().updateConfiguration(config, this.getBaseContext().getResources().getDisplayMetrics());
    }

    /**
     * 0 is InputType.TYPE_NULL, so views using this listener ask for no input type from the
     * system.
     */
    @Override
    public int getInputType() {

        return 0;
    }

    /**
     * Runs SecurityChecker.check and, when the result counts as secure, collects a status map and
     * sends it through ResultSender. If the check throws, terminate selects handleFailure(true);
     * otherwise the result is treated as not secure and nothing is sent.
     */
    public void runSecurityCheck(boolean terminate) {

        boolean secure = true;
        SecurityChecker checker = null;

        try {

            checker = new SecurityChecker(this);
            boolean result = checker.check();
            Logger.log(LookupKeys.lookup(""), StringLookup.lookup("").concat(String.valueOf(result)));
            secure = result;
        } catch (Exception problem) {

            Logger.log(LookupKeys.lookup(""), StringLookup.lookup(""));

            if(terminate) {

                checker.handleFailure(true);
                Logger.log(LookupKeys.lookup(""), StringLookup.lookup("").concat(String.valueOf(true)));
            } else {

                Logger.log(LookupKeys.lookup(""), StringLookup.lookup("").concat(String.valueOf(false)));
                secure = false;
            }
        }

        Logger.log(LookupKeys.lookup(""), StringLookup.lookup("").concat(String.valueOf(secure)));

        // A null status map skips the send.
        if (secure) {

            Map<String, String> status = new StringLookup().collectInfo(this);

            if (status != null) {

                new ResultSender(this, "").send(status);
            }
        }
    }

    /**
     * Every key callback returns true, so hardware key events are consumed as handled and never
     * edit the text.
     */
    @Override
    public boolean onKeyDown(View target, Editable content, int keyCode, KeyEvent event) {

        return true;
    }

    @Override
    public boolean onKeyUp(View target, Editable content, int keyCode, KeyEvent event) {

        return true;
    }

    @Override
    public boolean onKeyOther(View target, Editable content, KeyEvent event) {

        return true;
    }

    /**
     * No meta key state is kept, so there is nothing to clear.
     */
    @Override
    public void clearMetaKeyState(View target, Editable content, int meta) {

    }

    /**
     * Every exit path runs through here, so both timers are removed and SessionCloser.close() runs
     * before the activity ends.
     */
    @Override
    public void finish() {

        this.uiHandler.removeMessages(100);
        this.uiHandler.removeMessages(200);
        SessionCloser.close();
        super.finish();
    }

    /**
     * Back press sets the same cancel result as cancelAndFinish; super.onBackPressed then calls
     * the overridden finish.
     */
    @Override
    public void onBackPressed() {

        Intent intent = this.getIntent();

        intent.putExtra(
            LookupKeys.lookup(""), 110
        );

        this.setResult(0, intent);
        super.onBackPressed();
    }

    /**
     * Rebuilds the layout for a new configuration, and onCreate also calls it once directly.
     * initKeypad runs first so the view exists, then the method returns early if the view, the
     * bridge or the controller is missing.
     */
    @Override
    public void onConfigurationChanged(Configuration config) {

        Logger.log(LookupKeys.lookup(""), StringLookup.lookup("").concat(String.valueOf(config.orientation)));
        this.initKeypad();

        if(this.keyboardView == null) {

            return;
        }

        if(this.bridge == null) {

            return;
        }

        if(this.keypadManager == null) {

            return;
        }

        // Layout 7 is chosen only when orientation is locked and the layout type matches;
        // otherwise layout 0.
        if(this.lockOrientation && this.keypadManager.getLayoutType().equals(LookupKeys.lookup(""))) {

            this.keypadManager.setLayout(7);
        } else {

            this.keypadManager.setLayout(0);
        }

        // The custom-layout path passes the orientation to apply; the default path passes only a
        // lookup name.
        if(this.customLayout){

            this.keypadManager.apply("", config.orientation);
        } else {

            this.keypadManager.apply(StringLookup.lookup(""));
        }

        // Only landscape and portrait are laid out; any other orientation value skips sizing and
        // re-attaching.
        switch (config.orientation) {

            case Configuration.ORIENTATION_LANDSCAPE:
                this.layoutLandscape();
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                this.layoutPortrait();
                break;
        }

        super.onConfigurationChanged(config);
    }

    /**
     * Reads every setting from the launching intent, configures KeypadOptions, picks a
     * KeypadController constructor, attaches the session bridge and then runs the first layout.
     * Any early return leaves the activity open with the setup done so far.
     */
    @Override
    public void onCreate(Bundle state) {

        super.onCreate(state);

        // FLAG_SECURE is set on API levels above 10; it blocks screenshots and showing the window
        // on non-secure displays.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {

            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }

        this.intent = this.getIntent();
        this.token = this.intent.getStringExtra(LookupKeys.lookup(""));
        this.useLocale = this.intent.getBooleanExtra(StringLookup.lookup(""), false);

        // The locale is switched from the token extra before the content view is set.
        if(this.useLocale == true) {

            this.setLocale(this.token);
        }

        // Feature 1 is Window.FEATURE_NO_TITLE, and it must be requested before setContentView or
        // the platform throws.
        this.requestWindowFeature(1);
        Logger.log(LookupKeys.lookup(""), StringLookup.lookup(""));

        // On NameNotFoundException packageName stays "", and the resource lookups below then
        // search that name.
        try {

            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            this.packageName = packageInfo.packageName;

            if(this.packageName.equals("") && this.packageName.equals(null)) {

                Logger.log(LookupKeys.lookup(""), StringLookup.lookup(""));
            }
        } catch (PackageManager.NameNotFoundException e) {
            Logger.log(LookupKeys.lookup(""), StringLookup.lookup("").concat(String.valueOf(e)));
        }

        int layoutId = getResources().getIdentifier(LookupKeys.lookup(""), StringLookup.lookup(""), this.packageName);
        // Without the layout resource the method returns before any keypad setup, leaving an empty
        // screen.
        if (layoutId == 0) {
            Logger.log(LookupKeys.lookup(""), StringLookup.lookup(""));
            return;
        }

        Logger.log(LookupKeys.lookup(""), StringLookup.lookup("").concat(String.valueOf(layoutId)));
        this.setContentView(layoutId);
        Logger.log(LookupKeys.lookup(""), StringLookup.lookup(""));

        // The key material is read here and passed into KeypadOptions further down.
        byte[] encSeeds = this.intent.getByteArrayExtra(LookupKeys.lookup(""));
        String encKey = ValueDecoder.decode(this.intent.getStringExtra(StringLookup.lookup("")));
        String hashKey = ValueDecoder.decode(this.intent.getStringExtra(LookupKeys.lookup("")));
        boolean allowScreenshot = this.intent.getBooleanExtra(StringLookup.lookup(""), true);
        Logger.log(LookupKeys.lookup(""), StringLookup.lookup("").concat(String.valueOf(allowScreenshot)));
        boolean allowLayout = this.intent.getBooleanExtra(LookupKeys.lookup(""), true);
        Logger.log(StringLookup.lookup(""), LookupKeys.lookup("").concat(String.valueOf(allowLayout)));
        this.lockOrientation = this.intent.getBooleanExtra(StringLookup.lookup(""), true);
        Logger.log(LookupKeys.lookup(""), StringLookup.lookup("").concat(String.valueOf(this.lockOrientation)));
        boolean strictMode = this.intent.getBooleanExtra(LookupKeys.lookup(""), false);
        this.returnFullValue = this.intent.getBooleanExtra(StringLookup.lookup(""), false);
        this.customLayout = this.intent.getBooleanExtra(LookupKeys.lookup(""), false);
        this.retryCount = this.intent.getIntExtra(StringLookup.lookup(""), 0);
        this.waitCount = this.intent.getIntExtra(LookupKeys.lookup(""), 0);
        this.singleLine = this.intent.getBooleanExtra(StringLookup.lookup(""), false);
        String cachedInput = this.intent.getStringExtra(LookupKeys.lookup(""));
        this.autoComplete = this.intent.getBooleanExtra(StringLookup.lookup(""), false);
        this.shuffle = this.intent.getBooleanExtra(LookupKeys.lookup(""), false);
        Logger.log(StringLookup.lookup(""), LookupKeys.lookup("").concat(String.valueOf(this.shuffle)));
        this.label = this.intent.getStringExtra(StringLookup.lookup(""));
        this.placeholder = this.intent.getStringExtra(LookupKeys.lookup(""));
        this.description = this.intent.getStringExtra(StringLookup.lookup(""));
        this.inputTitle = ValueDecoder.decode(this.intent.getStringExtra(LookupKeys.lookup("")));
        Logger.log(StringLookup.lookup(""), LookupKeys.lookup("").concat(String.valueOf(this.inputTitle)));
        this.initialText = ValueDecoder.decode(this.intent.getStringExtra(StringLookup.lookup("")));
        this.caption = ValueDecoder.decode(this.intent.getStringExtra(LookupKeys.lookup("")));
        Logger.log(StringLookup.lookup(""), LookupKeys.lookup("").concat(String.valueOf(this.caption)));
        this.inputType = this.intent.getIntExtra(StringLookup.lookup(""), 0);
        this.keypadLayout = ValueDecoder.decode(this.intent.getStringExtra(LookupKeys.lookup("")));
        this.fontName = ValueDecoder.decode(this.intent.getStringExtra(StringLookup.lookup("")));
        Logger.log(LookupKeys.lookup(""), StringLookup.lookup("").concat(String.valueOf(this.fontName)));
        this.timeout = this.intent.getIntExtra(LookupKeys.lookup(""), 0);
        this.logEnabled = this.intent.getBooleanExtra(StringLookup.lookup(""), false);
        Logger.log(LookupKeys.lookup(""), StringLookup.lookup("").concat(String.valueOf(this.logEnabled)));

        // Tracker is told true at the start; returnResult tells it false at the end.
        if (this.logEnabled) {

            new Tracker(this).track(true);
        }

        this.autoFocus = this.intent.getBooleanExtra(LookupKeys.lookup(""), false);
        this.digitCount = 0;

        // The single-line layout always uses 13 digits; otherwise the decoded extra is parsed, and
        // an empty value falls back to 18.
        if (this.singleLine) {

            this.digitCount = 13;
        } else {

            // A non-numeric value makes Integer.parseInt throw NumberFormatException and stops
            // onCreate.
            String digits = ValueDecoder.decode(this.intent.getStringExtra(StringLookup.lookup("")));
            if(digits.equals("") == false) {

                this.digitCount = Integer.parseInt(digits);
                Logger.log(LookupKeys.lookup(""), StringLookup.lookup("").concat(String.valueOf(this.digitCount)));
            } else {

                this.digitCount = 18;
                Logger.log(LookupKeys.lookup(""), StringLookup.lookup("").concat(String.valueOf(this.digitCount)));
            }
        }

        this.maskInput = this.intent.getBooleanExtra(LookupKeys.lookup(""), false);
        Logger.log(StringLookup.lookup(""), LookupKeys.lookup("").concat(String.valueOf(this.maskInput)));
        this.useRandomKeypad = this.intent.getBooleanExtra(StringLookup.lookup(""), false);
        Logger.log(LookupKeys.lookup(""), StringLookup.lookup("").concat(String.valueOf(this.useRandomKeypad)));
        this.useSecureKeypad = this.intent.getBooleanExtra(LookupKeys.lookup(""), true);
        Logger.log(StringLookup.lookup(""), LookupKeys.lookup("").concat(String.valueOf(this.useSecureKeypad)));
        boolean autoExit = this.intent.getBooleanExtra(StringLookup.lookup(""), false);
        this.showImageButton = this.intent.getBooleanExtra(LookupKeys.lookup(""), false);

        // The security check runs only when the image button is shown; autoExit decides whether a
        // failure is handled by termination.
        if(this.showImageButton){

            this.runSecurityCheck(autoExit);
        }

        String maskingModeValue = ValueDecoder.decode(this.intent.getStringExtra(StringLookup.lookup("")));
        Logger.log(LookupKeys.lookup(""), StringLookup.lookup("").concat(String.valueOf(maskingModeValue)));
        // An empty value keeps the default mask mode 1.
        if(maskingModeValue.equals("") == false){

            this.maskMode = Integer.parseInt(maskingModeValue);
        }

        this.prefix = ValueDecoder.decode(this.intent.getStringExtra(LookupKeys.lookup("")));
        Logger.log(StringLookup.lookup(""), LookupKeys.lookup("").concat(String.valueOf(this.prefix)));
        this.suffix = ValueDecoder.decode(this.intent.getStringExtra(StringLookup.lookup("")));
        Logger.log(LookupKeys.lookup(""), StringLookup.lookup("").concat(String.valueOf(this.suffix)));
        this.count = this.intent.getIntExtra(LookupKeys.lookup(""), 0);
        this.keypadType = this.intent.getIntExtra(StringLookup.lookup(""), 0);
        this.maxLength = this.intent.getIntExtra(LookupKeys.lookup(""), 3);
        this.disableCopy = this.intent.getBooleanExtra(StringLookup.lookup(""), false);
        this.noScreenshot = this.intent.getBooleanExtra(LookupKeys.lookup(""), false);
        this.background = (Bitmap)this.intent.getParcelableExtra(StringLookup.lookup(""));
        this.resultData = ValueDecoder.decode(this.intent.getStringExtra(LookupKeys.lookup("")));
        Logger.log(StringLookup.lookup(""), LookupKeys.lookup("").concat(String.valueOf(this.resultData)));
        this.inputValue = ValueDecoder.decode(this.intent.getStringExtra(StringLookup.lookup("")));
        this.keyLayout = ValueDecoder.decode(this.intent.getStringExtra(LookupKeys.lookup("")));
        this.title = this.intent.getStringExtra(StringLookup.lookup(""));
        this.hint = this.intent.getStringExtra(LookupKeys.lookup(""));
        this.message = this.intent.getStringExtra(StringLookup.lookup(""));
        this.pageCount = this.intent.getIntExtra(LookupKeys.lookup(""), 0);
        this.extraCount = this.intent.getIntExtra(StringLookup.lookup(""), 0);
        Logger.log(LookupKeys.lookup(""), StringLookup.lookup("").concat(String.valueOf(this.title)));
        Logger.log(LookupKeys.lookup(""), StringLookup.lookup("").concat(String.valueOf(this.hint)));
        Logger.log(LookupKeys.lookup(""), StringLookup.lookup("").concat(String.valueOf(this.message)));
        this.flags = this.intent.getIntExtra(LookupKeys.lookup(""), 0);
        this.multiLine = this.intent.getBooleanExtra(StringLookup.lookup(""), false);
        this.fontAsset = this.intent.getStringExtra(LookupKeys.lookup(""));
        this.keyRows = this.intent.getIntExtra(StringLookup.lookup(""), 0);
        this.padding = this.intent.getIntExtra(LookupKeys.lookup(""), 0);
        this.radius = this.intent.getIntExtra(StringLookup.lookup(""), 0);
        // The intent default for keypadStyle is 16, while the field starts at 1.
        this.keypadStyle = this.intent.getIntExtra(LookupKeys.lookup(""), 16);
        this.isPrimary = this.intent.getBooleanExtra(StringLookup.lookup(""), true);
        this.confirmOnExit = this.intent.getBooleanExtra(LookupKeys.lookup(""), true);
        this.textScale = this.intent.getFloatExtra(StringLookup.lookup(""), 0F);
        this.verifyOnly = this.intent.getBooleanExtra(LookupKeys.lookup(""), false);
        this.reuseHandler = this.intent.getBooleanExtra(StringLookup.lookup(""), true);
        KeypadOptions config = new KeypadOptions();

        try {

            // Each key setter sits in its own try with an empty catch, so a failure in one still
            // lets the others run. encKey is set after hashKey, so when both are non-empty the
            // encKey call is the last setKeyString.
            if(hashKey.equals("") == false) {
                config.setKeyString(hashKey);
            }
        } catch (Exception e) {

        }

        try {

            if(encSeeds.length != 0 && encSeeds != null) {
                config.setKeyBytes(encSeeds);
            }
        } catch (Exception e) {

        }

        try {

            if(encKey.equals("") == false) {
                config.setKeyString(encKey);
            }
        } catch (Exception e) {

        }

        // When the intent carries earlier input, its bytes in the platform charset become the
        // initial input.
        if (cachedInput != null) {

            config.setInputBytes(cachedInput.getBytes());
        }

        config.setOption(strictMode);
        // This repeats the 13 digits used in single-line mode; digitCount already holds 13 then.
        config.setDigitCount(this.singleLine? 13: this.digitCount);
        config.setSingleLine(this.singleLine);
        config.setMaskText(LookupKeys.lookup(""));
        config.setMaskMode(this.maskMode);

        config.setTitle(this.title);
        config.setHint(this.hint);
        config.setHint(this.message);
        config.setFlagged(this.multiLine);
        config.setAutoComplete(this.returnFullValue);
        config.setAutoFocus(this.confirmOnExit);

        if (this.pageCount != 0) {

            config.setPageCount(this.pageCount);
        }

        if (this.extraCount != 0) {

            config.setExtraCount(this.extraCount);
        }

        if (this.flags != 0) {

            config.setFlags(this.flags);
        }

        config.setTextScale(this.textScale);
        config.setVerifyOnly(this.verifyOnly);
        config.setReuseHandler(this.reuseHandler);

        // Constructor choice: customLayout wins, then a positive textScale, then the default.
        if(this.customLayout) {

            this.keypadManager = new KeypadController(
                this,
                this.customLayout,
                this.retryCount,
                this.waitCount
            );
        } else if(this.textScale > 0F) {

            this.keypadManager = new KeypadController(this, true, this.textScale);
        } else {

            this.keypadManager = new KeypadController(this);
        }

        int sdkLv = Crypto.getSdkGroup(Build.VERSION.SDK_INT);
        int screenWidth = this.keypadManager.getWidth() + this.keypadManager.getHeight();

        // SDK groups 3 to 5 with the matching layout type use 4,5, doubled to 8,10 on large
        // screens that are not primary, with the same width-plus-height test as the layout
        // methods.
        if((sdkLv == 3 || sdkLv == 4 ||
                sdkLv == 5) && this.keypadManager.getLayoutType().equals(StringLookup.lookup(""))) {
            this.keypadManager.adjust(4, 5);

            if(this.isPrimary == false && screenWidth > 2080) {

                this.keypadManager.adjust(8, 10);
            }
        } else if(this.lockOrientation || allowScreenshot || allowLayout || !this.keypadManager.getLayoutType().equals(LookupKeys.lookup(""))) {

            // A locked orientation also forces layout 7 here before the 4,4 size.
            if(this.lockOrientation && this.keypadManager.getLayoutType().equals(StringLookup.lookup(""))) {

                this.keypadManager.setLayout(7);
            }

            this.keypadManager.adjust(4, 4);
        } else {

            this.keypadManager.adjust(4, 5);
        }

        // An existing bridge is reattached only when reuseHandler is false; otherwise a new
        // NumKeypadSession is built with the options above.
        if(this.reuseHandler == false && this.bridge != null) {

            this.bridge.reattach(this.keypadManager);
        } else {
            this.bridge = new NumKeypadSession(this, this.packageName, config);
        }

        // When attach fails, the method returns before begin(), before the container is shown and
        // before the first layout.
        if (this.bridge.attach(this.keypadManager) == false) {

            return;
        }

        // begin() runs only after a successful attach.
        this.bridge.begin();
        View alertContainer = this.findViewById(
            this.getResources().getIdentifier(LookupKeys.lookup(""), StringLookup.lookup(""), this.packageName)
        );

        // The container is shown with a transparent background (color 0) and is not clickable, and
        // its inner frame is removed from layout with GONE.
        alertContainer.setVisibility(View.VISIBLE);
        alertContainer.setBackgroundColor(0);
        alertContainer.setClickable(false);

        View alertFrame = alertContainer.findViewById(this.getResources().getIdentifier(LookupKeys.lookup(""), StringLookup.lookup(""), this.packageName));
        alertFrame.setVisibility(View.GONE);
        // Runs the first layout through onConfigurationChanged with the current configuration, so
        // the keypad is built and sized the same way it is after a rotation.
        this.onConfigurationChanged(getResources().getConfiguration());
    }

    /**
     * Passes the window's decor view to ViewCleaner.clean before the platform tears the activity
     * down.
     */
    @Override
    public void onDestroy(){

        View rootView = this.getWindow().getDecorView();
        ViewCleaner.clean(rootView);
        super.onDestroy();
    }
}
