/*
 * Binds a layout that has a ConstraintLayout root and two id-mapped views but no bound
 * expressions, so the dirty flag only records whether a rebind is pending. The constructor maps
 * three view slots and tags the root. It then calls invalidateAll, which sets the flag and
 * requests a rebind; executeBindings later clears the flag again.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.samsung.hwmobile.R;

public final class BulletItemBindingImpl extends BulletItemBinding  {

    /**
     * Maps each view id to its slot in the array that mapBindings fills; slot 0 holds the root,
     * which the constructor casts to ConstraintLayout.
     */
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivBullet, 1);
        sViewsWithIds.put(R.id.tvContent, 2);
    }
    /**
     * Starting at -1 makes every bit read as set, so hasPendingBindings is true before the first
     * executeBindings.
     */
    public long mDirtyFlags = -1L;

    public BulletItemBindingImpl(DataBindingComponent bindingComponent, View v) {
        // Three slots: the root in slot 0 plus the two mapped views in slots 1 and 2.
        this(bindingComponent, v, mapBindings(bindingComponent, v, 3, null, sViewsWithIds
        ));
    }

    private BulletItemBindingImpl(DataBindingComponent bindingComponent, View v, Object[] obs) {
        super(bindingComponent, v, 0
                );
        ((androidx.constraintlayout.widget.ConstraintLayout) obs[0]).setTag(null);
        // Tagging the root with this binding lets DataBindingUtil.getBinding find it from the
        // view.
        v.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // There is a single flag bit, and executeBindings() only clears it because nothing is bound.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so a change report never marks this binding dirty.
        return false;
    }

    @Override
    protected final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
