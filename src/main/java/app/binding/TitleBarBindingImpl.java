package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.samsung.hwmobile.R;

/**
 * Title bar binding whose constructor receives its views directly instead of mapping them, and
 * which neither tags a root nor calls invalidateAll. Its flag therefore stays 0 until a containing
 * binding calls invalidateAll on it. That call sets the flag to 1, and the container's
 * executeBindings clears it through executeBindingsInternal.
 */
public final class TitleBarBindingImpl extends TitleBarBinding  {

    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    /**
     * Starts at 0, unlike the other bindings, which start at -1. invalidateAll() sets it to 1.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.btn_back, 1);
        sViewsWithIds.put(R.id.btn_close, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.layout_logo, 4);
        sViewsWithIds.put(R.id.iv_logo_left, 5);
        sViewsWithIds.put(R.id.iv_logo_right, 6);
        sViewsWithIds.put(R.id.btn_home, 7);
        sViewsWithIds.put(R.id.tv_right, 8);
        sViewsWithIds.put(R.id.v_title_line, 9);
    }

    public TitleBarBindingImpl(Object bindingComponent, View v, RelativeLayout btn_back,
                               RelativeLayout btn_close, RelativeLayout btn_home, AppCompatTextView title) {
        // The views are passed straight through to TitleBarBinding with no slot mapping.
        super(bindingComponent, v, btn_back, btn_close, btn_home, title);
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
            return;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // 0 means no invalidateAll has happened since the last executeBindings, including when
            // the binding is new.
            if (mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    protected final boolean onFieldChange(int i, Object obj, int i2) {
        // No field is observed, so a change report never marks this binding dirty.
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Sets the only flag value used; the next executeBindings resets it to 0.
            mDirtyFlags = 1;
        }
        requestRebind();
    }
}
