/*
 * Immutable holder for four already-found views: a root, a bottom container, an image and a
 * button. It does no lookup and no null check, so callers pass views they have resolved
 * themselves.
 */
package app.binding;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class IntroLayoutViews {
    public final ConstraintLayout root;
    public final ConstraintLayout bottom;
    public final AppCompatImageView imageView;
    public final AppCompatButton button;

    public IntroLayoutViews(ConstraintLayout root, ConstraintLayout bottom, AppCompatImageView imageView, AppCompatButton button) {
        this.root = root;
        this.bottom = bottom;
        this.imageView = imageView;
        this.button = button;
    }
}
