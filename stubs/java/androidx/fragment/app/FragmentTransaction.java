/* Stand-in for androidx.fragment.app.FragmentTransaction (an AAR): adds, replaces or removes fragments when committed. */
package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

public class FragmentTransaction {
    private final FragmentManager manager;
    private final List<Runnable> ops = new ArrayList<>();

    FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    public FragmentTransaction add(int containerId, Fragment fragment, String tag) {
        ops.add(() -> manager.add(containerId, fragment, tag));
        return this;
    }

    public FragmentTransaction add(int containerId, Fragment fragment) {
        return add(containerId, fragment, null);
    }

    public FragmentTransaction add(Fragment fragment, String tag) {
        return add(0, fragment, tag);
    }

    public FragmentTransaction replace(int containerId, Fragment fragment) {
        ops.add(() -> {
            for (Fragment f : manager.getFragments()) if (f.containerId == containerId) manager.remove(f);
            manager.add(containerId, fragment, null);
        });
        return this;
    }

    public FragmentTransaction replace(int containerId, Fragment fragment, String tag) {
        ops.add(() -> {
            for (Fragment f : manager.getFragments()) if (f.containerId == containerId) manager.remove(f);
            manager.add(containerId, fragment, tag);
        });
        return this;
    }

    /** The stand-in keeps no back stack: a transaction stays committed. */
    public FragmentTransaction addToBackStack(String name) {
        return this;
    }

    public int commitAllowingStateLoss() {
        return commit();
    }

    public FragmentTransaction remove(Fragment fragment) {
        ops.add(() -> manager.remove(fragment));
        return this;
    }

    public int commit() {
        commitNow();
        return 0;
    }

    public void commitNow() {
        for (Runnable op : ops) op.run();
        ops.clear();
    }
}
