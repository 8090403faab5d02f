/*
 * Abstract data binding that exposes nineteen views of a login-options layout as final public
 * fields, one of them an included title bar binding. It keeps no binding state of its own; a
 * concrete subclass supplies the views and implements the rebind methods.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

public abstract class LoginOptionBaseBinding extends ViewDataBinding {

    public final androidx.appcompat.widget.AppCompatButton button;
    public final androidx.appcompat.widget.AppCompatCheckBox checkBoxFirst;
    public final androidx.appcompat.widget.AppCompatCheckBox checkBoxSecond;
    /**
     * A child binding rather than a View; the title bar's own views are reached through it.
     */
    public final TitleBarBinding includedTitle;
    public final androidx.appcompat.widget.AppCompatEditText editTextId;
    public final androidx.appcompat.widget.AppCompatEditText editTextPassword;
    public final android.widget.LinearLayout layoutOptions;
    public final androidx.core.widget.NestedScrollView scrollView;
    public final View dividerBottom;
    public final View dividerTop;
    public final androidx.appcompat.widget.AppCompatTextView textEight;
    public final androidx.appcompat.widget.AppCompatTextView textFive;
    public final androidx.appcompat.widget.AppCompatTextView textFour;
    public final androidx.appcompat.widget.AppCompatTextView textOne;
    public final androidx.appcompat.widget.AppCompatTextView textSeven;
    public final androidx.appcompat.widget.AppCompatTextView textSix;
    public final androidx.appcompat.widget.AppCompatTextView textThree;
    public final androidx.appcompat.widget.AppCompatTextView textTitle;
    public final androidx.appcompat.widget.AppCompatTextView textTwo;



    public static final int LAYOUT_ID = 0;

    /**
     * Parameters follow a different order from the field declarations: textTitle comes second,
     * includedTitle ninth, and dividerTop and dividerBottom last. Many neighbouring parameters
     * share a type, so two text views or two check boxes passed in swapped order still compile but
     * bind each field to the wrong view. Callers must match this signature's order exactly.
     */
    public LoginOptionBaseBinding(Object bindingComponent, View view, androidx.appcompat.widget.AppCompatButton button, androidx.appcompat.widget.AppCompatTextView textTitle,
                                  androidx.appcompat.widget.AppCompatCheckBox checkBoxFirst, androidx.appcompat.widget.AppCompatCheckBox checkBoxSecond, androidx.appcompat.widget.AppCompatEditText editTextId,
                                  androidx.appcompat.widget.AppCompatEditText editTextPassword, LinearLayout layoutOptions, NestedScrollView scrollView, TitleBarBinding includedTitle,
                                  androidx.appcompat.widget.AppCompatTextView textOne, androidx.appcompat.widget.AppCompatTextView textTwo, androidx.appcompat.widget.AppCompatTextView textThree,
                                  androidx.appcompat.widget.AppCompatTextView textFour, androidx.appcompat.widget.AppCompatTextView textFive, androidx.appcompat.widget.AppCompatTextView textSix,
                                  androidx.appcompat.widget.AppCompatTextView textSeven, androidx.appcompat.widget.AppCompatTextView textEight, View dividerTop, View dividerBottom) {
        // The 1 is the count of observed local fields that the base ViewDataBinding allocates for
        // this binding.
        super(bindingComponent, view, 1);
        this.button = button;
        this.textTitle = textTitle;
        this.checkBoxFirst = checkBoxFirst;
        this.checkBoxSecond = checkBoxSecond;
        this.editTextId = editTextId;
        this.editTextPassword = editTextPassword;
        this.layoutOptions = layoutOptions;
        this.scrollView = scrollView;
        this.includedTitle = includedTitle;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.textFive = textFive;
        this.textSix = textSix;
        this.textSeven = textSeven;
        this.textEight = textEight;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
    }
}
