package androidx.activity;

import android.app.Activity;

/**
 * R8-merged runnable of the app; kind 5 closes the launcher's trampoline screen (VLView.onCreate).
 */
public final class FinishActivityRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public FinishActivityRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        if (this.kind == 5) {
            ((Activity) this.target).finish();
        }
    }
}
