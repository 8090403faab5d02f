/*
 * Data binding for a layout with a root ConstraintLayout and ten id-mapped views, which
 * mapBindings() collects into eleven slots with no includes. It binds no expressions and observes
 * no fields, so its state is only dirtyFlags. invalidateAll() sets it to 1 and requests a rebind,
 * executeBindings() clears it, and hasPendingBindings() reports whether it is nonzero.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.samsung.hwmobile.R;

public final class NetfunnelBinding extends NetfunnelBaseBinding {

    public static final android.util.SparseIntArray VIEW_IDS;

    /**
     * All bits set until executeBindings() runs, so a new binding counts as pending.
     */
    public long dirtyFlags = -1L;

    static {
        VIEW_IDS = new android.util.SparseIntArray();
        VIEW_IDS.put(R.id.loNetfunnelMain, 1);
        VIEW_IDS.put(R.id.txtNetfunnelMsg, 2);
        VIEW_IDS.put(R.id.txtNetfunnelMessageRunning, 3);
        VIEW_IDS.put(R.id.txtNetfunnelWaitTime, 4);
        VIEW_IDS.put(R.id.txtNetfunnelWaitCount, 5);
        VIEW_IDS.put(R.id.pgbNetfunnelWaitPercent, 6);
        VIEW_IDS.put(R.id.loNetfunnelMessage, 7);
        VIEW_IDS.put(R.id.txtNetfunnelWaitCountText1, 8);
        VIEW_IDS.put(R.id.txtNetfunnelWaitCountText2, 9);
        VIEW_IDS.put(R.id.btnNetfunnelStop, 10);
    }

    public NetfunnelBinding(androidx.databinding.DataBindingComponent component, View view) {
        // Null is passed for includes because this layout has none; VIEW_IDS uses indices 1 to 10,
        // which leaves slot 0 for the root.
        this(component, view, ViewDataBinding.mapBindings(component, view, 11, null, VIEW_IDS));
    }

    // Receives the views collected from the layout, indexed as in VIEW_IDS
    private NetfunnelBinding(androidx.databinding.DataBindingComponent component, View view, Object[] os) {
        // Registers no observed fields, which is why onFieldChange() always returns false.
        super(component, view, 0);
        ((ConstraintLayout) os[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Moves dirtyFlags from -1 to 1 and schedules one rebind pass for the new binding.
        invalidateAll();
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
