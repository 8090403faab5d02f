/*
 * Binds the app settings screen layout: the constructor maps the view tree into a 19-slot array,
 * passes five views and the included title binding to the parent, and then marks everything dirty.
 * State lives in mDirtyFlags, always changed while synchronized on this binding. Bit 0x1 records a
 * change reported by the included title binding, and bit 0x2 records a full invalidation.
 * executeBindings() clears the flags and then runs the title binding's own pass.
 * hasPendingBindings() asks that same binding whenever this one's flags are clear.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.samsung.hwmobile.R;

public final class AppSettingBinding extends ActivityAppSettingNonMemberBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bit 0x1 is set by onChangeTitleLayout() and bit 0x2 by invalidateAll(); zero means nothing
     * is pending.
     */
    public long mDirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        // Slot 0, the root layout, includes layout_title_main, and the binding for that include
        // lands in slot 1 of the array.
        sIncludes.setIncludes(0, new int[]{1},
                new int[]{R.layout.layout_title_main},
                new String[]{"layout_title_main"});
        sViewsWithIds = new SparseIntArray();
        // Each entry maps a view id to its array slot; for example app_setting_app_info_app_ver
        // goes to slot 16, which the constructor casts to AppCompatTextView and passes first.
        sViewsWithIds.put(R.id.app_setting_container, 2);
        sViewsWithIds.put(R.id.app_setting_login, 3);
        sViewsWithIds.put(R.id.app_setting_login_title, 4);
        sViewsWithIds.put(R.id.app_setting_login_line_1, 5);
        sViewsWithIds.put(R.id.app_setting_login_id, 6);
        sViewsWithIds.put(R.id.app_setting_login_btn, 7);
        sViewsWithIds.put(R.id.app_setting_login_line_4, 8);
        sViewsWithIds.put(R.id.app_setting_app_info, 9);
        sViewsWithIds.put(R.id.app_setting_app_info_title, 10);
        sViewsWithIds.put(R.id.app_setting_login_line_9, 11);
        sViewsWithIds.put(R.id.app_setting_app_info_open_license_layout, 12);
        sViewsWithIds.put(R.id.app_setting_app_info_open_license, 13);
        sViewsWithIds.put(R.id.app_setting_app_info_open_license_btn, 14);
        sViewsWithIds.put(R.id.app_setting_login_line_10, 15);
        sViewsWithIds.put(R.id.app_setting_app_info_app_ver, 16);
        sViewsWithIds.put(R.id.app_setting_app_info_app_ver_new, 17);
        sViewsWithIds.put(R.id.app_setting_app_info_app_ver_update, 18);
    }

    public AppSettingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private AppSettingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (AppCompatTextView) bindings[16], (AppCompatTextView) bindings[17],
                (AppCompatTextView) bindings[18], (ConstraintLayout) bindings[12],
                (AppCompatTextView) bindings[7], (LayoutTitleMainBinding) bindings[1]);
        // Registers this as the containing binding so that rebinds requested by the included title
        // binding are routed through this one.
        ViewDataBinding titleLayout = this.titleLayout;
        if (titleLayout != null) {
            titleLayout.mContainingBinding = this;
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        // The root is tagged with this binding under R.id.dataBinding, and invalidateAll() then marks
        // every flag dirty.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            // Flags are reset before delegating, so a bit set while the title binding runs stays
            // pending for the next pass.
            mDirtyFlags = 0;
        }
        titleLayout.executeBindingsInternal();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included title binding counts as pending for the whole screen.
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // The included binding is invalidated too, before requestRebind() schedules a pass.
        titleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included title binding; any other id is ignored and returns false.
        switch (localFieldId) {
            case 0:
                return onChangeTitleLayout((LayoutTitleMainBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTitleLayout(LayoutTitleMainBinding titleLayout, int fieldId) {
        // Only field id 0 of the title binding sets bit 0x1; other field ids return false and
        // leave the flags unchanged.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

}
