/*
 * Abstract binding for a dialog that exposes its positive button text view and close icon and
 * reserves no local field observers.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class TeamViewerDialogBinding extends ViewDataBinding {

    public final androidx.appcompat.widget.AppCompatTextView positiveButton;
    public final androidx.appcompat.widget.AppCompatImageView closeIcon;

    public TeamViewerDialogBinding(Object _bindingComponent, View _root,
                                      AppCompatTextView btPositive, AppCompatImageView ivClose) {
        // Zero local field observers, so no field change can mark this binding dirty.
        super(_bindingComponent, _root, 0);
        this.positiveButton = btPositive;
        this.closeIcon = ivClose;
    }
}
