/*
 * Binds the lock number login screen, which has the same title bar and lock number holder includes
 * plus an auto-login checkbox, a company page text, two option texts and an other-login button.
 * Its 14-slot array puts the root at 0, the content container at 1, the title bar at 3, the holder
 * at 4, and ID views at 2 and 5 to 13. invalidateAll sets bit 4 and cascades to both includes, a
 * field change ORs in one bit, and executeBindings clears the bits and runs both includes. Unlike
 * LockNumberInputBindingImpl, the title bar is localFieldId 0 and sets bit 1, while the holder is
 * 1 and sets bit 2.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.samsung.hwmobile.R;

public final class LockNumberLoginInputBindingImpl extends app.binding.LoginOptionBindingBase {
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final android.util.SparseIntArray VIEWS_WITH_IDS;

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(14);
        // Root slot 0 includes the title bar at slot 3, and content container slot 1 includes the
        // holder at slot 4.
        INCLUDES.setIncludes(0, new int[]{3}, new int[]{R.layout.apc_layout_title}, new String[]{"apc_layout_title"});
        INCLUDES.setIncludes(1, new int[]{4}, new int[]{R.layout.holder_edit_lock_number}, new String[]{"holder_edit_lock_number"});
        VIEWS_WITH_IDS = new android.util.SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.nf_num_view, 2);
        VIEWS_WITH_IDS.put(R.id.image_login_type, 5);
        VIEWS_WITH_IDS.put(R.id.text_select_company_page, 6);
        VIEWS_WITH_IDS.put(R.id.text_login_type, 7);
        VIEWS_WITH_IDS.put(R.id.checkbox_auto_login, 8);
        VIEWS_WITH_IDS.put(R.id.text_login_type_lock_number_detail, 9);
        VIEWS_WITH_IDS.put(R.id.layout_option, 10);
        VIEWS_WITH_IDS.put(R.id.login_option_english, 11);
        VIEWS_WITH_IDS.put(R.id.login_option_set_lock_number, 12);
        // 13 is the last slot, so the size 14 passed to IncludedLayouts and mapBindings must stay
        // one above it.
        VIEWS_WITH_IDS.put(R.id.btn_other_login, 13);
    }

    /**
     * All bits set until the constructor calls invalidateAll().
     */
    public long dirtyFlags = -1;

    public LockNumberLoginInputBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, INCLUDES, VIEWS_WITH_IDS));
    }

    private LockNumberLoginInputBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Nine slots go to the base class, in its parameter order: 13 other-login button, 8
        // checkbox, 4 holder, 3 title bar, 11 and 12 option texts, 1 content container, 9 detail
        // text and 6 company page text.
        super(bindingComponent, root, (androidx.appcompat.widget.AppCompatTextView) bindings[13], (androidx.appcompat.widget.AppCompatCheckBox) bindings[8], (binding.HolderEditLockNumberBinding) bindings[4], (app.binding.TitleBarBinding) bindings[3], (androidx.appcompat.widget.AppCompatTextView) bindings[11], (androidx.appcompat.widget.AppCompatTextView) bindings[12], (androidx.constraintlayout.widget.ConstraintLayout) bindings[1], (androidx.appcompat.widget.AppCompatTextView) bindings[9], (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        );
        androidx.appcompat.widget.AppCompatTextView btnOtherLogin = (androidx.appcompat.widget.AppCompatTextView) bindings[13];
        androidx.appcompat.widget.AppCompatCheckBox checkboxAutoLogin = (androidx.appcompat.widget.AppCompatCheckBox) bindings[8];
        androidx.appcompat.widget.AppCompatImageView imageLoginType = (androidx.appcompat.widget.AppCompatImageView) bindings[5];
        binding.HolderEditLockNumberBinding holderEditLockNumber = (binding.HolderEditLockNumberBinding) bindings[4];
        androidx.constraintlayout.widget.ConstraintLayout layoutOption = (androidx.constraintlayout.widget.ConstraintLayout) bindings[10];
        app.binding.TitleBarBinding apcLayoutTitle = (app.binding.TitleBarBinding) bindings[3];
        androidx.appcompat.widget.AppCompatTextView loginOptionEnglish = (androidx.appcompat.widget.AppCompatTextView) bindings[11];
        androidx.appcompat.widget.AppCompatTextView loginOptionSetLockNumber = (androidx.appcompat.widget.AppCompatTextView) bindings[12];
        androidx.constraintlayout.widget.ConstraintLayout contentLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        View nfNumView = (View) bindings[2];
        androidx.appcompat.widget.AppCompatTextView textLoginType = (androidx.appcompat.widget.AppCompatTextView) bindings[7];


        // Links each include to this binding, so their rebind requests go through it.
        if (this.holderEditLockNumber != null) {
            this.holderEditLockNumber.mContainingBinding = this;
        }
        if (this.apcLayoutTitle != null) {
            this.apcLayoutTitle.mContainingBinding = this;
        }
        // Slot 1 is not in VIEWS_WITH_IDS, so it was found by its layout tag; that tag is cleared
        // here along with the root's.
        this.contentLayout.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Lets DataBindingUtil.getBinding(root) return this object.
        root.setTag(R.id.dataBinding, this);
        // This is the last step, after the includes are linked. It replaces the initial -1 with 4
        // and schedules the first pass.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Reset before the includes run; a change they raise meanwhile ORs in a new bit and
            // stays pending.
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
        // Pending work in either include makes the whole binding pending, even when its own flags
        // are 0.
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
            // Assigned, not ORed, so earlier bits 1 or 2 fold into the full invalidation; a later
            // holder change gives 4 | 2 = 6.
            dirtyFlags = 4;
        }
        apcLayoutTitle.invalidateAll();
        holderEditLockNumber.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the title bar and 1 is the holder; any other id returns false.
        switch (localFieldId) {
            case 0 :
                app.binding.TitleBarBinding apcLayoutTitle = (app.binding.TitleBarBinding) object;
                return onChangeApcLayoutTitle(fieldId);
            case 1 :
                return onChangeHolderEditLockNumber((binding.HolderEditLockNumberBinding) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 ORs in bit 1 and returns true, which leads ViewDataBinding to request a rebind;
     * other ids return false.
     */
    public final boolean onChangeApcLayoutTitle(int fieldId) {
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
     * fieldId 0 ORs in bit 2: from 0 it becomes 2, and with bit 1 already set it becomes 3.
     */
    private boolean onChangeHolderEditLockNumber(binding.HolderEditLockNumberBinding holderEditLockNumber, int fieldId) {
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
