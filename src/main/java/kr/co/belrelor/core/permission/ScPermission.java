package kr.co.belrelor.core.permission;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.permission.PermissionCallback;
import app.permission.PermissionRequestFactory;
import io.reactivex.disposables.CompositeDisposable;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;

/**
 * A permission request tied to a screen's lifecycle (the app's core module). The caller sets
 * showMessage and callback, subscribes to the PermissionResult events in disposables, and runs
 * PermissionRequestJob in this scope. When the screen is destroyed, the subscription and the job end.
 */
public final class ScPermission implements CoroutineScope, LifecycleObserver {
    public final Context context;
    public final Lifecycle lifecycle;
    public boolean showMessage;
    public PermissionCallback callback;
    public final Lazy<CompositeDisposable> disposables = LazyKt.lazy(PermissionRequestFactory.INSTANCE);
    private final CompletableJob job = JobKt.Job(null);

    public ScPermission(Context context, Lifecycle lifecycle) {
        this.context = context;
        this.lifecycle = lifecycle;
        lifecycle.addObserver(this);
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return Dispatchers.getMain().plus(this.job);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onDestroy() {
        this.disposables.getValue().dispose();
        this.job.cancel((java.util.concurrent.CancellationException) null);
        this.lifecycle.removeObserver(this);
    }
}
