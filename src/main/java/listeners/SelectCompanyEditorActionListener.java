/*
 * Editor-action handler for SelectCompanyActivity that hides the soft keyboard when the IME next
 * or done action fires.
 */
package listeners;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.belrelor.com.belrelor.welfare.view.SelectCompanyActivity;

import kotlin.jvm.internal.Intrinsics;
import keyboard.KeyboardHelper;

public final class SelectCompanyEditorActionListener implements TextView.OnEditorActionListener {
    public final SelectCompanyActivity activity;

    public SelectCompanyEditorActionListener(SelectCompanyActivity selectCompanyActivity) {
        super();
        this.activity = selectCompanyActivity;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        SelectCompanyActivity this$0 = this.activity;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        boolean bl = false;
        // IME "next" or "done" closes the keyboard
        if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE) {
            // Throws NullPointerException when no view comes with these actions.
            Intrinsics.checkNotNull(textView);
            KeyboardHelper.showSoftInput(this$0, textView, false);
            bl = true;
        }
        // True reports the action as consumed, so the framework skips its default handling; other
        // actions return false and keep that handling.
        return bl;
    }
}
