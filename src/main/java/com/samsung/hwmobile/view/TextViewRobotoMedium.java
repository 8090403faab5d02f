/*
 * A TextView that uses the Roboto medium typeface from the shared FontManager, with font padding
 * turned off.
 */
package com.samsung.hwmobile.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextViewRobotoMedium extends TextView {
  public TextViewRobotoMedium(Context paramContext) {
    super(paramContext);
    Typeface typeface = FontManager.getInstance().getTypeface(FontManager.FontType.ROBOTO_MEDIUM);
    setIncludeFontPadding(false);
    setTypeface(typeface);
  }
  
  public TextViewRobotoMedium(Context paramContext, AttributeSet paramAttributeSet) {
    super(paramContext, paramAttributeSet);
    // Skipped in the layout editor, where the view keeps its default typeface; the one-argument
    // constructor always loads the font.
    if (!isInEditMode()) {
      Typeface typeface = FontManager.getInstance().getTypeface(FontManager.FontType.ROBOTO_MEDIUM);
      setIncludeFontPadding(false);
      setTypeface(typeface);
    } 
  }
}
