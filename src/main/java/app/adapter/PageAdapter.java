/*
 * Feeds a ViewPager2 from a list of prebuilt fragments: createFragment returns the stored instance
 * at a position, and the page count is the list size.
 */
package app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.belrelor.com.belrelor.welfare.view.OnBoardingPage;

import java.util.ArrayList;

public final class PageAdapter extends FragmentStateAdapter {

    public ArrayList<Fragment> fragments;

    public PageAdapter(FragmentActivity manager) {
        super(manager);
    }

    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }

    /**
     * Appends the fragment, then reports an insertion at the new last index so the pager adds
     * exactly one page.
     */
    public void addFragment(OnBoardingPage fragment) {
        fragments.add(fragment);
        notifyItemInserted(fragments.size() - 1);
    }
}
