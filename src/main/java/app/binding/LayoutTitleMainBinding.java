package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the binding of the main title bar (layout_title_main): left, middle and right buttons, the
 * end area with its text, and the title.
 */
public abstract class LayoutTitleMainBinding extends ViewDataBinding {
    public final AppCompatImageView titleLeftButton;
    public final AppCompatImageView titleRightButton;
    public final AppCompatImageView titleMiddleButton;
    public final ConstraintLayout titleEndButton;
    public final AppCompatTextView rightText;
    public final ConstraintLayout titleLayout;
    public final AppCompatTextView titleText;

    protected LayoutTitleMainBinding(Object bindingComponent, View root, AppCompatImageView titleLeftButton,
            AppCompatImageView titleRightButton, AppCompatImageView titleMiddleButton, ConstraintLayout titleEndButton,
            AppCompatTextView rightText, ConstraintLayout titleLayout, AppCompatTextView titleText) {
        super(bindingComponent, root, 0);
        this.titleLeftButton = titleLeftButton;
        this.titleRightButton = titleRightButton;
        this.titleMiddleButton = titleMiddleButton;
        this.titleEndButton = titleEndButton;
        this.rightText = rightText;
        this.titleLayout = titleLayout;
        this.titleText = titleText;
    }
}
