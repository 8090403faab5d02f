/*
 * Abstract base binding for a form with a confirm button, an agreement check box, five text views
 * and an included TitleBarBinding. A subclass passes all of them in, and they are stored in final
 * public fields.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class FormBaseBinding extends ViewDataBinding {

    /**
     * Subclasses must pass views in this order; the types alone do not catch a swap among the five
     * AppCompatTextView arguments.
     */
    public FormBaseBinding(Object bindingComponent, View root,
                                 AppCompatButton confirmButton,
                                 AppCompatTextView titleView,
                                 AppCompatCheckBox agreeCheckBox,
                                 TitleBarBinding includedHolder,
                                 AppCompatTextView messageView,
                                 AppCompatTextView detailView,
                                 AppCompatTextView noticeView,
                                 AppCompatTextView footerView) {
        // One local observable field slot is reserved, and this class holds one included binding,
        // includedHolder.
        super(bindingComponent, root, 1);
        this.confirmButton = confirmButton;
        this.titleView = titleView;
        this.agreeCheckBox = agreeCheckBox;
        this.includedHolder = includedHolder;
        this.messageView = messageView;
        this.detailView = detailView;
        this.noticeView = noticeView;
        this.footerView = footerView;
    }

    // variables
    public final AppCompatButton confirmButton;
    public final AppCompatTextView titleView;
    public final AppCompatCheckBox agreeCheckBox;
    public final TitleBarBinding includedHolder;
    public final AppCompatTextView messageView;
    public final AppCompatTextView detailView;
    public final AppCompatTextView noticeView;
    public final AppCompatTextView footerView;
    /**
     * sIncludeId is a compile-time constant of 0, the same for every subclass.
     */
    public final static int sIncludeId = 0;
}
