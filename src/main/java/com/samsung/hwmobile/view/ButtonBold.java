/*
 * A Button that uses the bold typeface from FontManager and turns off the extra font padding. The
 * attribute constructor skips this in the layout editor, so previews keep the default font.
 */
package com.samsung.hwmobile.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

public class ButtonBold extends Button {

    public ButtonBold(Context context) {
        super(context);
        Typeface boldTf = FontManager.getInstance().getTypeface(FontManager.FontType.NOTOSANS_BOLD);
        this.setIncludeFontPadding(false);
        setTypeface(boldTf);
    }

    public ButtonBold(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        // In the layout editor preview FontManager is not called and the default font stays.
        if (isInEditMode()) {
            return;
        }
        Typeface boldTf = FontManager.getInstance().getTypeface(FontManager.FontType.NOTOSANS_BOLD);
        this.setIncludeFontPadding(false);
        setTypeface(boldTf);
    }
}
