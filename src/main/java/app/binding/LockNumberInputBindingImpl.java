/*
 * Binds the lock number input screen, which includes a title bar and a lock number entry holder.
 * The static tables place the root in slot 0, a content container in slot 1, the two includes in
 * slots 3 and 4, and the remaining ID views in slots 2 and 5 to 9 of a 10-slot array. Dirty bits
 * live in dirtyFlags under the object's lock: 1 marks a holder change, 2 a title bar change and 4
 * a full invalidation. Each lifecycle call fans out to both includes, title bar first.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.samsung.hwmobile.R;

public final class LockNumberInputBindingImpl extends app.binding.LoginBindingBase {
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final android.util.SparseIntArray VIEWS_WITH_IDS;

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(10);
        // The root (slot 0) includes the title bar into slot 3, and the content container (slot 1)
        // includes the lock number holder into slot 4.
        INCLUDES.setIncludes(0, new int[]{3}, new int[]{R.layout.apc_layout_title}, new String[]{"apc_layout_title"});
        INCLUDES.setIncludes(1, new int[]{4}, new int[]{R.layout.holder_edit_lock_number}, new String[]{"holder_edit_lock_number"});
        VIEWS_WITH_IDS = new android.util.SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.nf_num_view, 2);
        VIEWS_WITH_IDS.put(R.id.image_login_type, 5);
        VIEWS_WITH_IDS.put(R.id.text_login_type, 6);
        VIEWS_WITH_IDS.put(R.id.text_login_type_lock_number_detail, 7);
        VIEWS_WITH_IDS.put(R.id.layout_option, 8);
        VIEWS_WITH_IDS.put(R.id.login_option_set_to_next, 9);
    }

    /**
     * All bits set (-1) until invalidateAll() runs in the constructor, so the first check always
     * reports pending work.
     */
    public long dirtyFlags = -1;

    public LockNumberInputBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, INCLUDES, VIEWS_WITH_IDS));
    }

    private LockNumberInputBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots passed up: 4 is the holder, 3 the title bar, 9 the set-to-next option, 1 the
        // content container, and 6 and 7 the login type texts. A wrong view type in any slot makes
        // its cast throw.
        super(bindingComponent, root, (binding.HolderEditLockNumberBinding) bindings[4], (app.binding.TitleBarBinding) bindings[3], (androidx.appcompat.widget.AppCompatTextView) bindings[9], (androidx.constraintlayout.widget.ConstraintLayout) bindings[1], (androidx.appcompat.widget.AppCompatTextView) bindings[6], (androidx.appcompat.widget.AppCompatTextView) bindings[7]
        );
        androidx.appcompat.widget.AppCompatImageView imageLoginType = (androidx.appcompat.widget.AppCompatImageView) bindings[5];
        binding.HolderEditLockNumberBinding holderEditLockNumber = (binding.HolderEditLockNumberBinding) bindings[4];
        androidx.constraintlayout.widget.ConstraintLayout layoutOption = (androidx.constraintlayout.widget.ConstraintLayout) bindings[8];
        app.binding.TitleBarBinding apcLayoutTitle = (app.binding.TitleBarBinding) bindings[3];
        androidx.appcompat.widget.AppCompatTextView loginOptionSetToNext = (androidx.appcompat.widget.AppCompatTextView) bindings[9];
        androidx.constraintlayout.widget.ConstraintLayout contentLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        View nfNumView = (View) bindings[2];


        // Both includes are linked back, so their rebind requests go through this binding.
        if (this.holderEditLockNumber != null) {
            this.holderEditLockNumber.mContainingBinding = this;
        }
        if (this.apcLayoutTitle != null) {
            this.apcLayoutTitle.mContainingBinding = this;
        }
        // Slot 1 is not in VIEWS_WITH_IDS, so it was located by its layout tag; that tag is
        // cleared here, like the root's.
        this.contentLayout.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared first, so a change raised while the includes execute survives for the next
            // pass.
            dirtyFlags = 0;
        }
        apcLayoutTitle.executeBindingsInternal();
        holderEditLockNumber.executeBindingsInternal();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Checks own bits, then the title bar, then the holder; the first one with pending work
        // returns true.
        if (apcLayoutTitle.hasPendingBindings()) {
            return true;
        }
        if (holderEditLockNumber.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 sits above the two per-include bits 1 and 2; for example, a holder change
            // afterwards gives 4 | 1 = 5.
            dirtyFlags = 4;
        }
        // Both includes are invalidated before the rebind request, so the pass refreshes all three
        // bindings.
        apcLayoutTitle.invalidateAll();
        holderEditLockNumber.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Here localFieldId 0 is the holder and 1 is the title bar, each cast from the observed
        // object.
        switch (localFieldId) {
            case 0 :
                binding.HolderEditLockNumberBinding holderEditLockNumber = (binding.HolderEditLockNumberBinding) object;
                return onChangeHolderEditLockNumber(fieldId);
            case 1 :
                return onChangeApcLayoutTitle((app.binding.TitleBarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Sets bit 1 for fieldId 0 and returns true, so a rebind is requested; other field ids return
     * false.
     */
    public final boolean onChangeHolderEditLockNumber(int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 1;
                }
                return true;
        }
        return false;
    }
    /**
     * Sets bit 2 for fieldId 0; for example, 4 becomes 6. Other ids leave the flags alone.
     */
    private boolean onChangeApcLayoutTitle(app.binding.TitleBarBinding apcLayoutTitle, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 2;
                }
                return true;
        }
        return false;
    }

}
