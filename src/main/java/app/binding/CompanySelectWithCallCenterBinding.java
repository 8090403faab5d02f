/*
 * Binds a company selection layout that adds result_select_company_under_2byte_input to the view
 * set, with no values bound. The constructor maps the view tree into 19 slots, passes twelve views
 * to the parent, tags the root with this binding and invalidates. executeBindings() only clears
 * the flags that hasPendingBindings() reads.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.samsung.hwmobile.R;

public final class CompanySelectWithCallCenterBinding extends CompanySelectBaseBinding {

    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts as -1, with every bit set, so hasPendingBindings() reports pending changes until
     * invalidateAll() or executeBindings() runs.
     */
    public long mDirtyFlags = -1L;

    static {
        // Compared with CompanySelectBinding, the extra id at slot 10 shifts every later id up by
        // one, so the result_select_company list sits at slot 11.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_sign_nested, 1);
        sViewsWithIds.put(R.id.image_login_type, 2);
        sViewsWithIds.put(R.id.text_login_type, 3);
        sViewsWithIds.put(R.id.login_type_select_company_before_container, 4);
        sViewsWithIds.put(R.id.text_login_type_select_company_before, 5);
        sViewsWithIds.put(R.id.login_type_select_company_after_container, 6);
        sViewsWithIds.put(R.id.edit_login_type_select_company, 7);
        sViewsWithIds.put(R.id.edit_login_type_select_company_cancel, 8);
        sViewsWithIds.put(R.id.edit_login_type_select_company_search, 9);
        sViewsWithIds.put(R.id.result_select_company_under_2byte_input, 10);
        sViewsWithIds.put(R.id.result_select_company, 11);
        sViewsWithIds.put(R.id.text_view_no_match, 12);
        sViewsWithIds.put(R.id.text_login_type_select_company_bottom, 13);
        sViewsWithIds.put(R.id.constraint_select_company_call_center, 14);
        sViewsWithIds.put(R.id.text_select_company_call_center, 15);
        sViewsWithIds.put(R.id.text_select_company_line, 16);
        sViewsWithIds.put(R.id.text_select_company_for_foreigner, 17);
        sViewsWithIds.put(R.id.text_select_company_text_detail, 18);
    }

    public CompanySelectWithCallCenterBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 19 slots cover the root at slot 0 plus ids 1 to 18.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, null, sViewsWithIds));
    }

    private CompanySelectWithCallCenterBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The ListView passed is slot 11 and the no-match text is slot 12. Slots 3, 9, 10, 13, 14
        // and 16 are mapped but not handed to the parent, so the under-2-byte result view keeps no
        // field here.
        super(bindingComponent, root,
                (AppCompatEditText) bindings[7], (AppCompatImageView) bindings[8],
                (AppCompatImageView) bindings[2], (NestedScrollView) bindings[1],
                (ConstraintLayout) bindings[6], (ConstraintLayout) bindings[4],
                (ListView) bindings[11], (AppCompatTextView) bindings[5],
                (AppCompatTextView) bindings[15], (AppCompatTextView) bindings[17],
                (AppCompatTextView) bindings[18], (AppCompatTextView) bindings[12]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Tagging the root under R.id.dataBinding lets the view be matched back to this binding;
        // invalidateAll() then replaces the initial -1 with 0x1.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so resetting the flags completes the pass.
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag bit used, and requestRebind() then schedules executeBindings().
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist here, so changes are never handled.
        return false;
    }

}
