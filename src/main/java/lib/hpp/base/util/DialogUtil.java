package lib.hpp.base.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Message dialogs of the older base library.
 */
public final class DialogUtil {
    private DialogUtil() {
    }

    public static AlertDialog showDialog(Activity activity, String message) {
        return showDialog(activity, message, null);
    }

    /** A message with one OK button; the listener (if any) runs when it is pressed. */
    public static AlertDialog showDialog(Activity activity, String message, DialogInterface.OnClickListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, listener)
                .create();
        dialog.show();
        return dialog;
    }

    public static AlertDialog showMessage(Activity activity, String message) {
        return showDialog(activity, message, null);
    }
}
