/*
 * A Button that uses the medium typeface from FontManager and turns off the extra font padding.
 * The attribute constructor skips this in the layout editor preview, so FontManager is not needed
 * there.
 */
package com.samsung.hwmobile.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

public class ButtonMedium extends Button {

    public ButtonMedium(Context context) {
        super(context);
        Typeface mediumTf = FontManager.getInstance().getTypeface(FontManager.FontType.NOTOSANS_MEDIUM);
        this.setIncludeFontPadding(false);
        setTypeface(mediumTf);
    }

    public ButtonMedium(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        if (isInEditMode()) {
            return;
        }
        Typeface mediumTf = FontManager.getInstance().getTypeface(FontManager.FontType.NOTOSANS_MEDIUM);
        this.setIncludeFontPadding(false);
        setTypeface(mediumTf);
    }

    /**
     * Only forwards to the superclass, so selection works as in a plain Button.
     */
    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
    }
}
