package failures;

import app.notification.Logger;

import com.google.android.gms.tasks.OnFailureListener;

import kotlin.jvm.functions.Function1;

/**
 * Failure listener of a Block Store Task (kind 7): logs the failure and, when a callback is given,
 * goes on without a value (a failed IV read continues as "no IV stored").
 */
public final class FailureBridge implements OnFailureListener {
    public final int kind;
    public final Function1 callback;

    public FailureBridge(int kind, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onFailure(Exception e) {
        Logger.debug("blockStore failed : " + e);
        if (callback != null) {
            callback.invoke(null);
        }
    }
}
