/*
 * Abstract data binding that exposes a login screen's button, auto-login check box, three option
 * texts, a company text and an included title binding as final fields; inflate() builds the
 * concrete subclass through DataBindingUtil.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class MonimoInstallBaseBinding extends ViewDataBinding {

    public final androidx.appcompat.widget.AppCompatButton button;
    public final androidx.appcompat.widget.AppCompatCheckBox checkBoxAutoLogin;
    public final TitleBarBinding includedTitle;
    public final androidx.appcompat.widget.AppCompatTextView optionEnglish;
    public final androidx.appcompat.widget.AppCompatTextView optionSignUp;
    public final androidx.appcompat.widget.AppCompatTextView textCompany;
    public final androidx.appcompat.widget.AppCompatTextView textLoginType;


    public static final int LAYOUT_ID = 0;

    /**
     * Parameter order differs from field order, with textLoginType second and includedTitle
     * fourth. Four parameters are AppCompatTextView, so swapped arguments still compile but bind
     * the wrong views.
     */
    public MonimoInstallBaseBinding(Object bindingComponent, View view, androidx.appcompat.widget.AppCompatButton button, androidx.appcompat.widget.AppCompatTextView textLoginType,
                                    androidx.appcompat.widget.AppCompatCheckBox checkBoxAutoLogin, TitleBarBinding includedTitle,
                                    androidx.appcompat.widget.AppCompatTextView optionEnglish, androidx.appcompat.widget.AppCompatTextView optionSignUp,
                                    androidx.appcompat.widget.AppCompatTextView textCompany) {
        // The 1 is one observed field, the included title, handled in the subclass's onFieldChange().
        super(bindingComponent, view, 1);
        this.button = button;
        this.textLoginType = textLoginType;
        this.checkBoxAutoLogin = checkBoxAutoLogin;
        this.includedTitle = includedTitle;
        this.optionEnglish = optionEnglish;
        this.optionSignUp = optionSignUp;
        this.textCompany = textCompany;
    }

    /**
     * The layout's generated binding is returned as this type, and with no parent its root is left
     * detached for the caller to attach.
     */
    public static MonimoInstallBaseBinding inflate(android.view.LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, com.samsung.hwmobile.R.layout.activity_monimopay_login, null, false);
    }
}
