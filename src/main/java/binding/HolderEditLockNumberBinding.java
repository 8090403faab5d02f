package binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the binding of holder_edit_lock_number: the hidden nFilter password field and the four
 * PIN dots.
 */
public abstract class HolderEditLockNumberBinding extends ViewDataBinding {
    public final AppCompatEditText editNfilterPw;
    public final AppCompatImageView iconPw0;
    public final AppCompatImageView iconPw1;
    public final AppCompatImageView iconPw2;
    public final AppCompatImageView iconPw3;
    public final LinearLayout passwordArea;

    protected HolderEditLockNumberBinding(Object bindingComponent, View root, AppCompatEditText editNfilterPw,
            AppCompatImageView iconPw0, AppCompatImageView iconPw1, AppCompatImageView iconPw2,
            AppCompatImageView iconPw3, LinearLayout passwordArea) {
        super(bindingComponent, root, 0);
        this.editNfilterPw = editNfilterPw;
        this.iconPw0 = iconPw0;
        this.iconPw1 = iconPw1;
        this.iconPw2 = iconPw2;
        this.iconPw3 = iconPw3;
        this.passwordArea = passwordArea;
    }
}
