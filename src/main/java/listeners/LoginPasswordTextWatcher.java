package listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.belrelor.com.belrelor.welfare.view.SCIDLoginActivity;

/**
 * Clears the password error once the keypad has put something in the password field.
 */
public final class LoginPasswordTextWatcher implements TextWatcher {
    public final SCIDLoginActivity activity;

    public LoginPasswordTextWatcher(SCIDLoginActivity activity) {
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
            SCIDLoginActivity.clearFieldError(activity, activity.getBinding().editTextPassword, activity.getBinding().textSix, activity.getBinding().dividerBottom);
        }
    }
}
