package app.widget;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import crypto.Crypto;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Vector;

import keypad.IntentActionKeys;
import keypad.KeypadEventListener;

/* Stands in for the nFilter keypad SDK's key view: rows of keys that fill a hidden buffer. After
 * each key it tells its listeners the field (config.buffer), the length, the text encrypted for
 * this device (Crypto.encode, read back by SecureKeypad.getDecryptedText) and the text encrypted
 * with the server's key through CryptoSession (the mask the caller sends). */
public class KeypadController extends LinearLayout {
    public static final long EVENT_INPUT = 0L;
    public static final long EVENT_DONE = -5743565934200411539L;
    public static final long EVENT_CLOSE = 203009789166367937L;
    public static final String KEY_DELETE = "\b";
    public static final String KEY_DONE = "\n";
    public static final String KEY_CLOSE = "\u001b";

    public final KeypadConfig config;
    // Used when SecureKeypad gives no listener: the view keeps its input to itself
    public final Object defaultListener = (KeypadEventListener) event -> { };
    public KeypadEventListener activeListener;
    public final Vector<KeypadEventListener> listeners = new Vector<>();
    public final CryptoSession cryptoSession;
    public ScreenMetrics screenMetrics;
    private final StringBuilder typed = new StringBuilder();

    public KeypadController(Context context, KeypadConfig config) {
        super(context);
        this.config = config;
        setOrientation(VERTICAL);
        cryptoSession = new CryptoSession((Activity) context);
        cryptoSession.sessionKey = config.signature;
        cryptoSession.initSession();
    }

    // The labels of each row; a key's tag is what it types (or KEY_DELETE/KEY_DONE/KEY_CLOSE)
    protected String[][] rows() {
        return new String[0][];
    }

    public void setup(ScreenMetrics metrics) {
        this.screenMetrics = metrics;
        removeAllViews();
        int keyHeight = metrics != null && metrics.navigationBarHeight > 0 ? metrics.navigationBarHeight : LayoutParams.WRAP_CONTENT;
        for (String[] row : rows()) {
            LinearLayout line = new LinearLayout(getContext());
            for (String key : row) {
                Button button = new Button(getContext());
                button.setText(label(key));
                button.setTag(key);
                View.OnClickListener own = listenerFor(key);
                button.setOnClickListener(own != null ? own : v -> press((String) v.getTag()));
                line.addView(button, new LinearLayout.LayoutParams(0, keyHeight, 1f));
            }
            addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        View anchor = config.contentView;
        if (anchor instanceof ViewGroup && getParent() == null) {
            ((ViewGroup) anchor).addView(this);
        }
    }

    private static String label(String key) {
        switch (key) {
            case KEY_DELETE:
                return "⌫";
            case KEY_DONE:
                return "OK";
            case KEY_CLOSE:
                return "✕";
            default:
                return key;
        }
    }

    public void press(String key) {
        switch (key) {
            case KEY_DELETE:
                if (typed.length() > 0) {
                    typed.deleteCharAt(typed.length() - 1);
                    send(EVENT_INPUT);
                }
                break;
            case KEY_DONE:
                send(EVENT_DONE);
                break;
            case KEY_CLOSE:
                send(EVENT_CLOSE);
                break;
            default:
                if (typed.length() < config.maxLength) {
                    typed.append(key);
                    send(EVENT_INPUT);
                }
                break;
        }
    }

    // A key view's own listener for a key (its close key ...); null: the key types through press()
    protected View.OnClickListener listenerFor(String key) {
        return null;
    }

    // Closes the keypad: tells the listeners as the close key does
    public void close() {
        send(EVENT_CLOSE);
    }

    // Reports an event code (done, close ...) with the input so far
    public void dismiss(long eventCode) {
        send(eventCode);
    }

    public void activate(long eventCode) {
        send(eventCode);
    }

    // The same text encrypted with the keypad's own AES key; empty where the keypad has none
    protected String aesEncode(byte[] text) {
        return "";
    }

    private void send(long eventCode) {
        IntentActionKeys event = new IntentActionKeys();
        event.eventCode = eventCode;
        event.fieldName = config.buffer;
        event.plainLength = typed.length();
        if (typed.length() == 0) {
            event.plainData = "";
            event.encData = "";
            event.aesEncData = "";
        } else {
            byte[] text = typed.toString().getBytes(StandardCharsets.UTF_8);
            event.plainData = Crypto.encode(text);
            event.encData = cryptoSession.encryptAndEncode(text);
            event.aesEncData = aesEncode(text);
            Arrays.fill(text, (byte) 0);
        }
        for (KeypadEventListener listener : new ArrayList<>(listeners)) {
            if (listener != null) {
                listener.onEvent(event);
            }
        }
    }

    // Stops reporting keys
    public void stop() {
        listeners.clear();
    }

    // Forgets the input and takes the keys off the screen
    public void destroy() {
        typed.setLength(0);
        removeAllViews();
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    // Digit rows in the given order, with delete and close on the last row
    protected static String[][] digitRows(int[] order) {
        String[] d = new String[10];
        for (int i = 0; i < 10; i++) {
            d[i] = String.valueOf(order[i]);
        }
        return new String[][] {
                {d[0], d[1], d[2]}, {d[3], d[4], d[5]}, {d[6], d[7], d[8]}, {KEY_CLOSE, d[9], KEY_DELETE}};
    }

    // A shuffled 0-9 drawn from the crypto session
    protected final int[] shuffledDigits() {
        byte[] permutation = cryptoSession.genPermutation(10);
        int[] order = new int[10];
        for (int i = 0; i < 10; i++) {
            order[i] = permutation[i];
        }
        return order;
    }
}
