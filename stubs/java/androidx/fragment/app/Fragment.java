/*
 * Stand-in for androidx.fragment.app.Fragment (an AAR): a piece of a screen with its arguments,
 * view and life (create, view, resume, pause, destroy) driven by its FragmentManager.
 */
package androidx.fragment.app;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

public class Fragment implements LifecycleOwner {
    static final int INITIALIZING = 0;
    static final int CREATED = 1;
    static final int STARTED = 2;
    static final int RESUMED = 3;

    private final Lifecycle lifecycle = new Lifecycle(this);
    private Bundle arguments;
    private FragmentActivity activity;
    private View view;
    private int state = INITIALIZING;
    int containerId;
    String tag;

    public Fragment() {
    }

    public void setArguments(Bundle args) {
        arguments = args;
    }

    public Bundle getArguments() {
        return arguments;
    }

    public final Bundle requireArguments() {
        if (arguments == null) throw new IllegalStateException("Fragment " + this + " has no arguments.");
        return arguments;
    }

    public FragmentActivity getActivity() {
        return activity;
    }

    public final FragmentActivity requireActivity() {
        if (activity == null) throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        return activity;
    }

    public Context getContext() {
        return activity;
    }

    public final Context requireContext() {
        return requireActivity();
    }

    public View getView() {
        return view;
    }

    public final boolean isAdded() {
        return activity != null;
    }

    public final String getTag() {
        return tag;
    }

    public final String getString(int resId) {
        return requireContext().getString(resId);
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    public void onAttach(Context context) {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }

    /** Brings the fragment up or down to the given state, calling each step on the way. */
    void moveTo(FragmentActivity host, ViewGroup container, int target) {
        if (state == INITIALIZING && target > INITIALIZING) {
            activity = host;
            if (container != null) containerId = container.getId();
            onAttach(host);
            onCreate(null);
            lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
            view = onCreateView(LayoutInflater.from(host), container, null);
            if (view != null) {
                if (container != null && view.getParent() == null) container.addView(view);
                onViewCreated(view, null);
            }
            state = CREATED;
        }
        if (state < RESUMED && target == RESUMED) {
            lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START);
            onResume();
            lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
            state = RESUMED;
        }
        if (state == RESUMED && target < RESUMED) {
            onPause();
            lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
            state = STARTED;
        }
        if (state > INITIALIZING && target == INITIALIZING) {
            if (view != null) {
                onDestroyView();
                if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
                view = null;
            }
            onDestroy();
            lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
            activity = null;
            state = INITIALIZING;
        }
    }
}
