package com.melvivio.nfilter;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import crypto.Crypto;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import keypad.IntentActionKeys;
import keypad.KeypadEventListener;

/* Stands in for the nFilter keypad SDK's numeric keypad session: a digit pad at the bottom of the
 * screen. After each key it hands the screen (a KeypadEventListener) the length, the digits
 * encrypted for this device (crypto.Crypto), their SHA-256 hash and a salt. */
public class NumKeypadSession extends SessionHandler {
    private final Activity activity;
    private final String appPackage;
    private final KeypadOptions options;
    private final StringBuilder typed = new StringBuilder();
    private boolean masked;
    private LinearLayout pad;

    public NumKeypadSession(Activity activity, String appPackage, KeypadOptions options) {
        this.activity = activity;
        this.appPackage = appPackage;
        this.options = options;
    }

    @Override
    public void start() {
        SessionCloser.current = this;
        if (pad != null) {
            return;
        }
        pad = new LinearLayout(activity);
        pad.setOrientation(LinearLayout.VERTICAL);
        String[][] rows = rows();
        for (String[] row : rows) {
            LinearLayout line = new LinearLayout(activity);
            for (String key : row) {
                Button button = new Button(activity);
                button.setText("\b".equals(key) ? "⌫" : key);
                button.setEnabled(!key.isEmpty());
                button.setOnClickListener(v -> press(key));
                line.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            }
            pad.addView(line);
        }
        activity.addContentView(pad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    // The keys, row by row ("\b" deletes, "" is an empty place)
    protected String[][] rows() {
        return new String[][] {{"1", "2", "3"}, {"4", "5", "6"}, {"7", "8", "9"}, {"", "0", "\b"}};
    }

    // Forgets what was typed and tells the screen
    public void clear() {
        typed.setLength(0);
        report();
    }

    // Switches between showing the digits and only dots, and tells the screen
    public void toggleMasked() {
        masked = !masked;
        report();
    }

    public void press(String key) {
        if ("\b".equals(key)) {
            if (typed.length() == 0) {
                return;
            }
            typed.deleteCharAt(typed.length() - 1);
        } else if (options.maxLength > 0 && typed.length() >= options.maxLength) {
            return;
        } else {
            typed.append(key);
        }
        report();
    }

    private void report() {
        IntentActionKeys event = new IntentActionKeys();
        event.plainLength = typed.length();
        event.masked = masked;
        byte[] text = typed.toString().getBytes(StandardCharsets.UTF_8);
        event.plainData = text.length == 0 ? null : Crypto.encode(text);
        byte[] salt = new byte[16];
        new SecureRandom().nextBytes(salt);
        event.salt = android.util.Base64.encodeToString(salt, android.util.Base64.NO_WRAP);
        event.keyHash = sha256(salt, text);
        Arrays.fill(text, (byte) 0);
        ((KeypadEventListener) activity).onEvent(event);
    }

    private static String sha256(byte[] salt, byte[] text) {
        try {
            MessageDigest sha = MessageDigest.getInstance("SHA-256");
            sha.update(salt);
            StringBuilder hex = new StringBuilder();
            for (byte b : sha.digest(text)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void release() {
        typed.setLength(0);
        if (pad != null && pad.getParent() instanceof ViewGroup) {
            ((ViewGroup) pad.getParent()).removeView(pad);
        }
        pad = null;
    }
}
