/*
 * Binds a dialog layout with a LinearLayout root and twelve id-mapped views, and passes the
 * btPositive and ivClose views to TeamViewerDialogBinding. No expressions are bound, so the single
 * flag bit only records a pending rebind. The constructor tags the root and calls invalidateAll,
 * which sets the bit and requests a rebind; executeBindings clears it.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import com.samsung.hwmobile.R;

public final class TeamViewerDialogBindingImpl extends TeamViewerDialogBinding  {

    /**
     * Slots must match the casts in the constructor: btPositive goes to slot 12 and ivClose to
     * slot 2.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvTitle, 1);
        sViewsWithIds.put(R.id.ivClose, 2);
        sViewsWithIds.put(R.id.tv_description, 3);
        sViewsWithIds.put(R.id.iv_team_viewer_qs, 4);
        sViewsWithIds.put(R.id.tv_team_viewer_qs, 5);
        sViewsWithIds.put(R.id.iv_team_viewr_host, 6);
        sViewsWithIds.put(R.id.tv_team_viewer_host, 7);
        sViewsWithIds.put(R.id.iv_any_desk, 8);
        sViewsWithIds.put(R.id.tv_any_desk, 9);
        sViewsWithIds.put(R.id.iv_remote_view, 10);
        sViewsWithIds.put(R.id.tv_remote_view, 11);
        sViewsWithIds.put(R.id.btPositive, 12);
    }

    /**
     * Starts at -1 so that every bit reads as pending until the first executeBindings().
     */
    public long dirtyFlags = -1L;

    public TeamViewerDialogBindingImpl(DataBindingComponent bindingComponent, View v) {
        // Thirteen slots: the root in slot 0 plus the twelve mapped ids.
        this(bindingComponent, v, mapBindings(bindingComponent, v, 13, null,
                sViewsWithIds));
    }

    private TeamViewerDialogBindingImpl(DataBindingComponent bindingComponent, View v, Object[] obs){
        super(bindingComponent, v, (AppCompatTextView) obs[12], (AppCompatImageView) obs[2]);

        // Slot 0 is the root, so the layout's root must be a LinearLayout or this cast throws
        // ClassCastException.
        final LinearLayout container = (LinearLayout) obs[0];
        container.setTag(null);
        // Tagging the root with this binding lets DataBindingUtil.getBinding find it from the
        // view.
        v.setTag(R.id.dataBinding,this);
        invalidateAll();
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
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
    public final void invalidateAll() {
        synchronized(this) {
            // A single bit marks a full rebind, and executeBindings() only clears it.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
