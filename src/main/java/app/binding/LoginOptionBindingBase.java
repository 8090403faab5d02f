/*
 * Declares the lock number login screen's views as final public fields, each set once from the
 * subclass constructor. They are the other-login button, the auto-login checkbox, two option
 * texts, the content container, the detail and company page texts, and the title bar and lock
 * number holder includes. inflate builds activity_lock_number_login_input through DataBindingUtil.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class LoginOptionBindingBase extends ViewDataBinding {
    public LoginOptionBindingBase(Object _bindingComponent, View _root, androidx.appcompat.widget.AppCompatTextView btnOtherLogin, androidx.appcompat.widget.AppCompatCheckBox checkboxAutoLogin, binding.HolderEditLockNumberBinding holderEditLockNumber, app.binding.TitleBarBinding apcLayoutTitle, androidx.appcompat.widget.AppCompatTextView loginOptionEnglish, androidx.appcompat.widget.AppCompatTextView loginOptionSetLockNumber, androidx.constraintlayout.widget.ConstraintLayout contentLayout, androidx.appcompat.widget.AppCompatTextView textLoginTypeLockNumberDetail, androidx.appcompat.widget.AppCompatTextView textSelectCompanyPage) {
        // Two observed local fields are reserved, one per include; the subclass maps the title bar
        // to 0 and the holder to 1.
        super(_bindingComponent, _root, 2);
        this.btnOtherLogin = btnOtherLogin;
        this.checkboxAutoLogin = checkboxAutoLogin;
        this.holderEditLockNumber = holderEditLockNumber;
        this.apcLayoutTitle = apcLayoutTitle;
        this.loginOptionEnglish = loginOptionEnglish;
        this.loginOptionSetLockNumber = loginOptionSetLockNumber;
        this.contentLayout = contentLayout;
        this.textLoginTypeLockNumberDetail = textLoginTypeLockNumberDetail;
        this.textSelectCompanyPage = textSelectCompanyPage;
    }
    public final androidx.appcompat.widget.AppCompatTextView btnOtherLogin;
    public final androidx.appcompat.widget.AppCompatCheckBox checkboxAutoLogin;
    public final binding.HolderEditLockNumberBinding holderEditLockNumber;
    public final app.binding.TitleBarBinding apcLayoutTitle;
    public final androidx.appcompat.widget.AppCompatTextView loginOptionEnglish;
    public final androidx.appcompat.widget.AppCompatTextView loginOptionSetLockNumber;
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    public final androidx.appcompat.widget.AppCompatTextView textLoginTypeLockNumberDetail;
    public final androidx.appcompat.widget.AppCompatTextView textSelectCompanyPage;


    public static final int DEFAULT_INDEX  = 0;

    /**
     * Inflated with no parent and no attachment, so the caller places the root view itself. The
     * generic result is cast to this type and throws if the layout belongs to another binding
     * class.
     */
    public static LoginOptionBindingBase inflate(android.view.LayoutInflater inflater) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.samsung.hwmobile.R.layout.activity_lock_number_login_input, null, false);
    }
}
