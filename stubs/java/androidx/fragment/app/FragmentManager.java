/*
 * Stand-in for androidx.fragment.app.FragmentManager (an AAR): adds fragments to a container view
 * of its activity, or removes them, and moves them along with the activity's life.
 */
package androidx.fragment.app;

import android.view.ViewGroup;
import java.util.ArrayList;
import java.util.List;

public class FragmentManager {
    private final FragmentActivity activity;
    private final List<Fragment> fragments = new ArrayList<>();

    FragmentManager(FragmentActivity activity) {
        this.activity = activity;
    }

    public List<Fragment> getFragments() {
        return new ArrayList<>(fragments);
    }

    public Fragment findFragmentByTag(String tag) {
        for (Fragment f : fragments) if (tag != null && tag.equals(f.tag)) return f;
        return null;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    void add(int containerId, Fragment fragment, String tag) {
        fragment.tag = tag;
        fragments.add(fragment);
        ViewGroup container = containerId == 0 ? null : activity.findViewById(containerId);
        fragment.moveTo(activity, container, activity.getLifecycle().getCurrentState() == androidx.lifecycle.Lifecycle.State.RESUMED ? Fragment.RESUMED : Fragment.CREATED);
    }

    void remove(Fragment fragment) {
        fragments.remove(fragment);
        fragment.moveTo(activity, null, Fragment.INITIALIZING);
    }

    void dispatch(int state) {
        for (Fragment f : new ArrayList<>(fragments)) f.moveTo(activity, null, state);
    }
}
