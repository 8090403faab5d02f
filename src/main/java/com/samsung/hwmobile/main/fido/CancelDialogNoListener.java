package com.samsung.hwmobile.main.fido;

import android.content.DialogInterface;

/** Going on with the registration. */
class CancelDialogNoListener implements DialogInterface.OnClickListener {
    private final FidoRegActivity activity;

    CancelDialogNoListener(FidoRegActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
