/* Stand-in for androidx.viewpager.widget.ViewPager (an AAR): shows the adapter's current page; setCurrentItem
   swaps it, runs the page transformer on it and tells the page-change listeners. */
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

public class ViewPager extends FrameLayout {
    public interface PageTransformer {
        void transformPage(View page, float position);
    }

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    private static final Interpolator sInterpolator = new Interpolator() {
        @Override
        public float getInterpolation(float t) {
            t -= 1.0f;
            return t * t * t * t * t + 1.0f;
        }
    };

    private Scroller mScroller;
    private PagerAdapter adapter;
    private PageTransformer transformer;
    private final List<OnPageChangeListener> listeners = new ArrayList<OnPageChangeListener>();
    private int current = -1;
    private Object currentObject;

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context, sInterpolator);
    }

    public void setAdapter(PagerAdapter adapter) {
        removePage();
        this.adapter = adapter;
        current = -1;
        if (adapter != null && adapter.getCount() > 0) {
            show(0);
        }
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return Math.max(current, 0);
    }

    public void setCurrentItem(int item) {
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        if (item != current) {
            show(item);
            for (OnPageChangeListener l : new ArrayList<OnPageChangeListener>(listeners)) {
                l.onPageSelected(item);
            }
        }
    }

    public void setPageTransformer(boolean reverseDrawingOrder, PageTransformer transformer) {
        this.transformer = transformer;
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    private void removePage() {
        if (adapter != null && currentObject != null) {
            adapter.destroyItem(this, current, currentObject);
        }
        currentObject = null;
    }

    private void show(int item) {
        removePage();
        current = item;
        currentObject = adapter.instantiateItem(this, item);
        if (transformer != null) {
            for (int i = 0; i < getChildCount(); i++) {
                if (adapter.isViewFromObject(getChildAt(i), currentObject)) {
                    transformer.transformPage(getChildAt(i), 0f);
                }
            }
        }
    }
}
