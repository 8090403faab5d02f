/*
 * Binds the push consent popup. A 10-slot array holds the root at 0, the included title popup at 1
 * and ID views at 2 to 9; the negative and positive buttons and the include are handed to the base
 * class. dirtyFlags, guarded by the object's lock, uses bit 1 for an include change and 2 for a
 * full invalidation. executeBindings clears it and runs the include, and hasPendingBindings also
 * asks the include.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.samsung.hwmobile.R;

public final class PushConsentBinding extends app.binding.PushConsentBindingBase {
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final android.util.SparseIntArray VIEWS_WITH_IDS;

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(10);
        // Root slot 0 includes layout_title_popup into slot 1.
        INCLUDES.setIncludes(0, new int[]{1}, new int[]{R.layout.layout_title_popup}, new String[]{"layout_title_popup"});
        VIEWS_WITH_IDS = new android.util.SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.app_push_consent_main, 2);
        VIEWS_WITH_IDS.put(R.id.app_push_consent_main_title, 3);
        VIEWS_WITH_IDS.put(R.id.app_push_consent_main_title_detail, 4);
        VIEWS_WITH_IDS.put(R.id.app_push_consent_main_image, 5);
        VIEWS_WITH_IDS.put(R.id.app_push_consent_text1, 6);
        VIEWS_WITH_IDS.put(R.id.app_app_push_consent_btn, 7);
        VIEWS_WITH_IDS.put(R.id.app_push_consent_btn_negative, 8);
        VIEWS_WITH_IDS.put(R.id.app_push_consent_btn_positive, 9);
    }

    public long dirtyFlags = -1;

    public PushConsentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, INCLUDES, VIEWS_WITH_IDS));
    }

    private PushConsentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots passed up: 8 is the negative button, 9 the positive button and 1 the title popup
        // include. A wrong view type in any of them throws ClassCastException.
        super(bindingComponent, root, (androidx.appcompat.widget.AppCompatButton) bindings[8], (androidx.appcompat.widget.AppCompatButton) bindings[9], (app.binding.LayoutTitlePopupBinding) bindings[1]
        );
        androidx.constraintlayout.widget.ConstraintLayout appAppPushConsentBtn = (androidx.constraintlayout.widget.ConstraintLayout) bindings[7];
        androidx.appcompat.widget.AppCompatButton appPushConsentBtnNegative = (androidx.appcompat.widget.AppCompatButton) bindings[8];
        androidx.appcompat.widget.AppCompatButton appPushConsentBtnPositive = (androidx.appcompat.widget.AppCompatButton) bindings[9];
        androidx.constraintlayout.widget.ConstraintLayout appPushConsentMain = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        androidx.appcompat.widget.AppCompatImageView appPushConsentMainImage = (androidx.appcompat.widget.AppCompatImageView) bindings[5];
        androidx.appcompat.widget.AppCompatTextView appPushConsentMainTitle = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        androidx.appcompat.widget.AppCompatTextView appPushConsentMainTitleDetail = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
        androidx.appcompat.widget.AppCompatTextView appPushConsentText1 = (androidx.appcompat.widget.AppCompatTextView) bindings[6];


        // Links the include back, so its rebind requests go through this binding.
        if (this.layoutTitlePopup != null) {
            this.layoutTitlePopup.mContainingBinding = this;
        }
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Registers the binding on the root, so DataBindingUtil.getBinding(root) returns it.
        root.setTag(R.id.dataBinding, this);
        // Called after all fields are set because it dereferences layoutTitlePopup; it turns the
        // initial -1 into 2.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared before the include runs, so a change raised during the run sets a bit that
            // keeps the binding pending.
            dirtyFlags = 0;
        }
        layoutTitlePopup.executeBindingsInternal();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any own bit, for instance 2 after invalidateAll or 1 after an include change, counts
            // as pending.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (layoutTitlePopup.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, so an outstanding bit 1 is covered by the full
            // invalidation.
            dirtyFlags = 2;
        }
        layoutTitlePopup.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only localFieldId 0, the title popup, is observed, matching the 1 that the base class
        // passes.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutTitlePopup((app.binding.LayoutTitlePopupBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutTitlePopup(app.binding.LayoutTitlePopupBinding layoutTitlePopup, int fieldId) {
        // fieldId 0 ORs in bit 1 and returns true, so a rebind is requested; other ids return
        // false.
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 1;
                }
                return true;
        }
        return false;
    }

}
