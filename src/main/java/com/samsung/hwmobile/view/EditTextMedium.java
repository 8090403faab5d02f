/*
 * An EditText in the medium typeface from FontManager that lets one listener see key events before
 * the input method handles them. The listener is only notified; the return value always comes from
 * the superclass.
 */
package com.samsung.hwmobile.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

public class EditTextMedium extends EditText {

    /**
     * Null until setOnKeyPreImeListener is called; while null, no one is notified.
     */
    private KeyPreImeListener keyPreImeListener;

    public EditTextMedium(Context context) {
        super(context);
        Typeface mediumTf = FontManager.getInstance().getTypeface(FontManager.FontType.NOTOSANS_MEDIUM);
        this.setIncludeFontPadding(false);
        setTypeface(mediumTf);
    }

    public EditTextMedium(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (isInEditMode()) {
            return;
        }
        Typeface mediumTf = FontManager.getInstance().getTypeface(FontManager.FontType.NOTOSANS_MEDIUM);
        this.setIncludeFontPadding(false);
        setTypeface(mediumTf);
    }

    /**
     * Called before the input method consumes a key, for example back while the soft keyboard is
     * open. The listener is told first and then default handling goes on.
     */
    @Override
    public boolean onKeyPreIme (int keyCode, KeyEvent event) {
        if (keyPreImeListener != null) {
            keyPreImeListener.handleKeyPreIme(keyCode, event);
        }

        return super.onKeyPreIme(keyCode, event);
    }

    public void setOnKeyPreImeListener(KeyPreImeListener listener) {
        this.keyPreImeListener = listener;
    }

    /**
     * The callback returns void, so it cannot consume or block the event.
     */
    public interface KeyPreImeListener {
        void handleKeyPreIme(int keyCode, KeyEvent event);
    }
}
