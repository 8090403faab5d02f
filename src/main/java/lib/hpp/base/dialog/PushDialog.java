package lib.hpp.base.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.samsung.hwmobile.R;

/**
 * Asks whether event notices may be pushed: agree or not.
 */
public class PushDialog extends AlertDialog {
    public PushDialog(Context context, DialogInterface.OnClickListener agree, DialogInterface.OnClickListener disagree) {
        super(context);
        setMessage(context.getString(R.string.dialog_setting_push_agree_description));
        setButton(BUTTON_POSITIVE, context.getString(R.string.old_push_agree), agree);
        setButton(BUTTON_NEGATIVE, context.getString(R.string.alert_cancel), disagree);
    }
}
