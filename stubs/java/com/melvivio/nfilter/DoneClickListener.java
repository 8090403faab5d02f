package com.melvivio.nfilter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/* Stands in for the nFilter keypad SDK's done key: returns the entry (the text encrypted for the
 * device, its hash, salt and length) to the caller with setResult(RESULT_OK). */
public final class DoneClickListener implements View.OnClickListener {
    public static final String EXTRA_CIPHER = "cipherKey";
    public static final String EXTRA_HASH = "keyHash";
    public static final String EXTRA_SALT = "salt";
    public static final String EXTRA_LENGTH = "dataLength";

    private final NFilterNum activity;
    private final NFilterChar charScreen;

    public DoneClickListener(NFilterNum activity) {
        this.activity = activity;
        this.charScreen = null;
    }

    // The character screen builds its own result
    public DoneClickListener(NFilterChar activity) {
        this.activity = null;
        this.charScreen = activity;
    }

    @Override
    public void onClick(View v) {
        if (charScreen != null) {
            NFilterChar.finishWithResult(charScreen);
            return;
        }
        Intent result = new Intent();
        result.putExtra(EXTRA_CIPHER, activity.cipherKey);
        result.putExtra(EXTRA_HASH, activity.keyHash);
        result.putExtra(EXTRA_SALT, activity.salt);
        result.putExtra(EXTRA_LENGTH, activity.dataLength);
        activity.setResult(Activity.RESULT_OK, result);
        activity.finish();
    }
}
