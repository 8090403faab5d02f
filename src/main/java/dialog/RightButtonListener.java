package dialog;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.tms.sdk.DefaultDialog;

import prefs.KeyboardHelper;

/** The popup's right button opens the push's click activity with the push extras, then closes. */
public final class RightButtonListener implements View.OnClickListener {
    public final DefaultDialog dialog;

    public RightButtonListener(DefaultDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String className = KeyboardHelper.getString(dialog, "NotificationClickActivityClass");
        if (!TextUtils.isEmpty(className)) {
            Intent open = new Intent().setClassName(dialog, className);
            if (dialog.getIntent().getExtras() != null) {
                open.putExtras(dialog.getIntent().getExtras());
            }
            open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            dialog.startActivity(open);
        }
        dialog.finish();
    }
}
