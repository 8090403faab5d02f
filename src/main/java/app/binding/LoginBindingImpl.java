/*
 * Binds activity_auto_login by mapping twelve view slots; slot 2 holds the included
 * apc_layout_title as a TitleBarBinding, and the buttons and texts are passed to LoginBinding. No
 * expressions are bound, so the flags only track pending work: 0x2 for a full invalidate and 0x1
 * for a title bar change. invalidateAll, hasPendingBindings and executeBindings each forward to
 * the title bar, so the child is invalidated, checked and bound together with this binding.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.hwmobile.R;

public final class LoginBindingImpl extends LoginBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    static {
        // Twelve slots: the root in 0, the include in 2 and the id-mapped views in 1 and 3 to 11.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // The include sits under the view in slot 0 (the root), and its binding is stored in slot
        // 2.
        sIncludes.setIncludes(
            0,
            new int[]{2},
            new int[]{R.layout.apc_layout_title},
            new String[]{"apc_layout_title"}
        );
        // Slots must match the casts in the constructor; for example btn_login goes to slot 11,
        // which becomes loginButton.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.nf_num_view, 1);
        sViewsWithIds.put(R.id.login_type_container, 3);
        sViewsWithIds.put(R.id.image_login_type, 4);
        sViewsWithIds.put(R.id.text_login_type, 5);
        sViewsWithIds.put(R.id.text_select_company_page, 6);
        sViewsWithIds.put(R.id.layout_option, 7);
        sViewsWithIds.put(R.id.login_option_english, 8);
        sViewsWithIds.put(R.id.login_option_sign_up, 9);
        sViewsWithIds.put(R.id.btn_other_login, 10);
        sViewsWithIds.put(R.id.btn_login, 11);
    }

    public LoginBindingImpl(DataBindingComponent bindingComponent, View v) {
        this(bindingComponent, v, mapBindings(bindingComponent, v, 12, sIncludes,
                sViewsWithIds));
    }

    private LoginBindingImpl(DataBindingComponent bindingComponent, View v, Object[] obs) {
        super(bindingComponent, v
                , (androidx.appcompat.widget.AppCompatButton) obs[11]
                , (androidx.appcompat.widget.AppCompatTextView) obs[10]
                , (app.binding.TitleBarBinding) obs[2]
                , (androidx.appcompat.widget.AppCompatTextView) obs[8]
                , (androidx.appcompat.widget.AppCompatTextView) obs[9]
                , (androidx.appcompat.widget.AppCompatTextView) obs[6]
                );
        // link the included title bar back to this binding
        if (titleBar != null) {
            titleBar.mContainingBinding = this;
        }
        ((androidx.constraintlayout.widget.ConstraintLayout) obs[0]).setTag(null);
        v.setTag(R.id.dataBinding, this);
        // Runs after the title bar is linked, because invalidateAll also invalidates titleBar.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x2L;
        }
        // The title bar is invalidated as well, so it rebinds in the same pass.
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
                if (mDirtyFlags != 0) {
                    return true;
                }
        }
        // A pending rebind in the title bar counts as pending for this binding too.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 belongs to the title bar binding.
                return onChangeTitleBar(((app.binding.TitleBarBinding) object), fieldId);
        }
        return false;
    }
    private boolean onChangeTitleBar(app.binding.TitleBarBinding TitleBar, int fieldId) {
        // fieldId 0 means the whole title bar changed; setting 0x1 marks this binding dirty.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Runs the title bar's pending bindings now instead of waiting for its own rebind.
        titleBar.executeBindingsInternal();
    }
}
