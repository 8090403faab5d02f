package androidx.fragment.app;

import app.login.BaseActivity;

/**
 * R8-merged runnable of the app (not of AndroidX): mode 6 is BaseActivity.showProgressView's
 * follow-up, which takes the progress dialog down when it is still up 5 seconds later.
 */
public final class DismissProgressRunnable implements Runnable {
    public final Object arg;
    public final int mode;
    public final Object target;

    public DismissProgressRunnable(Object arg, int mode, Object target) {
        this.arg = arg;
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void run() {
        switch (mode) {
            case 6:
                ((BaseActivity) target).dismissProgressView((String) arg);
                break;
            default:
                break;
        }
    }
}
