package com.samsung.hwmobile.main.fido;

import android.app.Activity;
import android.content.DialogInterface;

/** Cancelling the registration closes the wizard unregistered. */
class CancelDialogYesListener implements DialogInterface.OnClickListener {
    private final FidoRegActivity activity;

    CancelDialogYesListener(FidoRegActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
