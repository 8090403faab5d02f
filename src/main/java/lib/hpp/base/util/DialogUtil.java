package lib.hpp.base.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;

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

    public static AlertDialog showAlert(Activity activity, String message) {
        return showDialog(activity, message, null);
    }

    public static AlertDialog showAlert(Activity activity, String message, DialogInterface.OnClickListener listener) {
        return showDialog(activity, message, listener);
    }

    /** A question with OK and Cancel; each listener runs when its button is pressed. */
    public static AlertDialog showConfirm(Activity activity, String message, DialogInterface.OnClickListener ok,
            DialogInterface.OnClickListener cancel, boolean cancelable) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(android.R.string.ok, ok)
                .setNegativeButton(android.R.string.cancel, cancel)
                .create();
        dialog.show();
        return dialog;
    }

    public static AlertDialog showConfirmDialog(Activity activity, int message, DialogInterface.OnClickListener yes,
            DialogInterface.OnClickListener no) {
        return showConfirm(activity, activity.getString(message), yes, no, false);
    }

    public static AlertDialog showMessage(Activity activity, String message, DialogInterface.OnClickListener listener) {
        return showDialog(activity, message, listener);
    }

    /** A question with its own button texts, icon and title; the dismiss listener runs however it closes. */
    public static AlertDialog showConfirmDialog(Activity activity, int positive, int negative, Drawable icon, String title,
            String message, DialogInterface.OnClickListener ok, DialogInterface.OnClickListener cancel,
            DialogInterface.OnDismissListener dismiss, boolean cancelable) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(positive, ok)
                .setNegativeButton(negative, cancel)
                .setOnDismissListener(dismiss);
        if (icon != null) {
            builder.setIcon(icon);
        }
        if (title != null && title.length() > 0) {
            builder.setTitle(title);
        }
        AlertDialog dialog = builder.create();
        dialog.show();
        return dialog;
    }
}
