package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the login auth layout. It holds two included bindings, the card password holder and the
 * title holder.
 */
public abstract class LoginAuthBaseBinding extends ViewDataBinding {

    public final static int sIncludeId = 0;

    public LoginAuthBaseBinding(Object bindingComponent, View root,
                                    AppCompatTextView btnOtherLogin,
                                    EditCardPwBinding cardPwHolder,
                                    LayoutTitlePopupBinding titleHolder,
                                    ConstraintLayout contentLayout) {
        // The value 2 passed to the parent is the number of local fields, one for each included
        // binding. LoginAuthBinding.onFieldChange() handles local field ids 0 and 1.
        super(bindingComponent, root, 2);
        this.btnOtherLogin = btnOtherLogin;
        this.cardPwHolder = cardPwHolder;
        this.titleHolder = titleHolder;
        this.contentLayout = contentLayout;
    }

    // variables
    public final AppCompatTextView btnOtherLogin;
    public final EditCardPwBinding cardPwHolder;
    public final LayoutTitlePopupBinding titleHolder;
    public final ConstraintLayout contentLayout;
}
