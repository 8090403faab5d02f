package lib.hpp.base.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * A question with OK and Cancel buttons of the older base library.
 */
public class ConfirmDialog extends AlertDialog {
    public ConfirmDialog(Activity activity, DialogInterface.OnClickListener ok, DialogInterface.OnClickListener cancel,
            String message) {
        super(activity);
        setMessage(message);
        setCancelable(false);
        setButton(BUTTON_POSITIVE, activity.getString(android.R.string.ok), ok);
        setButton(BUTTON_NEGATIVE, activity.getString(android.R.string.cancel), cancel);
    }
}
