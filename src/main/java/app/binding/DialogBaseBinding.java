/*
 * Abstract base binding for a dialog with a title, a message and two buttons; all four are
 * AppCompatTextView references handed in by a subclass constructor and kept as final public
 * fields.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class DialogBaseBinding extends ViewDataBinding {

    public DialogBaseBinding(Object bindingComponent, View root,
                                  AppCompatTextView titleView,
                                  AppCompatTextView messageView,
                                  AppCompatTextView negativeButton,
                                  AppCompatTextView positiveButton) {
        // Zero local observable fields are reserved, so subclasses have no field changes to track.
        super(bindingComponent, root, 0);
        this.titleView = titleView;
        this.messageView = messageView;
        this.negativeButton = negativeButton;
        this.positiveButton = positiveButton;
    }

    // variables
    public final AppCompatTextView messageView;
    public final AppCompatTextView negativeButton;
    public final AppCompatTextView positiveButton;
    public final AppCompatTextView titleView;
}
