package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.samsung.hwmobile.R;

/**
 * Binding of layout_title_popup, built by the mapper from the views it collected. It binds no values.
 */
public final class LayoutTitlePopupBindingImpl extends LayoutTitlePopupBinding {

    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        viewsWithIds.put(R.id.tv_popup_title, 1);
        viewsWithIds.put(R.id.btn_popup_close, 2);
        viewsWithIds.put(R.id.v_popup_title_line, 3);
    }

    public LayoutTitlePopupBindingImpl(Object bindingComponent, View root, AppCompatImageView closeButton,
            ConstraintLayout titleLayout, AppCompatTextView titleText) {
        super(bindingComponent, root, closeButton, titleLayout, titleText);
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
            return dirtyFlags != 0;
        }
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
        return false;
    }
}
