/*
 * Binds the login authentication layout, which includes a title popup and a card password entry as
 * nested bindings. The constructor maps nine slots, links both included bindings to this one and
 * invalidates all three. mDirtyFlags holds 0x1 for a card password change, 0x2 for a title change
 * and 0x4 for a full invalidation, and is always changed under this binding's lock. Both
 * hasPendingBindings() and executeBindings() also consult the two included bindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.samsung.hwmobile.R;

public final class LoginAuthBinding extends LoginAuthBaseBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // The title popup is included in slot 0, the root, and lands in slot 3; the card password
        // layout is included in slot 1, the content layout, and lands in slot 4.
        sIncludes.setIncludes(0, new int[]{3},
                new int[]{R.layout.layout_title_popup},
                new String[]{"layout_title_popup"});
        sIncludes.setIncludes(1, new int[]{4},
                new int[]{R.layout.holder_edit_app_card_pw},
                new String[]{"holder_edit_app_card_pw"});
        sViewsWithIds = new SparseIntArray();
        // Slots 2, 5, 6 and 7 are mapped but not passed to the base, while btn_other_login at slot
        // 8 is.
        sViewsWithIds.put(R.id.nf_num_view, 2);
        sViewsWithIds.put(R.id.text_login_type, 5);
        sViewsWithIds.put(R.id.text_login_auth_fail, 6);
        sViewsWithIds.put(R.id.btn_reset, 7);
        sViewsWithIds.put(R.id.btn_other_login, 8);
    }

    public LoginAuthBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private LoginAuthBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (AppCompatTextView) bindings[8], (EditCardPwBinding) bindings[4],
                (LayoutTitlePopupBinding) bindings[3], (ConstraintLayout) bindings[1]);
        // Both included bindings get this as their container, so their rebind requests are routed
        // through this binding.
        ViewDataBinding cardPwHolder = this.cardPwHolder;
        if (cardPwHolder != null) {
            cardPwHolder.mContainingBinding = this;
        }
        ViewDataBinding titleHolder = this.titleHolder;
        if (titleHolder != null) {
            titleHolder.mContainingBinding = this;
        }
        // Both the content layout and the root have their tags reset to null after mapping.
        contentLayout.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * Clears this binding's flags first, then calls executeBindingsInternal() on both included
     * bindings outside the lock.
     */
    @Override
    protected final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        titleHolder.executeBindingsInternal();
        cardPwHolder.executeBindingsInternal();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checks stop at the first source with pending work: this binding, then the title binding,
        // then the card password binding.
        if (titleHolder.hasPendingBindings()) {
            return true;
        }
        if (cardPwHolder.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x4 replaces any earlier bits, and both included bindings are invalidated before
            // requestRebind().
            mDirtyFlags = 0x4L;
        }
        titleHolder.invalidateAll();
        cardPwHolder.invalidateAll();
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the card password binding and 1 is the title binding; only the title
        // handler receives the changed object.
        switch (localFieldId) {
            case 0:
                return onChangeCardPwHolder(fieldId);
            case 1:
                return onChangeTitleHolder((LayoutTitlePopupBinding) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeCardPwHolder(int fieldId) {
        // Field id 0 sets bit 0x1, so flags of 0x4 become 0x5; any other id returns false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTitleHolder(LayoutTitlePopupBinding titleHolder, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

}
