package listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.belrelor.com.belrelor.welfare.view.SCIDLoginActivity;

/**
 * Clears the ID error once something is typed in the ID field.
 */
public final class LoginIdTextWatcher implements TextWatcher {
    public final SCIDLoginActivity activity;

    public LoginIdTextWatcher(SCIDLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > 0) {
            SCIDLoginActivity.clearFieldError(activity, activity.getBinding().editTextId, activity.getBinding().textFive, activity.getBinding().dividerTop);
        }
    }
}
