/*
 * A TextView that shows one typeface when not selected and another when selected. Both
 * constructors start with regular and medium. setFonts stores the pair, and each setSelected call
 * picks from it.
 */
package com.samsung.hwmobile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class TypefaceSelectorChangableTextView extends TextView {
  private FontManager.FontType normalFont;
  
  private FontManager.FontType selectedFont;
  
  public TypefaceSelectorChangableTextView(Context paramContext) {
    super(paramContext);
    setFonts(FontManager.FontType.NOTOSANS_REGULAR, FontManager.FontType.NOTOSANS_MEDIUM);
  }
  
  public TypefaceSelectorChangableTextView(Context paramContext, AttributeSet paramAttributeSet) {
    super(paramContext, paramAttributeSet);
    setFonts(FontManager.FontType.NOTOSANS_REGULAR, FontManager.FontType.NOTOSANS_MEDIUM);
  }
  
  public void setFonts(FontManager.FontType paramFontType1, FontManager.FontType paramFontType2) {
    this.normalFont = paramFontType1;
    this.selectedFont = paramFontType2;
    // Applies the normal font at once, even if the view is selected; the selected font appears
    // only after the next setSelected(true).
    setTypeface(FontManager.getInstance().getTypeface(this.normalFont));
  }
  
  public void setSelected(boolean paramBoolean) {
    if (paramBoolean) {
      setTypeface(FontManager.getInstance().getTypeface(this.selectedFont));
    } else {
      setTypeface(FontManager.getInstance().getTypeface(this.normalFont));
    } 
    // The typeface is swapped before the selection state is passed on, so both change in the same
    // call.
    super.setSelected(paramBoolean);
  }
}
