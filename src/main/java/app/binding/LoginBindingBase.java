/*
 * Declares the lock number input screen's views as final public fields, including the title bar
 * and lock number holder bindings, each set once by a subclass constructor. inflate builds the
 * activity_lock_number_input layout and returns the binding DataBindingUtil registers for it, cast
 * to this type.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class LoginBindingBase extends ViewDataBinding {
    public LoginBindingBase(Object _bindingComponent, View _root, binding.HolderEditLockNumberBinding holderEditLockNumber, app.binding.TitleBarBinding apcLayoutTitle, androidx.appcompat.widget.AppCompatTextView loginOptionSetToNext, androidx.constraintlayout.widget.ConstraintLayout contentLayout, androidx.appcompat.widget.AppCompatTextView textLoginType, androidx.appcompat.widget.AppCompatTextView textLoginTypeLockNumberDetail) {
        // The 2 is the number of observed local fields, one per included binding (title bar and
        // lock number holder), matching the two cases in onFieldChange().
        super(_bindingComponent, _root, 2);
        this.holderEditLockNumber = holderEditLockNumber;
        this.apcLayoutTitle = apcLayoutTitle;
        this.loginOptionSetToNext = loginOptionSetToNext;
        this.contentLayout = contentLayout;
        this.textLoginType = textLoginType;
        this.textLoginTypeLockNumberDetail = textLoginTypeLockNumberDetail;
    }
    public final androidx.appcompat.widget.AppCompatTextView loginOptionSetToNext;
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    public final androidx.appcompat.widget.AppCompatTextView textLoginType;
    public final androidx.appcompat.widget.AppCompatTextView textLoginTypeLockNumberDetail;
    public final binding.HolderEditLockNumberBinding holderEditLockNumber;
    public final app.binding.TitleBarBinding apcLayoutTitle;


    public static final int DEFAULT_INDEX  = 0;

    /**
     * The inflated root has no parent and is not attached, so the caller adds it to a container.
     * If the layout is bound to an unrelated class, the cast throws ClassCastException.
     */
    public static LoginBindingBase inflate(android.view.LayoutInflater inflater) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.samsung.hwmobile.R.layout.activity_lock_number_input, null, false);
    }
}
