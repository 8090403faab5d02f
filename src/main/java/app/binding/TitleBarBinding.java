/*
 * Abstract binding for the title bar layout that keeps the back and home containers and the title
 * text; the login bindings hold it as their included title bar.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class TitleBarBinding extends ViewDataBinding {

    public final androidx.appcompat.widget.AppCompatTextView titleText;
    public final RelativeLayout leftButtonContainer;
    public final RelativeLayout rightButtonContainer;

    public TitleBarBinding(Object _bindingComponent, View _root, RelativeLayout btn_back,
                              RelativeLayout btn_close, RelativeLayout btn_home, AppCompatTextView title) {
        // Zero local field observers, so field changes never mark this binding dirty.
        super(_bindingComponent, _root, 0);
        // The btn_back argument becomes leftButtonContainer and btn_home becomes
        // rightButtonContainer.
        this.leftButtonContainer = btn_back;
        this.rightButtonContainer = btn_home;
        this.titleText = title;
    }
}
