/*
 * Dialog action that moves the task to the back, finishes the task's activities and ends the
 * process with status 0; invoke never returns normally.
 */
package app.login;

import android.app.Activity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ExitAppAction extends Lambda implements Function0 {
    public final BaseActivity activity;

    public ExitAppAction(BaseActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        Activity activity = this.activity;
        activity.moveTaskToBack(true);
        activity.finishAffinity();
        System.runFinalization();
        System.exit(0);
        throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
    }
}
