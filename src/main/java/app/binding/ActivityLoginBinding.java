/*
 * Connects the login screen layout to its binding fields. The static tables assign each view to a
 * slot, mapBindings fills a 25-slot array from the inflated view, and the constructor passes
 * selected slots to the base binding. The only bound content is the included title bar in slot 2.
 * So executeBindings, hasPendingBindings and invalidateAll each act on this class's dirtyFlags and
 * then delegate to that nested binding. Changes in the title bar reach this class through
 * onFieldChange, which sets a bit so that a later rebind runs.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.hwmobile.R;

public final class ActivityLoginBinding
        extends LoginOptionBaseBinding {

    /**
     * Declares that the root view in slot 0 includes the apc_layout_title layout, with its binding
     * placed in slot 2. The size of 25 must match the count passed to mapBindings.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES;

    /**
     * Maps each view id to its slot in the bindings array so mapBindings can store that view
     * there. Slots 0 and 2 are absent because they hold the root and the included title bar.
     */
    public static final SparseIntArray VIEW_IDS;

    /**
     * Bit 0 (value 1) is set when the title bar binding changes, and bit 1 (value 2) is set by
     * invalidateAll. Zero means no pending work. After construction it is read and written only
     * inside synchronized(this).
     */
    public long dirtyFlags;

    public ActivityLoginBinding(DataBindingComponent bindingComponent, View view) {
        // Collects the 25 views under the root in one pass. The filled array then goes to the
        // private constructor, which casts each slot to its view type.
        this(bindingComponent, view,
                ViewDataBinding.mapBindings(
                        bindingComponent,
                        view,
                        25,
                        INCLUDES,
                        VIEW_IDS));
    }

    private ActivityLoginBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Each index here must agree with VIEW_IDS and INCLUDES; for example, slot 11 is
        // etext_login_id and slot 16 is etext_login_pw. Changing a table without changing these
        // indices leads to a ClassCastException or binds the wrong view.
        super(bindingComponent, view,
                (AppCompatButton) bindings[24],
                (AppCompatTextView) bindings[23],
                (AppCompatCheckBox) bindings[9],
                (AppCompatCheckBox) bindings[12],
                (AppCompatEditText) bindings[11],
                (AppCompatEditText) bindings[16],
                (LinearLayout) bindings[4],
                (NestedScrollView) bindings[3],
                (TitleBarBinding) bindings[2],
                (AppCompatTextView) bindings[20],
                (AppCompatTextView) bindings[21],
                (AppCompatTextView) bindings[22],
                (AppCompatTextView) bindings[10],
                (AppCompatTextView) bindings[14],
                (AppCompatTextView) bindings[18],
                (AppCompatTextView) bindings[8],
                (AppCompatTextView) bindings[7],
                (View) bindings[13],
                (View) bindings[17]);
        // Starts with every bit set. invalidateAll below then sets the flags to 2, so a new
        // binding reports pending work until its first executeBindings.
        dirtyFlags = -1L;
        ViewDataBinding viewDataBinding = includedTitle;
        if (viewDataBinding != null) {
            // Makes this binding the container of the title bar binding, so rebind requests raised
            // by the title bar go through this binding.
            viewDataBinding.mContainingBinding = this;
        }
        ((ConstraintLayout) bindings[0])
                .setTag(
                        null);
        // Stores this binding on the root view under R.id.dataBinding, where the data binding
        // library looks it up from the view later.
        view.setTag(
                (int) R.id.dataBinding,
                (Object) this);
        // Schedules the first rebind for this binding and for the included title bar.
        invalidateAll();
    }

    @Override
    protected final void executeBindings() {

        synchronized(this) {

            // The flags are cleared under the lock before binding. A change that arrives after
            // this point sets a new bit and schedules another pass.
            dirtyFlags = 0L;
        }
        // All bound content lives in the included title bar, so the work is handed to it.
        includedTitle.executeBindingsInternal();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // This binding's own bits are checked first. If none are set, the title bar binding
            // decides, so a pending change there also counts.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return includedTitle.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Replaces any earlier bits with the invalidate-all bit instead of adding to them. It
            // then invalidates the nested binding and asks for a rebind.
            dirtyFlags = 2L;
        }
        includedTitle.invalidateAll();
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int n, Object object, int n2) {
        // Local field 0 is the included title bar; any other id returns false and causes no
        // rebind.
        if (n == 0) {
            return onChangeTitleBar((TitleBarBinding) object, (int) n2);
        }
        return false;
    }

    static {
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(
                25);
        INCLUDES = includedLayouts;
        includedLayouts.setIncludes(0,
                new int[]{2},
                new int[]{R.layout.apc_layout_title},
                new String[]{"apc_layout_title"});
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        sparseIntArray.put(R.id.nf_char_view,
                1);
        sparseIntArray.put(R.id.layout_sign_nested,
                3);
        sparseIntArray.put(R.id.layout_sign_container,
                4);
        sparseIntArray.put(R.id.login_type_container,
                5);
        sparseIntArray.put(R.id.image_login_type,
                6);
        sparseIntArray.put(R.id.text_select_company_page,
                7);
        sparseIntArray.put(R.id.text_login_type,
                8);
        sparseIntArray.put(R.id.checkbox_auto_login,
                9);
        sparseIntArray.put(R.id.text_login_id,
                10);
        sparseIntArray.put(R.id.etext_login_id,
                11);
        sparseIntArray.put(R.id.checkbox_id_save,
                12);
        sparseIntArray.put(R.id.v_title_line_id,
                13);
        sparseIntArray.put(R.id.text_login_id_error,
                14);
        sparseIntArray.put(R.id.text_login_pw,
                15);
        sparseIntArray.put(R.id.etext_login_pw,
                16);
        sparseIntArray.put(R.id.v_title_line_pw,
                17);
        sparseIntArray.put(R.id.text_login_pw_error,
                18);
        sparseIntArray.put(R.id.layout_option,
                19);
        sparseIntArray.put(R.id.login_option_english,
                20);
        sparseIntArray.put(R.id.login_option_pw_reset,
                21);
        sparseIntArray.put(R.id.login_option_sign_up,
                22);
        sparseIntArray.put(R.id.btn_other_login,
                23);
        sparseIntArray.put(R.id.btn_login,
                24);
    }

    private boolean onChangeTitleBar(TitleBarBinding titleBarBinding, int n) {
        // A field id of 0 means the whole title bar binding changed. Only then is bit 0 set and
        // true returned, which leads the library to request a rebind.
        if (n == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }
}
