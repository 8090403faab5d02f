/*
 * Data binding for a password entry that pairs one edit text with four icon views, all passed in
 * by the caller and handed to binding.HolderEditLockNumberBinding. It binds no expressions, so its
 * methods only manage dirtyFlags: invalidateAll() sets it to 1 and requests a rebind,
 * executeBindings() clears it, and no field change is observed.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

import com.samsung.hwmobile.R;

public final class NFilterPasswordFourIconBinding extends binding.HolderEditLockNumberBinding {

    public static final SparseIntArray VIEW_IDS;

    /**
     * Defaults to 0, so nothing is pending until invalidateAll() runs.
     */
    public long dirtyFlags;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.edit_nfilter_pw, 1);
        VIEW_IDS.put(R.id.icon_pw_0, 2);
        VIEW_IDS.put(R.id.icon_pw_1, 3);
        VIEW_IDS.put(R.id.icon_pw_2, 4);
        VIEW_IDS.put(R.id.icon_pw_3, 5);
    }

    /**
     * Views arrive already resolved and go straight to the superclass; nothing here calls
     * invalidateAll(), so any pending state waits for the caller.
     */
    public NFilterPasswordFourIconBinding(Object component, View view, AppCompatEditText editNfilterPw,
                                          AppCompatImageView iconPw0, AppCompatImageView iconPw1, AppCompatImageView iconPw2,
                                          AppCompatImageView iconPw3, LinearLayout container) {
        super(component, view, editNfilterPw, iconPw0, iconPw1, iconPw2, iconPw3, container);
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, a reported change never triggers a rebind.
        return false;
    }
}
