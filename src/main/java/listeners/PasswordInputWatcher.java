/*
 * TextWatcher for the ID login screen's password field in which only onTextChanged acts. It
 * toggles the textSix hint and the bottom divider colour between an empty state and a typed state
 * that uses the activity's errorColor. The field's own text colour is left unchanged.
 */
package listeners;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.belrelor.com.belrelor.welfare.view.SCIDLoginActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PasswordInputWatcher implements TextWatcher {
    public final SCIDLoginActivity activity;

    public PasswordInputWatcher(SCIDLoginActivity sCIDLoginActivity) {
        this.activity = sCIDLoginActivity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        SCIDLoginActivity sCIDLoginActivity = this.activity;
        // Null, "" and zero length count as empty; then the hint is made invisible and the
        // divider returns to #111111.
        if (charSequence == null || Intrinsics.areEqual(charSequence.toString(), "") || charSequence.length() <= 0) {
            sCIDLoginActivity.getBinding().textSix.setVisibility(View.INVISIBLE);
            sCIDLoginActivity.getBinding().dividerBottom.setBackgroundColor(Color.parseColor("#111111"));
            return;
        }
        sCIDLoginActivity.getBinding().textSix.setVisibility(View.VISIBLE);
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
        // errorColor must hold a form such as #RRGGBB.
        sCIDLoginActivity.getBinding().dividerBottom.setBackgroundColor(Color.parseColor(sCIDLoginActivity.errorColor));
    }
}
