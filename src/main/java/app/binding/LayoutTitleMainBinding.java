package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the binding of the main title bar (layout_title_main): back, close and menu buttons, the
 * right-hand area with its text, and the title.
 */
public abstract class LayoutTitleMainBinding extends ViewDataBinding {
    public final AppCompatImageView backButton;
    public final AppCompatImageView closeButton;
    public final AppCompatImageView menuButton;
    public final ConstraintLayout rightLayout;
    public final AppCompatTextView rightText;
    public final ConstraintLayout titleLayout;
    public final AppCompatTextView title;

    protected LayoutTitleMainBinding(Object bindingComponent, View root, AppCompatImageView backButton,
            AppCompatImageView closeButton, AppCompatImageView menuButton, ConstraintLayout rightLayout,
            AppCompatTextView rightText, ConstraintLayout titleLayout, AppCompatTextView title) {
        super(bindingComponent, root, 0);
        this.backButton = backButton;
        this.closeButton = closeButton;
        this.menuButton = menuButton;
        this.rightLayout = rightLayout;
        this.rightText = rightText;
        this.titleLayout = titleLayout;
        this.title = title;
    }
}
