/*
 * Declares the views of an automatic login screen as final public fields, each set once by a
 * subclass constructor. inflate builds the activity_lock_number_main_login layout through
 * DataBindingUtil, which picks the concrete binding registered for that layout.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AutoLoginBindingBase extends ViewDataBinding {
    public AutoLoginBindingBase(Object _bindingComponent, View _root, androidx.appcompat.widget.AppCompatButton actionButton, androidx.appcompat.widget.AppCompatTextView title, androidx.appcompat.widget.AppCompatCheckBox checkbox, app.binding.TitleBarBinding apcLayoutTitle, androidx.appcompat.widget.AppCompatTextView subtitle, androidx.appcompat.widget.AppCompatTextView description, androidx.appcompat.widget.AppCompatTextView detail, androidx.appcompat.widget.AppCompatTextView hint) {
        // One observed local field is reserved, for the included title bar binding.
        super(_bindingComponent, _root, 1);
        this.actionButton = actionButton;
        this.title = title;
        this.checkbox = checkbox;
        this.apcLayoutTitle = apcLayoutTitle;
        this.subtitle = subtitle;
        this.description = description;
        this.detail = detail;
        this.hint = hint;
    }
    public final androidx.appcompat.widget.AppCompatButton actionButton;
    public final androidx.appcompat.widget.AppCompatTextView title;
    public final androidx.appcompat.widget.AppCompatCheckBox checkbox;

    public final app.binding.TitleBarBinding apcLayoutTitle;
    public final androidx.appcompat.widget.AppCompatTextView subtitle;
    public final androidx.appcompat.widget.AppCompatTextView description;
    public final androidx.appcompat.widget.AppCompatTextView detail;
    public final androidx.appcompat.widget.AppCompatTextView hint;


    public static final int DEFAULT_INDEX  = 0;

    /**
     * Inflates with no parent and attachToParent false, so the caller must add the returned root
     * view to a container itself. The result is cast to this type, which fails if the layout is
     * bound to an unrelated class.
     */
    public static AutoLoginBindingBase inflate(android.view.LayoutInflater inflater) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.samsung.hwmobile.R.layout.activity_lock_number_main_login, null, false);
    }
}
