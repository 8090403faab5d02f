// Stand-in for androidx.databinding.ViewDataBinding (AAR-only): a binding holding the root view of an
// inflated layout, mapping its views by tag and id, and re-running executeBindings when invalidated.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.util.SparseIntArray;

public abstract class ViewDataBinding {

    /** Given to updateRegistration for a LiveData field: its changes are observed and rebind. */
    public static final Object CREATE_LIVE_DATA_LISTENER = new Object();

    private final View mRoot;
    public ViewDataBinding mContainingBinding;
    public final WeakListener[] mLocalFieldObservers;
    public boolean mInLiveDataRegisterObserver;
    private boolean mPendingRebind;
    private final Runnable mRebindRunnable = () -> {
        synchronized (this) {
            mPendingRebind = false;
        }
        executePendingBindings();
    };

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mRoot = root;
        mLocalFieldObservers = new WeakListener[localFieldCount];
    }

    public View getRoot() {
        return mRoot;
    }

    protected abstract void executeBindings();

    public abstract boolean hasPendingBindings();

    public abstract void invalidateAll();

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    /** Bindings without layout variables take none. */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    public void executePendingBindings() {
        if (mContainingBinding != null) {
            mContainingBinding.executePendingBindings();
        } else if (hasPendingBindings()) {
            executeBindings();
        }
    }

    /** Runs this binding's own pending work (what a containing binding's executeBindings calls on its includes). */
    public void executeBindingsInternal() {
        if (hasPendingBindings()) {
            executeBindings();
        }
    }

    public void requestRebind() {
        if (mContainingBinding != null) {
            mContainingBinding.requestRebind();
            return;
        }
        synchronized (this) {
            if (mPendingRebind) {
                return;
            }
            mPendingRebind = true;
        }
        new Handler(Looper.getMainLooper()).post(mRebindRunnable);
    }

    /** Tells property observers that every property changed; bindings here register none. */
    public void notifyChange() {
    }

    /** Observes the LiveData in the first local field slot, so that its changes rebind. */
    protected boolean updateRegistration(Object observable, Object listenerCreator) {
        WeakListener listener = mLocalFieldObservers[0];
        if (listener == null) {
            listener = new WeakListener(this, 0);
            mLocalFieldObservers[0] = listener;
        }
        listener.setTarget(observable);
        return true;
    }

    void handleFieldChange(int localFieldId, Object object, int fieldId) {
        if (mInLiveDataRegisterObserver) {
            return;
        }
        if (onFieldChange(localFieldId, object, fieldId)) {
            requestRebind();
        }
    }

    public static ViewDataBinding getBinding(View view) {
        Object tag = view == null ? null : view.getTag(com.samsung.hwmobile.R.id.dataBinding);
        return tag instanceof ViewDataBinding ? (ViewDataBinding) tag : null;
    }

    /**
     * Collects the views of a layout into numBindings slots: a root tagged "layout/NAME_N" and views
     * tagged "binding_N" go to slot N, views whose id is in viewsWithIds to its slot, and the roots of
     * included layouts to the include's slot, as their own bindings.
     */
    public static Object[] mapBindings(Object component, View root, int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(component, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(Object component, View view, Object[] bindings, IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
        if (getBinding(view) != null) {
            return;
        }
        String tag = view.getTag() instanceof String ? (String) view.getTag() : null;
        int indexInIncludes = -1;
        boolean isBound = false;
        if (isRoot && tag != null && tag.startsWith("layout")) {
            int index = tagIndex(tag, tag.lastIndexOf('_') + 1);
            if (index >= 0) {
                if (bindings[index] == null) {
                    bindings[index] = view;
                }
                indexInIncludes = includes == null ? -1 : index;
                isBound = true;
            }
        } else if (tag != null && tag.startsWith("binding_")) {
            int index = tagIndex(tag, "binding_".length());
            if (index >= 0) {
                if (bindings[index] == null) {
                    bindings[index] = view;
                }
                indexInIncludes = includes == null ? -1 : index;
                isBound = true;
            }
        }
        if (!isBound && view.getId() > 0 && viewsWithIds != null) {
            int index = viewsWithIds.get(view.getId(), -1);
            if (index >= 0 && bindings[index] == null) {
                bindings[index] = view;
            }
        }
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            int include = indexInIncludes >= 0 ? includes.find(indexInIncludes, child.getTag()) : -1;
            if (include >= 0) {
                bindings[includes.indexes[indexInIncludes][include]] =
                        DataBindingUtil.bind(component, child, includes.layoutIds[indexInIncludes][include]);
            } else {
                mapBindings(component, child, bindings, includes, viewsWithIds, false);
            }
        }
    }

    private static int tagIndex(String tag, int start) {
        if (start <= 0 || start >= tag.length()) {
            return -1;
        }
        int value = 0;
        for (int i = start; i < tag.length(); i++) {
            char c = tag.charAt(i);
            if (c < '0' || c > '9') {
                return -1;
            }
            value = value * 10 + (c - '0');
        }
        return value;
    }

    /** The layouts included by a binding's views: per slot, the include slots, layout ids and names. */
    public static class IncludedLayouts {
        public final String[][] layouts;
        public final int[][] indexes;
        public final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        public void setIncludes(int index, int[] includeIndexes, int[] includeLayoutIds, String[] includeLayouts) {
            layouts[index] = includeLayouts;
            indexes[index] = includeIndexes;
            layoutIds[index] = includeLayoutIds;
        }

        /** The position in slot index's includes of the layout whose root has this tag, or -1. */
        int find(int index, Object tag) {
            if (!(tag instanceof String) || layouts[index] == null) {
                return -1;
            }
            String s = (String) tag;
            int slash = s.indexOf('/');
            if (!s.startsWith("layout") || !s.endsWith("_0") || slash < 0) {
                return -1;
            }
            String name = s.substring(slash + 1, s.length() - 2);
            for (int i = 0; i < layouts[index].length; i++) {
                if (name.equals(layouts[index][i])) {
                    return i;
                }
            }
            return -1;
        }
    }
}
