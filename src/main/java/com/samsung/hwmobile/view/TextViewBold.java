/*
 * A TextView that shows text in the bold typeface from the shared FontManager, with font padding
 * turned off.
 */
package com.samsung.hwmobile.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextViewBold extends TextView {
  public TextViewBold(Context paramContext) {
    super(paramContext);
    Typeface typeface = FontManager.getInstance().getTypeface(FontManager.FontType.NOTOSANS_BOLD);
    setIncludeFontPadding(false);
    setTypeface(typeface);
  }
  
  public TextViewBold(Context paramContext, AttributeSet paramAttributeSet) {
    super(paramContext, paramAttributeSet);
    // In the layout editor the FontManager lookup is skipped and the default typeface stays; the
    // one-argument constructor has no such check.
    if (!isInEditMode()) {
      Typeface typeface = FontManager.getInstance().getTypeface(FontManager.FontType.NOTOSANS_BOLD);
      setIncludeFontPadding(false);
      setTypeface(typeface);
    } 
  }
}
