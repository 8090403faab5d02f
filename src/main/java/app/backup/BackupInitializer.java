/*
 * Coroutine body launched by BackupStore.restoreIfNeeded. It builds a RestoreTask bound to the
 * launching scope, store and context, then asks Google Play services Block Store for the bytes
 * saved under the IV key. IvFetchCallback sits behind the success listener and hands RestoreTask
 * either the fetched bytes or null when the entry is absent. The failure listener is built around
 * the same RestoreTask. The body never suspends: it only registers listeners and returns Unit, so
 * the restore itself happens later, inside the Task callbacks.
 */
package app.backup;

import android.content.Context;

import biometric.BiometricUtils;
import com.google.android.gms.auth.blockstore.Blockstore;
import com.google.android.gms.auth.blockstore.RetrieveBytesRequest;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import failures.FailureBridge;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import listeners.SuccessListenerAdapter;

import java.util.ArrayList;
import java.util.List;

@DebugMetadata(c = "com.belrelor.com.belrelor.welfare.backup.BaseBackupManager$initialize$1", f = "BaseBackupManager.kt", l = {}, m = "invokeSuspend")
public final class BackupInitializer extends SuspendLambda implements Function2<Object, Object, Object> {
    // Receiver scope, assigned by create before invokeSuspend casts it back; an instance made by
    // the constructor alone leaves it null.
    public Object scope;
    public final BackupStore store;
    public final Context context;

    public BackupInitializer(BackupStore backupStore, Context context, Continuation<? super BackupInitializer> continuation) {
        super(2, (Continuation) continuation);
        this.store = backupStore;
        this.context = context;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // Each call builds a fresh instance through create, so the lambda passed to launch keeps
        // no per-run state, then starts it with Unit as the resumed value.
        return ((BackupInitializer) (Object) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        BackupInitializer initializer = new BackupInitializer(this.store, this.context, (Continuation) continuation);
        initializer.scope = obj;
        return (Continuation<Unit>) (Continuation) initializer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Surfaces a failure result handed in on resume before any Block Store work is started.
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        BackupStore backupStore = this.store;
        Context context = this.context;
        RestoreTask restoreTask = new RestoreTask(coroutineScope, backupStore, context);
        backupStore.getClass();
        RetrieveBytesRequest.Builder requestBuilder = new RetrieveBytesRequest.Builder();
        new ArrayList<>();
        // A one-element key list, so the request asks for that key only; IvFetchCallback looks up
        // the same key in the response.
        List list = BiometricUtils.listOf("com.samsung.hwmobile.encrypt.key");
        RetrieveBytesRequest request = requestBuilder.setKeys(list).build();
        Task task = Blockstore.getClient(context).retrieveBytes(request);
        IvFetchCallback ivFetchCallback = new IvFetchCallback(backupStore, restoreTask);
        SuccessListenerAdapter listener = new SuccessListenerAdapter(5, ivFetchCallback);
        task.getClass();
        // Success runs on the main-thread executor, so RestoreTask's preference and file work also
        // runs on the main thread.
        task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, listener);
        task.addOnFailureListener(new FailureBridge(7, restoreTask));
        return Unit.INSTANCE;
    }
}
