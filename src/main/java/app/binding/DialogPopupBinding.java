/*
 * Binds the popup dialog layout by mapping its views into six slots and passing the title, message
 * and both button views to the base class. No values are bound, so the single dirty bit only
 * records that a pass is due. executeBindings() clears that bit and hasPendingBindings() reads it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.samsung.hwmobile.R;

public final class DialogPopupBinding extends DialogBaseBinding {

    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts as -1, with every bit set, so hasPendingBindings() reports pending changes until
     * invalidateAll() or executeBindings() runs.
     */
    public long mDirtyFlags = -1L;

    static {
        // Slot 0 is the FrameLayout root; slot 3, the content container, is mapped but not passed
        // on, so no field references it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.popup_title, 1);
        sViewsWithIds.put(R.id.popup_message, 2);
        sViewsWithIds.put(R.id.popup_content_container, 3);
        sViewsWithIds.put(R.id.btn_negative, 4);
        sViewsWithIds.put(R.id.btn_positive, 5);
    }

    public DialogPopupBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private DialogPopupBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base takes the views in the order title, message, negative, positive, which here are
        // slots 1, 2, 4 and 5.
        super(bindingComponent, root,
                (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[2],
                (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[5]);
        ((FrameLayout) bindings[0]).setTag(null);
        // The root is tagged with this binding, and invalidateAll() then marks the single flag dirty.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Setting 0x1 before requestRebind() schedules the pass that clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields, every change reports false.
        return false;
    }

}
