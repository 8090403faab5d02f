/*
 * A TextView that shows text in the regular typeface from the shared FontManager, with font
 * padding turned off.
 */
package com.samsung.hwmobile.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextViewRegular extends TextView {
  public TextViewRegular(Context paramContext) {
    super(paramContext);
    Typeface typeface = FontManager.getInstance().getTypeface(FontManager.FontType.NOTOSANS_REGULAR);
    setIncludeFontPadding(false);
    setTypeface(typeface);
  }
  
  public TextViewRegular(Context paramContext, AttributeSet paramAttributeSet) {
    super(paramContext, paramAttributeSet);
    // Skipped in the layout editor, where the view keeps its default typeface.
    if (!isInEditMode()) {
      Typeface typeface = FontManager.getInstance().getTypeface(FontManager.FontType.NOTOSANS_REGULAR);
      setIncludeFontPadding(false);
      setTypeface(typeface);
    } 
  }
  
  /**
   * Only passes the call on to TextView; selection never changes the typeface here.
   */
  public void setSelected(boolean paramBoolean) {
    super.setSelected(paramBoolean);
  }
}
