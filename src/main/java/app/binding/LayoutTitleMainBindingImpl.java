package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.samsung.hwmobile.R;

/**
 * Binding of layout_title_main, built by the mapper from the views it collected. It binds no values.
 */
public final class LayoutTitleMainBindingImpl extends LayoutTitleMainBinding {

    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        viewsWithIds.put(R.id.btn_title_back, 1);
        viewsWithIds.put(R.id.tv_title_main, 2);
        viewsWithIds.put(R.id.btn_title_menu, 3);
        viewsWithIds.put(R.id.btn_title_close, 4);
        viewsWithIds.put(R.id.layout_title_right, 5);
        viewsWithIds.put(R.id.text_title_right, 6);
        viewsWithIds.put(R.id.v_title_main_line, 7);
    }

    public LayoutTitleMainBindingImpl(Object bindingComponent, View root, AppCompatImageView titleLeftButton,
            AppCompatImageView titleRightButton, AppCompatImageView titleMiddleButton, ConstraintLayout titleEndButton,
            AppCompatTextView rightText, ConstraintLayout titleLayout, AppCompatTextView titleText) {
        super(bindingComponent, root, titleLeftButton, titleRightButton, titleMiddleButton, titleEndButton, rightText, titleLayout, titleText);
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
