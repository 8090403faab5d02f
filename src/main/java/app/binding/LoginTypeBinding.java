/*
 * Concrete binding for a login-type layout built on AutoLoginBindingBase. The public constructor
 * has mapBindings() fill fifteen slots: the root at 0, the apc_layout_title include's binding at 2
 * and id-mapped views at the other indices. The private constructor hands eight of them to the
 * superclass, links the title binding back here and tags the root. dirtyFlags, guarded by the
 * instance lock, tracks pending work. The invalidate, execute and pending checks each forward to
 * apcLayoutTitle, so the title rebinds together with this binding.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.samsung.hwmobile.R;

public final class LoginTypeBinding extends AutoLoginBindingBase {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS;
    public static final android.util.SparseIntArray VIEW_IDS;

    /**
     * Starts as all bits set, so the binding counts as pending until executeBindings() clears it.
     */
    public long dirtyFlags = -1L;

    static {
        INCLUDED_LAYOUTS = new androidx.databinding.ViewDataBinding.IncludedLayouts(15);
        // The include sits under the root at index 0 and lands in slot 2, between nf_num_view at 1
        // and the remaining views at 3 to 14.
        INCLUDED_LAYOUTS.setIncludes(0, new int[]{2}, new int[]{com.samsung.hwmobile.R.layout.apc_layout_title}, new String[]{"apc_layout_title"});

        VIEW_IDS = new android.util.SparseIntArray();
        VIEW_IDS.put(R.id.nf_num_view, 1);
        VIEW_IDS.put(R.id.login_type_container, 3);
        VIEW_IDS.put(R.id.image_login_type, 4);
        VIEW_IDS.put(R.id.text_select_company_page, 5);
        VIEW_IDS.put(R.id.text_login_type, 6);
        VIEW_IDS.put(R.id.text_login_type_lock_number_detail, 7);
        VIEW_IDS.put(R.id.checkbox_auto_login, 8);
        VIEW_IDS.put(R.id.layout_option, 9);
        VIEW_IDS.put(R.id.login_option_english, 10);
        VIEW_IDS.put(R.id.login_option_set_lock_number, 11);
        VIEW_IDS.put(R.id.login_option_sign_up, 12);
        VIEW_IDS.put(R.id.btn_other_login, 13);
        VIEW_IDS.put(R.id.btn_login, 14);
    }

    public LoginTypeBinding(androidx.databinding.DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 15, INCLUDED_LAYOUTS, VIEW_IDS));
    }

    // Receives the views collected from the layout, indexed as in VIEW_IDS
    private LoginTypeBinding(androidx.databinding.DataBindingComponent component, View view, Object[] os) {
        // Slots are cast by index, so VIEW_IDS and this list must change together. Slot 14 is
        // btn_login and slot 13 is btn_other_login, and a mismatch fails with ClassCastException
        // during construction.
        super(component, view,
                (AppCompatButton) os[14],
                (AppCompatTextView) os[13],
                (AppCompatCheckBox) os[8],
                (TitleBarBinding) os[2],
                (AppCompatTextView) os[10],
                (AppCompatTextView) os[11],
                (AppCompatTextView) os[12],
                (AppCompatTextView) os[5]);
        if (this.apcLayoutTitle != null) {
            this.apcLayoutTitle.mContainingBinding = this;
        }
        ((ConstraintLayout) os[0]).setTag(null);
        view.setTag(com.samsung.hwmobile.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        // This binding has no expressions of its own, so executing it means clearing the flags and
        // running the title binding's pending work.
        this.apcLayoutTitle.executeBindingsInternal();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (this.apcLayoutTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        this.apcLayoutTitle.invalidateAll();
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0 :
                return onIncludedTitleChange((TitleBarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onIncludedTitleChange(TitleBarBinding title, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x1 differs from the 2 set by invalidateAll(); either nonzero value makes
                // hasPendingBindings() return true until executeBindings() resets it.
                this.dirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }
}
