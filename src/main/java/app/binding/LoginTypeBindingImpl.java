/*
 * Binds a login screen layout into FormBaseBinding by mapping fourteen view slots; slot 1 holds
 * the included apc_layout_title as a TitleBarBinding, which FormBaseBinding exposes as
 * includedHolder. No expressions are bound, so the flags only track pending work: 0x2 for a full
 * invalidate and 0x1 for a title bar change. invalidateAll, hasPendingBindings and executeBindings
 * each forward to includedHolder, so the included binding is invalidated, checked and bound
 * together with this one.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.hwmobile.R;

public final class LoginTypeBindingImpl extends FormBaseBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    /**
     * -1 marks every bit as pending until the first executeBindings.
     */
    public long mDirtyFlags = -1L;

    static {
        // Fourteen slots: the root in 0, the include in 1 and the id-mapped views in 2 to 13.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        // The include sits under the view in slot 0 (the root), and its binding is stored in slot
        // 1, unlike the other login bindings, which use slot 2.
        sIncludes.setIncludes(
            0,
            new int[]{1},
            new int[]{R.layout.apc_layout_title},
            new String[]{"apc_layout_title"}
        );
        // Slots must match the casts in the constructor; for example btn_install_app_card goes to
        // slot 13, which is passed first to FormBaseBinding.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.login_type_container, 2);
        sViewsWithIds.put(R.id.image_login_type, 3);
        sViewsWithIds.put(R.id.text_select_company_page, 4);
        sViewsWithIds.put(R.id.text_login_type, 5);
        sViewsWithIds.put(R.id.checkbox_auto_login, 6);
        sViewsWithIds.put(R.id.layout_option, 7);
        sViewsWithIds.put(R.id.login_option_english, 8);
        sViewsWithIds.put(R.id.login_option_app_card_info, 9);
        sViewsWithIds.put(R.id.login_option_sign_up, 10);
        sViewsWithIds.put(R.id.btn_other_login, 11);
        sViewsWithIds.put(R.id.btn_homepage_explanation, 12);
        sViewsWithIds.put(R.id.btn_install_app_card, 13);
    }

    public LoginTypeBindingImpl(DataBindingComponent bindingComponent, View v) {
        // The slot count must cover the highest mapped slot, 13, plus one.
        this(bindingComponent, v, mapBindings(bindingComponent, v, 14, sIncludes,
                sViewsWithIds));
    }

    private LoginTypeBindingImpl(DataBindingComponent bindingComponent, View v, Object[] objs) {
        super(bindingComponent, v
                , (androidx.appcompat.widget.AppCompatButton) objs[13]
                , (androidx.appcompat.widget.AppCompatTextView) objs[11]
                , (androidx.appcompat.widget.AppCompatCheckBox) objs[6]
                , (app.binding.TitleBarBinding) objs[1]
                , (androidx.appcompat.widget.AppCompatTextView) objs[9]
                , (androidx.appcompat.widget.AppCompatTextView) objs[8]
                , (androidx.appcompat.widget.AppCompatTextView) objs[10]
                , (androidx.appcompat.widget.AppCompatTextView) objs[4]
                );
        // link the included title bar back to this binding
        if (includedHolder != null) {
            // This is set only when the include was found, since includedHolder may be null before the
            // check.
            includedHolder.mContainingBinding = this;
        }
        ((androidx.constraintlayout.widget.ConstraintLayout) objs[0]).setTag(null);
        v.setTag(R.id.dataBinding, this);
        // Runs after includedHolder is linked, because invalidateAll also invalidates it.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x2L;
        }
        // The included title bar is invalidated as well, so it rebinds in the same pass.
        includedHolder.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
                if (mDirtyFlags != 0) {
                    return true;
                }
        }
        // A pending rebind in the included title bar counts as pending for this binding too.
        if (includedHolder.hasPendingBindings()) {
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
        // Runs the included title bar's pending bindings now instead of waiting for its own
        // rebind.
        includedHolder.executeBindingsInternal();
    }
}
