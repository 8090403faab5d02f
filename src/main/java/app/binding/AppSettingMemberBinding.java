package app.binding;

import android.view.View;
import android.widget.Switch;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.hwmobile.R;

/**
 * Binding of activity_app_setting_member. The main title bar is included at index 1; it binds no
 * values of its own.
 */
public final class AppSettingMemberBinding extends ActivityAppSettingMemberBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(0, new int[]{1}, new int[]{R.layout.layout_title_main}, new String[]{"layout_title_main"});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.app_setting_name, 2);
        sViewsWithIds.put(R.id.app_setting_member_info, 3);
        sViewsWithIds.put(R.id.app_setting_finger_layout, 4);
        sViewsWithIds.put(R.id.app_setting_finger, 5);
        sViewsWithIds.put(R.id.app_setting_auto_finger, 6);
        sViewsWithIds.put(R.id.app_setting_auto_login, 7);
        sViewsWithIds.put(R.id.app_setting_app_noti_app_push, 8);
        sViewsWithIds.put(R.id.app_setting_app_noti_app_push_detail, 9);
        sViewsWithIds.put(R.id.app_setting_app_noti_app_push_switch, 10);
        sViewsWithIds.put(R.id.app_setting_push_button, 11);
        sViewsWithIds.put(R.id.app_setting_push_status, 12);
        sViewsWithIds.put(R.id.app_setting_push_guide, 13);
        sViewsWithIds.put(R.id.app_setting_site_text, 14);
        sViewsWithIds.put(R.id.app_setting_detail_button, 15);
        sViewsWithIds.put(R.id.app_setting_static_layout, 16);
        sViewsWithIds.put(R.id.app_setting_action_layout, 17);
    }

    public AppSettingMemberBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private AppSettingMemberBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (LayoutTitleMainBinding) bindings[1],
                (AppCompatTextView) bindings[2],
                (ConstraintLayout) bindings[3],
                (ConstraintLayout) bindings[4],
                (AppCompatTextView) bindings[5],
                (Switch) bindings[6],
                (Switch) bindings[7],
                (AppCompatTextView) bindings[8],
                (AppCompatTextView) bindings[9],
                (Switch) bindings[10],
                (ConstraintLayout) bindings[11],
                (AppCompatTextView) bindings[12],
                (AppCompatTextView) bindings[13],
                (AppCompatTextView) bindings[14],
                (AppCompatTextView) bindings[15],
                (AppCompatTextView) bindings[16],
                (AppCompatTextView) bindings[17]);
        if (titleLayout != null) {
            titleLayout.mContainingBinding = this;
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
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
        return titleLayout.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        titleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
}
