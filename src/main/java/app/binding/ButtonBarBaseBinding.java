/*
 * Abstract base binding for a bar with a positive and a negative Button; it holds those views and
 * a ButtonItem variable that subclasses set through setButtonItem().
 */
package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import db.ButtonItem;

public abstract class ButtonBarBaseBinding extends ViewDataBinding {

    public ButtonBarBaseBinding(Object bindingComponent, View root,
                                      Button positiveButton,
                                      Button negativeButton) {
        // One local observable field slot is reserved for subclasses.
        super(bindingComponent, root, 1);
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;

    }

    // variables
    public final Button positiveButton;
    public final Button negativeButton;
    public ButtonItem buttonItem;


    public abstract void setButtonItem(ButtonItem buttonItem);

}
