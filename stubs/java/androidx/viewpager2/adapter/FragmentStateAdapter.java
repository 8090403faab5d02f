/*
 * Stand-in for androidx.viewpager2.adapter.FragmentStateAdapter (an AAR): the pages of a
 * ViewPager2 as fragments of the activity.
 */
package androidx.viewpager2.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

public abstract class FragmentStateAdapter {
    final FragmentActivity activity;
    private ViewPager2 pager;

    public FragmentStateAdapter(FragmentActivity activity) {
        this.activity = activity;
    }

    public abstract int getItemCount();

    public abstract Fragment createFragment(int position);

    public final FragmentActivity getActivity() {
        return activity;
    }

    /** Called by the pager the adapter is set on. */
    public final void attach(ViewPager2 pager) {
        this.pager = pager;
    }

    public final void notifyItemInserted(int position) {
        notifyDataSetChanged();
    }

    public final void notifyDataSetChanged() {
        if (pager != null) pager.refresh();
    }
}
