/*
 * Holds the access-rights views shared with the subclass as final public fields: a positive
 * button, the essential call and optional storage containers, and the included title popup
 * binding. Each is set once in the constructor.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AccessRightsBindingBase extends ViewDataBinding {
    public AccessRightsBindingBase(Object _bindingComponent, View _root, androidx.appcompat.widget.AppCompatButton positiveButton, androidx.constraintlayout.widget.ConstraintLayout essentialCallLayout, androidx.constraintlayout.widget.ConstraintLayout optionalStorageLayout, app.binding.LayoutTitlePopupBinding layoutTitlePopup) {
        // The 1 reserves one observed local field, the included title popup, which the subclass
        // handles as localFieldId 0.
        super(_bindingComponent, _root, 1);
        this.positiveButton = positiveButton;
        this.essentialCallLayout = essentialCallLayout;
        this.optionalStorageLayout = optionalStorageLayout;
        this.layoutTitlePopup = layoutTitlePopup;
    }
    public final androidx.appcompat.widget.AppCompatButton positiveButton;
    public final androidx.constraintlayout.widget.ConstraintLayout essentialCallLayout;
    public final androidx.constraintlayout.widget.ConstraintLayout optionalStorageLayout;

    public final app.binding.LayoutTitlePopupBinding layoutTitlePopup;


    public static final int DEFAULT_INDEX  = 0;

}
