/*
 * Data binding for a password entry that pairs one edit text with six icon views, all passed in by
 * the caller and handed to EditCardPwBinding. It binds no expressions, so its state is only
 * dirtyFlags: invalidateAll() sets it to 1 and requests a rebind, executeBindings() resets it to
 * 0, and hasPendingBindings() reports whether it is nonzero.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

import com.samsung.hwmobile.R;

public final class NFilterPasswordSixIconBinding extends EditCardPwBinding {

    public static final android.util.SparseIntArray VIEW_IDS;

    /**
     * Starts at 0, so hasPendingBindings() reports nothing pending until invalidateAll() sets bit 1.
     */
    public long dirtyFlags;

    static {
        // Slot 1 is the edit text and slots 2 to 7 are the six icons, in index order icon_pw_0 to
        // icon_pw_5.
        VIEW_IDS = new android.util.SparseIntArray();
        VIEW_IDS.put(R.id.edit_nfilter_pw, 1);
        VIEW_IDS.put(R.id.icon_pw_0, 2);
        VIEW_IDS.put(R.id.icon_pw_1, 3);
        VIEW_IDS.put(R.id.icon_pw_2, 4);
        VIEW_IDS.put(R.id.icon_pw_3, 5);
        VIEW_IDS.put(R.id.icon_pw_4, 6);
        VIEW_IDS.put(R.id.icon_pw_5, 7);
    }

    public NFilterPasswordSixIconBinding(Object component, View view, AppCompatEditText editNfilterPw,
                                         AppCompatImageView iconPw0, AppCompatImageView iconPw1, AppCompatImageView iconPw2,
                                         AppCompatImageView iconPw3, AppCompatImageView iconPw4, AppCompatImageView iconPw5,
                                         LinearLayout container) {
        // Views arrive already resolved and are passed through unchanged; the constructor neither
        // calls invalidateAll() nor tags the view.
        super(component, view, editNfilterPw, iconPw0, iconPw1, iconPw2, iconPw3, iconPw4, iconPw5, container);
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so any reported change returns false and requests no rebind.
        return false;
    }
}
