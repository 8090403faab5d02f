package dialog;

import android.view.View;

import com.tms.sdk.DefaultDialog;

/** The popup's left button closes it. */
public final class LeftButtonListener implements View.OnClickListener {
    public final DefaultDialog dialog;

    public LeftButtonListener(DefaultDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.finish();
    }
}
