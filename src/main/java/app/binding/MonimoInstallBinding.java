/*
 * Concrete binding for a login layout that extends MonimoInstallBaseBinding. The public
 * constructor has mapBindings() fill thirteen slots: the root at 0, the apc_layout_title include's
 * binding at 1 and id-mapped views at 2 to 12. The private constructor passes seven of them to the
 * base class by index, links the title binding back to this one and tags the root. dirtyFlags,
 * guarded by the instance lock, is set by invalidateAll() and cleared by executeBindings(). Both
 * methods and hasPendingBindings() also act on includedTitle, so the title rebinds with this
 * binding.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.samsung.hwmobile.R;

public final class MonimoInstallBinding extends MonimoInstallBaseBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS;
    public static final android.util.SparseIntArray VIEW_IDS;

    /**
     * All bits set until executeBindings() clears them.
     */
    public long dirtyFlags = -1L;

    static {

        // 13 slots, matching the count passed to mapBindings() below.
        androidx.databinding.ViewDataBinding.IncludedLayouts d = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        INCLUDED_LAYOUTS = d;
        // The include under the root fills slot 1 and the ids fill 2 to 12, so thirteen slots
        // cover indices 0 to 12.
        d.setIncludes(0, new int[]{1}, new int[]{com.samsung.hwmobile.R.layout.apc_layout_title}, new String[]{"apc_layout_title"});

        VIEW_IDS = new android.util.SparseIntArray();

        VIEW_IDS.put(R.id.login_type_container, 2);
        VIEW_IDS.put(R.id.image_login_type, 3);
        VIEW_IDS.put(R.id.text_select_company_page, 4);
        VIEW_IDS.put(R.id.text_login_type, 5);
        VIEW_IDS.put(R.id.checkbox_auto_login, 6);
        VIEW_IDS.put(R.id.layout_option, 7);
        VIEW_IDS.put(R.id.login_option_english, 8);
        VIEW_IDS.put(R.id.login_option_sign_up, 9);
        VIEW_IDS.put(R.id.btn_other_login, 10);
        VIEW_IDS.put(R.id.btn_monimo_explanation, 11);
        VIEW_IDS.put(R.id.btn_install_monimo, 12);
    }


    public MonimoInstallBinding(androidx.databinding.DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 13, INCLUDED_LAYOUTS, VIEW_IDS));
    }

    // Receives the views collected from the layout, indexed as in VIEW_IDS
    private MonimoInstallBinding(androidx.databinding.DataBindingComponent component, View view, Object[] os) {
        // Indices are cast by hand: slot 12 becomes the button and slot 10 (btn_other_login)
        // becomes the login-type text. Editing VIEW_IDS without updating this list leads to
        // ClassCastException or to fields bound to the wrong views.
        super(component, view,
                (AppCompatButton) os[12],
                (AppCompatTextView) os[10],
                (AppCompatCheckBox) os[6],
                (TitleBarBinding) os[1],
                (AppCompatTextView) os[8],
                (AppCompatTextView) os[9],
                (AppCompatTextView) os[4]
        );
        // Linking the container makes the title binding's rebind requests run through this
        // binding.
        if (this.includedTitle != null) {
            this.includedTitle.mContainingBinding = this;
        }
        ((ConstraintLayout) os[0]).setTag(null);
        view.setTag(com.samsung.hwmobile.R.id.dataBinding, this);
        // Moves dirtyFlags from -1 to 2, invalidates the title and requests a rebind, so the new
        // binding starts with pending work.
        invalidateAll();
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        this.includedTitle.executeBindingsInternal();
    }



    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Own flags are checked first under the lock and the child is asked outside it, so a clean
        // parent still reports pending while the title has work.
        if (this.includedTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        this.includedTitle.invalidateAll();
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
                this.dirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }
}
