// Stand-in for androidx.databinding.WeakListener (AAR-only): observes one local field of a binding.
package androidx.databinding;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

/** Observes one local field (a LiveData) of a binding and reports its changes. */
public class WeakListener implements Observer<Object> {
    private final ViewDataBinding binding;
    private final int localFieldId;
    public Object mTarget;

    WeakListener(ViewDataBinding binding, int localFieldId) {
        this.binding = binding;
        this.localFieldId = localFieldId;
    }

    void setTarget(Object target) {
        unregister();
        mTarget = target;
        if (target instanceof LiveData) {
            ((LiveData<Object>) target).observeForever(this);
        }
    }

    public boolean unregister() {
        boolean had = mTarget != null;
        if (mTarget instanceof LiveData) {
            ((LiveData<Object>) mTarget).removeObserver(this);
        }
        mTarget = null;
        return had;
    }

    @Override
    public void onChanged(Object value) {
        if (mTarget != null) {
            binding.handleFieldChange(localFieldId, mTarget, 0);
        }
    }
}
