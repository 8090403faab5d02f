package androidx.activity;

import app.dialog.OptionBottomSheet;

/**
 * The app's own R8-merged Runnables filed under this library package; the mode picks the job.
 */
public final class ShowOptionSheetRunnable implements Runnable {
    public final int mode;
    public final Object target;

    public ShowOptionSheetRunnable(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        if (this.mode == 9) {
            // the option sheet posted after an ID login
            OptionBottomSheet sheet = (OptionBottomSheet) this.target;
            try {
                sheet.show();
            } catch (Throwable ignored) {
            }
        }
    }
}
