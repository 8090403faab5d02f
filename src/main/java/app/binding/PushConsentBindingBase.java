/*
 * Exposes the push consent popup's negative and positive buttons and its included title popup
 * binding as final fields, each set once from the subclass constructor.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PushConsentBindingBase extends ViewDataBinding {
    public PushConsentBindingBase(Object _bindingComponent, View _root, androidx.appcompat.widget.AppCompatButton negativeButton, androidx.appcompat.widget.AppCompatButton positiveButton, app.binding.LayoutTitlePopupBinding layoutTitlePopup) {
        // One observed local field is reserved, for the title popup include.
        super(_bindingComponent, _root, 1);
        this.negativeButton = negativeButton;
        this.positiveButton = positiveButton;
        this.layoutTitlePopup = layoutTitlePopup;
    }
    public final androidx.appcompat.widget.AppCompatButton negativeButton;
    public final androidx.appcompat.widget.AppCompatButton positiveButton;

    public final app.binding.LayoutTitlePopupBinding layoutTitlePopup;


    public static final int DEFAULT_INDEX  = 0;

}
