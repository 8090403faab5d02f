/*
 * Watches the touches that reach this layout and calls performClick on release when the finger
 * never strayed beyond a slop distance from where it went down. The method always returns
 * LinearLayout's own intercept decision, so children still get the events.
 */
package com.samsung.hwmobile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class TapAwareLinearLayout extends LinearLayout {
  private float downX;
  
  private float downY;
  
  private boolean moved;
  
  /**
   * 20 dp in pixels; at density 3.0 the slop is 60 px, and going past it on either axis counts as
   * a move.
   */
  private final float touchSlop = 20.0F * (getResources().getDisplayMetrics()).density;
  
  public TapAwareLinearLayout(Context paramContext) {
    super(paramContext);
  }
  
  public TapAwareLinearLayout(Context paramContext, AttributeSet paramAttributeSet) {
    super(paramContext, paramAttributeSet);
  }
  
  public boolean onInterceptTouchEvent(MotionEvent paramMotionEvent) {
    switch (paramMotionEvent.getAction()) {
      // Actions 0, 2 and 1 are DOWN, MOVE and UP; each DOWN resets the move flag and the start
      // point.
      case 0:
        this.moved = false;
        this.downX = paramMotionEvent.getX();
        this.downY = paramMotionEvent.getY();
        break;
      case 2:
        if (Math.abs(paramMotionEvent.getX() - this.downX) > this.touchSlop || Math.abs(paramMotionEvent.getY() - this.downY) > this.touchSlop)
          this.moved = true; 
        break;
      case 1:
        if (!this.moved)
          performClick(); 
        break;
    } 
    return super.onInterceptTouchEvent(paramMotionEvent);
  }
}
