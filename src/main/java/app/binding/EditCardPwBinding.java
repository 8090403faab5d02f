package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the binding of holder_edit_app_card_pw: the hidden nFilter password field and the six
 * PIN dots of the app-card password.
 */
public abstract class EditCardPwBinding extends ViewDataBinding {
    public final AppCompatEditText editNfilterPw;
    public final AppCompatImageView iconPw0;
    public final AppCompatImageView iconPw1;
    public final AppCompatImageView iconPw2;
    public final AppCompatImageView iconPw3;
    public final AppCompatImageView iconPw4;
    public final AppCompatImageView iconPw5;
    public final LinearLayout passwordArea;

    protected EditCardPwBinding(Object bindingComponent, View root, AppCompatEditText editNfilterPw,
            AppCompatImageView iconPw0, AppCompatImageView iconPw1, AppCompatImageView iconPw2,
            AppCompatImageView iconPw3, AppCompatImageView iconPw4, AppCompatImageView iconPw5,
            LinearLayout passwordArea) {
        super(bindingComponent, root, 0);
        this.editNfilterPw = editNfilterPw;
        this.iconPw0 = iconPw0;
        this.iconPw1 = iconPw1;
        this.iconPw2 = iconPw2;
        this.iconPw3 = iconPw3;
        this.iconPw4 = iconPw4;
        this.iconPw5 = iconPw5;
        this.passwordArea = passwordArea;
    }
}
