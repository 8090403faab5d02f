package listener;

import android.view.View;

import com.belrelor.com.belrelor.welfare.view.SCIDLoginActivity;

/**
 * R8-merged focus listeners; mode 1: when the ID field of the ID login takes focus the secure
 * keypad closes, and when it loses focus the ID is checked.
 */
public final class IdFocusChangeListener implements View.OnFocusChangeListener {
    public final int mode;
    public final Object target;

    public IdFocusChangeListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (this.mode == 1) {
            SCIDLoginActivity activity = (SCIDLoginActivity) this.target;
            if (hasFocus) {
                activity.nFilterKeypad.hide();
            } else {
                activity.validateId();
            }
        }
    }
}
