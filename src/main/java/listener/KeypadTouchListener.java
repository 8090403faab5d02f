package listener;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.belrelor.com.belrelor.welfare.view.SCIDLoginActivity;

/**
 * R8-merged touch listeners; mode 2: a tap on the ID login's password field opens the secure keypad
 * instead of the system keyboard.
 */
public final class KeypadTouchListener implements View.OnTouchListener {
    public final int mode;
    public final Object target;

    public KeypadTouchListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (this.mode == 2 && event.getAction() == MotionEvent.ACTION_UP) {
            SCIDLoginActivity activity = (SCIDLoginActivity) this.target;
            view.requestFocus();
            activity.toggleKeypad((EditText) view, true);
            return true;
        }
        return false;
    }
}
