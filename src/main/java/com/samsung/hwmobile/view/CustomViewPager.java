/*
 * Both constructors replace ViewPager's private mScroller with a FixedDurationScroller built with
 * ViewPager's own sInterpolator, so the easing curve stays the same. If the reflection fails, the
 * exception is logged and the stock scroller stays in place.
 */
package com.samsung.hwmobile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import lib.hpp.base.util.AppLog;

import java.lang.reflect.Field;

/**
 * 스크롤이되는 속도를 강제적으로 느리게 만든다.
 */
public class CustomViewPager extends ViewPager {

  /**
   * Stays null unless initScroller gets as far as creating the scroller.
   */
  private FixedDurationScroller mScroller = null;

  public CustomViewPager(Context context) {
    super(context);
    initScroller();
  }

  public CustomViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
    initScroller();
  }

  private void initScroller() {
    try {
      Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
      scrollerField.setAccessible(true);

      // sInterpolator is static, which is why it is read below with get(null) and no instance.
      Field interpolatorField =
          ViewPager.class.getDeclaredField("sInterpolator");
      interpolatorField.setAccessible(true);

      mScroller = new FixedDurationScroller(getContext(),
          (Interpolator) interpolatorField.get(null));
      // From here on, scrolls that ViewPager starts go through FixedDurationScroller.
      scrollerField.set(this, mScroller);
    } catch (NoSuchFieldException | IllegalAccessException | IllegalArgumentException e) {
      AppLog.logException(e);
    }
  }

  public void setScrollDurationFactor(double scrollFactor) {
  }

  public class FixedDurationScroller extends Scroller {

    public FixedDurationScroller(Context context) {
      super(context);
    }

    public FixedDurationScroller(Context context, Interpolator interpolator) {
      super(context, interpolator);
    }

    public FixedDurationScroller(Context context, Interpolator interpolator, boolean flywheel) {
      super(context, interpolator, flywheel);
    }

    /**
     * Ignores the requested duration: a request for 250 ms still runs for 2000 ms, and the
     * four-argument overload below does the same.
     */
    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
      super.startScroll(startX, startY, dx, dy, 2000);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
      super.startScroll(startX, startY, dx, dy, 2000);
    }
  }
}
