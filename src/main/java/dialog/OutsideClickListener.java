package dialog;

import android.view.View;

import com.tms.sdk.DefaultDialog;

/** A touch outside a cancellable popup closes it. */
public final class OutsideClickListener implements View.OnClickListener {
    public final DefaultDialog dialog;

    public OutsideClickListener(DefaultDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.finish();
    }
}
