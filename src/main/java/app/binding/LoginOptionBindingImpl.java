/*
 * Binds activity_finger_login by mapping fourteen view slots; slot 2 holds the included
 * apc_layout_title as a TitleBarBinding, and the button, check box and texts are passed to
 * LoginOptionBinding. No expressions are bound, so the flags only track pending work: 0x2 for a
 * full invalidate and 0x1 for a title bar change. invalidateAll, hasPendingBindings and
 * executeBindings each forward to the title bar, so the child is invalidated, checked and bound
 * together with this binding.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.hwmobile.R;

public final class LoginOptionBindingImpl extends LoginOptionBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    /**
     * -1 marks every bit as pending until the first executeBindings.
     */
    public long mDirtyFlags = -1L;

    static {
        // Fourteen slots: the root in 0, the include in 2 and the id-mapped views in 1 and 3 to
        // 13.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        // The include sits under the view in slot 0 (the root), and its binding is stored in slot
        // 2.
        sIncludes.setIncludes(
            0,
            new int[]{2},
            new int[]{R.layout.apc_layout_title},
            new String[]{"apc_layout_title"}
        );
        // Slots must match the casts in the constructor; for example checkbox_auto_login goes to
        // slot 6, which becomes autoLoginCheckBox.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.nf_num_view, 1);
        sViewsWithIds.put(R.id.login_type_container, 3);
        sViewsWithIds.put(R.id.image_login_type, 4);
        sViewsWithIds.put(R.id.text_login_type, 5);
        sViewsWithIds.put(R.id.checkbox_auto_login, 6);
        sViewsWithIds.put(R.id.text_select_company_page, 7);
        sViewsWithIds.put(R.id.layout_option, 8);
        sViewsWithIds.put(R.id.login_option_english, 9);
        sViewsWithIds.put(R.id.login_option_finger_reset, 10);
        sViewsWithIds.put(R.id.login_option_sign_up, 11);
        sViewsWithIds.put(R.id.btn_other_login, 12);
        sViewsWithIds.put(R.id.btn_login, 13);
    }

    public LoginOptionBindingImpl(DataBindingComponent bindingComponent, View v) {
        this(bindingComponent, v, mapBindings(bindingComponent, v, 14, sIncludes,
                sViewsWithIds));
    }

    private LoginOptionBindingImpl(DataBindingComponent bindingComponent, View v, Object[] obs) {
        super(bindingComponent, v
                , (androidx.appcompat.widget.AppCompatButton) obs[13]
                , (androidx.appcompat.widget.AppCompatTextView) obs[12]
                , (androidx.appcompat.widget.AppCompatCheckBox) obs[6]
                , (app.binding.TitleBarBinding) obs[2]
                , (androidx.appcompat.widget.AppCompatTextView) obs[9]
                , (androidx.appcompat.widget.AppCompatTextView) obs[10]
                , (androidx.appcompat.widget.AppCompatTextView) obs[11]
                , (androidx.appcompat.widget.AppCompatTextView) obs[7]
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
        // fieldId 0 means the whole title bar changed; setting 0x1 marks this binding dirty, and
        // returning true asks for a rebind.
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
