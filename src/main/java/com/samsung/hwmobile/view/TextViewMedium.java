/*
 * A TextView that shows text in the medium typeface from the shared FontManager, with font padding
 * turned off.
 */
package com.samsung.hwmobile.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextViewMedium extends TextView {
  public TextViewMedium(Context paramContext) {
    super(paramContext);
    Typeface typeface = FontManager.getInstance().getTypeface(FontManager.FontType.NOTOSANS_MEDIUM);
    setIncludeFontPadding(false);
    setTypeface(typeface);
  }
  
  public TextViewMedium(Context paramContext, AttributeSet paramAttributeSet) {
    super(paramContext, paramAttributeSet);
    // Skipped in the layout editor, where the view keeps its default typeface.
    if (!isInEditMode()) {
      Typeface typeface = FontManager.getInstance().getTypeface(FontManager.FontType.NOTOSANS_MEDIUM);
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
