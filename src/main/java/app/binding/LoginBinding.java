/*
 * Abstract binding for the activity_auto_login layout that holds the login button, the option
 * texts and the binding of the included title bar. LoginBindingImpl fills these from its mapped
 * view array. inflate builds the binding through DataBindingUtil without a parent view.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class LoginBinding extends ViewDataBinding {

    /**
     * Set to 0 in the static block below.
     */
    public static final int DEFAULT_VALUE;

    public final androidx.appcompat.widget.AppCompatButton loginButton;
    public final androidx.appcompat.widget.AppCompatTextView englishOption;
    public final androidx.appcompat.widget.AppCompatTextView selectCompanyText;
    public final androidx.appcompat.widget.AppCompatTextView signUpOption;
    public final TitleBarBinding titleBar;
    public final androidx.appcompat.widget.AppCompatTextView otherLoginButton;

    static {
        DEFAULT_VALUE = 0;
    }

    public LoginBinding(Object _bindingComponent, View _root, AppCompatButton loginButton, AppCompatTextView otherLoginButton, TitleBarBinding titleBar, AppCompatTextView englishOption, AppCompatTextView signUpOption, AppCompatTextView selectCompanyText) {
        // One local field observer slot is reserved; the subclass routes slot 0 to its title bar
        // handler.
        super(_bindingComponent, _root, 1);
        this.loginButton = loginButton;
        // The otherLoginButton argument is stored in the otherLoginButton field.
        this.otherLoginButton = otherLoginButton;
        this.titleBar = titleBar;
        this.englishOption = englishOption;
        this.signUpOption = signUpOption;
        this.selectCompanyText = selectCompanyText;
    }

    public static LoginBinding inflate(android.view.LayoutInflater inflater) {
        // With a null parent and attachToParent false, the returned root is not attached, so the
        // caller must add it to a view tree.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.samsung.hwmobile.R.layout.activity_auto_login, null, false);
    }
}
