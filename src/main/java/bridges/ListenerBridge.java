package bridges;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;

/**
 * Success listener of a Task that hands the result to a Kotlin function (kind 5: the byte count
 * Block Store stored, RestoreTask).
 */
public final class ListenerBridge implements OnSuccessListener {
    public final int kind;
    public final Function1 callback;

    public ListenerBridge(int kind, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object result) {
        callback.invoke(result);
    }
}
