/*
 * Stand-in for androidx.viewpager2.widget.ViewPager2 (an AAR): shows the adapter's page at
 * currentItem as a fragment inside its one child (where the real pager keeps its RecyclerView) and
 * tells the registered callbacks which page is selected. Paging happens through setCurrentItem.
 */
package androidx.viewpager2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

public class ViewPager2 extends FrameLayout {
    public abstract static class OnPageChangeCallback {
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        public void onPageSelected(int position) {
        }

        public void onPageScrollStateChanged(int state) {
        }
    }

    private final FrameLayout pages;
    private final List<OnPageChangeCallback> callbacks = new ArrayList<>();
    private FragmentStateAdapter adapter;
    private Fragment shown;
    private int currentItem;
    private int offscreenPageLimit = -1;

    public ViewPager2(Context context) {
        this(context, null);
    }

    public ViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
        pages = new FrameLayout(context);
        pages.setId(View.generateViewId());
        addView(pages, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(FragmentStateAdapter adapter) {
        this.adapter = adapter;
        shown = null;
        if (adapter != null) adapter.attach(this);
        refresh();
    }

    public FragmentStateAdapter getAdapter() {
        return adapter;
    }

    public void setOffscreenPageLimit(int limit) {
        offscreenPageLimit = limit;
    }

    public int getOffscreenPageLimit() {
        return offscreenPageLimit;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        if (adapter == null || adapter.getItemCount() == 0) return;
        int target = Math.max(0, Math.min(item, adapter.getItemCount() - 1));
        boolean changed = target != currentItem;
        currentItem = target;
        show(changed || shown == null);
    }

    public void registerOnPageChangeCallback(OnPageChangeCallback callback) {
        callbacks.add(callback);
    }

    public void unregisterOnPageChangeCallback(OnPageChangeCallback callback) {
        callbacks.remove(callback);
    }

    /** The adapter's pages changed: shows the current page if none is shown yet. */
    public void refresh() {
        if (adapter == null || adapter.getItemCount() == 0) return;
        if (currentItem >= adapter.getItemCount()) currentItem = adapter.getItemCount() - 1;
        if (shown == null) show(true);
    }

    private void show(boolean notify) {
        Fragment page = adapter.createFragment(currentItem);
        if (page != shown) {
            adapter.getActivity().getSupportFragmentManager().beginTransaction().replace(pages.getId(), page).commitNow();
            shown = page;
        }
        if (notify) {
            for (OnPageChangeCallback callback : new ArrayList<>(callbacks)) callback.onPageSelected(currentItem);
        }
    }
}
