package listeners;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;

/**
 * Success listener of a Task that hands the result to a Kotlin function (kind 5: the IV read from
 * Block Store, BackupInitializer).
 */
public final class SuccessListenerAdapter implements OnSuccessListener {
    public final int kind;
    public final Function1 callback;

    public SuccessListenerAdapter(int kind, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object result) {
        callback.invoke(result);
    }
}
