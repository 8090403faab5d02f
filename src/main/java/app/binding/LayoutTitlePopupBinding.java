package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the binding of the popup title bar (layout_title_popup): the close button and the title.
 */
public abstract class LayoutTitlePopupBinding extends ViewDataBinding {
    public final AppCompatImageView closeButton;
    public final ConstraintLayout titleLayout;
    public final AppCompatTextView titleText;

    protected LayoutTitlePopupBinding(Object bindingComponent, View root, AppCompatImageView closeButton,
            ConstraintLayout titleLayout, AppCompatTextView titleText) {
        super(bindingComponent, root, 0);
        this.closeButton = closeButton;
        this.titleLayout = titleLayout;
        this.titleText = titleText;
    }
}
