package androidx.activity;

import android.app.Activity;

/**
 * R8-merged runnable of the app; kind 6 closes the launcher's trampoline screen (VLView.onNewIntent).
 */
public final class l_2 implements Runnable {
    public final int kind;
    public final Object target;

    public l_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        if (this.kind == 6) {
            ((Activity) this.target).finish();
        }
    }
}
