/*
 * Binds the access-rights popup layout: static tables tell mapBindings where each view and the
 * single included title popup land in a 36-slot array, and the constructor hands four of those
 * slots to the base class as public fields. One long of dirty bits is shared by invalidateAll,
 * onFieldChange and executeBindings under the object's lock. invalidateAll and field changes set
 * bits, and executeBindings clears them and then runs the included title popup binding.
 * hasPendingBindings reports work if this object's bits are nonzero or the include has pending
 * work. No variables are bound here, so a binding pass only refreshes the include.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.samsung.hwmobile.R;

public final class AccessRightsBinding extends app.binding.AccessRightsBindingBase {
    /**
     * Describes which slots hold included layouts; mapBindings reads it when the constructor
     * builds the bindings array.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    /**
     * Maps each view ID to its slot index in the bindings array; slots 2 to 35 are filled this
     * way.
     */
    public static final android.util.SparseIntArray VIEWS_WITH_IDS;

    static {
        // 36 is the slot count. It must equal the count passed to mapBindings and the highest slot
        // used (35) plus one.
        INCLUDES = new ViewDataBinding.IncludedLayouts(36);
        // Slot 0 is the root layout, and its single include goes into slot 1, so bindings[1]
        // becomes the LayoutTitlePopupBinding.
        INCLUDES.setIncludes(0, new int[]{1}, new int[]{R.layout.layout_title_popup}, new String[]{"layout_title_popup"});
        VIEWS_WITH_IDS = new android.util.SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.app_access_rights_nested, 2);
        VIEWS_WITH_IDS.put(R.id.app_setting_container, 3);
        VIEWS_WITH_IDS.put(R.id.app_access_rights_layout, 4);
        VIEWS_WITH_IDS.put(R.id.app_access_rights_title, 5);
        VIEWS_WITH_IDS.put(R.id.app_access_rights_title_detail, 6);
        VIEWS_WITH_IDS.put(R.id.app_access_rights_optional, 7);
        VIEWS_WITH_IDS.put(R.id.app_access_rights_optional_title, 8);
        VIEWS_WITH_IDS.put(R.id.app_access_rights_essential_call, 9);
        VIEWS_WITH_IDS.put(R.id.app_access_rights_essential_call_title, 10);
        VIEWS_WITH_IDS.put(R.id.app_access_rights_essential_call_title_sub, 11);
        VIEWS_WITH_IDS.put(R.id.app_access_rights_essential_call_image, 12);
        VIEWS_WITH_IDS.put(R.id.app_access_rights_optional_storage, 13);
        VIEWS_WITH_IDS.put(R.id.app_access_rights_optional_storage_title, 14);
        VIEWS_WITH_IDS.put(R.id.app_access_rights_optional_storage_title_sub, 15);
        VIEWS_WITH_IDS.put(R.id.app_access_rights_optional_storage_image, 16);
        VIEWS_WITH_IDS.put(R.id.app_access_rights_optional_mic, 17);
        VIEWS_WITH_IDS.put(R.id.app_access_rights_optional_mic_title, 18);
        VIEWS_WITH_IDS.put(R.id.app_access_rights_optional_mic_title_sub, 19);
        VIEWS_WITH_IDS.put(R.id.app_access_rights_optional_mic_image, 20);
        VIEWS_WITH_IDS.put(R.id.app_access_rights_optional_address, 21);
        VIEWS_WITH_IDS.put(R.id.app_access_rights_optional_address_title, 22);
        VIEWS_WITH_IDS.put(R.id.app_access_rights_optional_address_title_sub, 23);
        VIEWS_WITH_IDS.put(R.id.app_access_rights_optional_address_image, 24);
        VIEWS_WITH_IDS.put(R.id.app_access_rights_optional_noti, 25);
        VIEWS_WITH_IDS.put(R.id.app_access_rights_optional_noti_title, 26);
        VIEWS_WITH_IDS.put(R.id.app_access_rights_optional_noti_title_sub, 27);
        VIEWS_WITH_IDS.put(R.id.app_access_rights_optional_noti_image, 28);
        VIEWS_WITH_IDS.put(R.id.app_access_rights_optional_biometric, 29);
        VIEWS_WITH_IDS.put(R.id.app_access_rights_optional_biometric_title, 30);
        VIEWS_WITH_IDS.put(R.id.app_access_rights_optional_biometric_title_sub, 31);
        VIEWS_WITH_IDS.put(R.id.app_access_rights_optional_biometric_image, 32);
        VIEWS_WITH_IDS.put(R.id.app_access_rights_text1, 33);
        VIEWS_WITH_IDS.put(R.id.app_access_rights_btn, 34);
        // Slot 35 is the last one; the constructor reads bindings[35] as the positive button.
        VIEWS_WITH_IDS.put(R.id.app_access_rights_btn_positive, 35);
    }

    /**
     * Dirty bits: 1 means the included title popup changed and 2 means everything is invalid. The
     * value starts at -1, with every bit set, until the constructor's invalidateAll replaces it
     * with 2.
     */
    public long dirtyFlags = -1;

    public AccessRightsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated root and returns the 36-slot array that the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, INCLUDES, VIEWS_WITH_IDS));
    }

    private AccessRightsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots passed up: 35 is the positive button, 9 the essential call layout, 13 the optional
        // storage layout and 1 the title popup include. Each cast throws ClassCastException if the
        // layout puts a different view type in that slot.
        super(bindingComponent, root, (androidx.appcompat.widget.AppCompatButton) bindings[35], (androidx.constraintlayout.widget.ConstraintLayout) bindings[9], (androidx.constraintlayout.widget.ConstraintLayout) bindings[13], (app.binding.LayoutTitlePopupBinding) bindings[1]
        );
        androidx.constraintlayout.widget.ConstraintLayout appAccessRightsBtn = (androidx.constraintlayout.widget.ConstraintLayout) bindings[34];
        androidx.appcompat.widget.AppCompatButton appAccessRightsBtnPositive = (androidx.appcompat.widget.AppCompatButton) bindings[35];
        androidx.constraintlayout.widget.ConstraintLayout appAccessRightsEssentialCall = (androidx.constraintlayout.widget.ConstraintLayout) bindings[9];
        androidx.appcompat.widget.AppCompatImageView appAccessRightsEssentialCallImage = (androidx.appcompat.widget.AppCompatImageView) bindings[12];
        androidx.appcompat.widget.AppCompatTextView appAccessRightsEssentialCallTitle = (androidx.appcompat.widget.AppCompatTextView) bindings[10];
        androidx.appcompat.widget.AppCompatTextView appAccessRightsEssentialCallTitleSub = (androidx.appcompat.widget.AppCompatTextView) bindings[11];
        androidx.constraintlayout.widget.ConstraintLayout appAccessRightsLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[4];
        androidx.core.widget.NestedScrollView appAccessRightsNested = (androidx.core.widget.NestedScrollView) bindings[2];
        androidx.constraintlayout.widget.ConstraintLayout appAccessRightsOptional = (androidx.constraintlayout.widget.ConstraintLayout) bindings[7];
        androidx.constraintlayout.widget.ConstraintLayout appAccessRightsOptionalAddress = (androidx.constraintlayout.widget.ConstraintLayout) bindings[21];
        androidx.appcompat.widget.AppCompatImageView appAccessRightsOptionalAddressImage = (androidx.appcompat.widget.AppCompatImageView) bindings[24];
        androidx.appcompat.widget.AppCompatTextView appAccessRightsOptionalAddressTitle = (androidx.appcompat.widget.AppCompatTextView) bindings[22];
        androidx.appcompat.widget.AppCompatTextView appAccessRightsOptionalAddressTitleSub = (androidx.appcompat.widget.AppCompatTextView) bindings[23];
        androidx.constraintlayout.widget.ConstraintLayout appAccessRightsOptionalBiometric = (androidx.constraintlayout.widget.ConstraintLayout) bindings[29];
        androidx.appcompat.widget.AppCompatImageView appAccessRightsOptionalBiometricImage = (androidx.appcompat.widget.AppCompatImageView) bindings[32];
        androidx.appcompat.widget.AppCompatTextView appAccessRightsOptionalBiometricTitle = (androidx.appcompat.widget.AppCompatTextView) bindings[30];
        androidx.appcompat.widget.AppCompatTextView appAccessRightsOptionalBiometricTitleSub = (androidx.appcompat.widget.AppCompatTextView) bindings[31];
        androidx.constraintlayout.widget.ConstraintLayout appAccessRightsOptionalMic = (androidx.constraintlayout.widget.ConstraintLayout) bindings[17];
        androidx.appcompat.widget.AppCompatImageView appAccessRightsOptionalMicImage = (androidx.appcompat.widget.AppCompatImageView) bindings[20];
        androidx.appcompat.widget.AppCompatTextView appAccessRightsOptionalMicTitle = (androidx.appcompat.widget.AppCompatTextView) bindings[18];
        androidx.appcompat.widget.AppCompatTextView appAccessRightsOptionalMicTitleSub = (androidx.appcompat.widget.AppCompatTextView) bindings[19];
        androidx.constraintlayout.widget.ConstraintLayout appAccessRightsOptionalNoti = (androidx.constraintlayout.widget.ConstraintLayout) bindings[25];
        androidx.appcompat.widget.AppCompatImageView appAccessRightsOptionalNotiImage = (androidx.appcompat.widget.AppCompatImageView) bindings[28];
        androidx.appcompat.widget.AppCompatTextView appAccessRightsOptionalNotiTitle = (androidx.appcompat.widget.AppCompatTextView) bindings[26];
        androidx.appcompat.widget.AppCompatTextView appAccessRightsOptionalNotiTitleSub = (androidx.appcompat.widget.AppCompatTextView) bindings[27];
        androidx.constraintlayout.widget.ConstraintLayout appAccessRightsOptionalStorage = (androidx.constraintlayout.widget.ConstraintLayout) bindings[13];
        androidx.appcompat.widget.AppCompatImageView appAccessRightsOptionalStorageImage = (androidx.appcompat.widget.AppCompatImageView) bindings[16];
        androidx.appcompat.widget.AppCompatTextView appAccessRightsOptionalStorageTitle = (androidx.appcompat.widget.AppCompatTextView) bindings[14];
        androidx.appcompat.widget.AppCompatTextView appAccessRightsOptionalStorageTitleSub = (androidx.appcompat.widget.AppCompatTextView) bindings[15];
        androidx.appcompat.widget.AppCompatTextView appAccessRightsOptionalTitle = (androidx.appcompat.widget.AppCompatTextView) bindings[8];
        androidx.appcompat.widget.AppCompatTextView appAccessRightsText1 = (androidx.appcompat.widget.AppCompatTextView) bindings[33];
        androidx.appcompat.widget.AppCompatTextView appAccessRightsTitle = (androidx.appcompat.widget.AppCompatTextView) bindings[5];
        androidx.appcompat.widget.AppCompatTextView appAccessRightsTitleDetail = (androidx.appcompat.widget.AppCompatTextView) bindings[6];
        androidx.constraintlayout.widget.ConstraintLayout appSettingContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[3];


        // Links the include back to this binding, so the include's rebind requests are routed
        // through this parent.
        if (this.layoutTitlePopup != null) {
            this.layoutTitlePopup.mContainingBinding = this;
        }
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Registers this binding on the root view under R.id.dataBinding, so
        // DataBindingUtil.getBinding(root) can find it later.
        root.setTag(R.id.dataBinding, this);
        // Runs last, after every field is assigned, because it touches layoutTitlePopup and
        // requests a rebind. It also replaces the initial -1 with 2.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Flags are cleared before the include runs. A change reported while the include executes
        // then sets a fresh bit and stays pending instead of being wiped.
        synchronized (this) {
            dirtyFlags = 0;
        }
        // Runs the include's pending bindings synchronously within this pass. layoutTitlePopup is
        // dereferenced with no null check, so the include must be present.
        layoutTitlePopup.executeBindingsInternal();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own bits are checked first, under the lock; any nonzero value, such as 2 right after
        // invalidateAll, means work is pending.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work inside the include also counts, so a caller waiting on this binding also
        // waits for the title popup.
        if (layoutTitlePopup.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment, not OR: a bit 1 left over from an earlier change is covered by the
            // full invalidation.
            dirtyFlags = 2;
        }
        // The include is invalidated too, so the next pass refreshes it instead of finding it
        // clean.
        layoutTitlePopup.invalidateAll();
        // Schedules a binding pass; the work itself happens later in executeBindings.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the only observed slot, matching the count of 1 that the base class
        // passes to ViewDataBinding. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutTitlePopup((app.binding.LayoutTitlePopupBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks this binding dirty, by ORing in bit 1; for example, 2 after
     * invalidateAll becomes 3. Other ids return false and change nothing.
     */
    private boolean onChangeLayoutTitlePopup(app.binding.LayoutTitlePopupBinding layoutTitlePopup, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 1;
                }
                // Returning true tells ViewDataBinding that the change concerns this binding, so a
                // rebind is requested.
                return true;
        }
        return false;
    }

}
