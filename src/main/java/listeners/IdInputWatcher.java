package listeners;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.belrelor.com.belrelor.welfare.view.SCIDLoginActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shows or hides the ID field hint and error colouring as the text changes.
 */
public final class IdInputWatcher implements TextWatcher {
    public final SCIDLoginActivity activity;

    public IdInputWatcher(SCIDLoginActivity sCIDLoginActivity) {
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
        // Null, "" and zero length all count as empty; then the hint is made invisible and the
        // text and top divider return to #111111.
        if (charSequence == null || Intrinsics.areEqual(charSequence.toString(), "") || charSequence.length() <= 0) {
            sCIDLoginActivity.getBinding().textFive.setVisibility(View.INVISIBLE);
            sCIDLoginActivity.getBinding().editTextId.setTextColor(Color.parseColor("#111111"));
            sCIDLoginActivity.getBinding().dividerTop.setBackgroundColor(Color.parseColor("#111111"));
            return;
        }
        // Any non-empty input shows the hint and paints the text and divider in the activity's
        // error colour.
        sCIDLoginActivity.getBinding().textFive.setVisibility(View.VISIBLE);
        sCIDLoginActivity.getBinding().editTextId.setTextColor(Color.parseColor(sCIDLoginActivity.errorColor));
        sCIDLoginActivity.getBinding().dividerTop.setBackgroundColor(Color.parseColor(sCIDLoginActivity.errorColor));
    }
}
