// Stand-in for Material TextInputLayout (AAR-only): the layout and its listener interface e_2.
package com.google.android.material.textfield;

import android.content.Context;
import android.widget.LinearLayout;

public class TextInputLayout extends LinearLayout {
    /** A listener interface of the layout. */
    public interface e_2 {
    }

    public TextInputLayout(Context context) {
        super(context);
    }
}
