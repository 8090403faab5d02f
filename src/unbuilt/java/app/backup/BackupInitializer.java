package app.backup;

import android.content.Context;

import apicall.ApiCall;
import biometric.BiometricUtils;
import blockclient.BlockClient;
import blockclient.BlockFeatures;
import blockstore.RetrieveRequest;
import callbacks.InputCallback;
import concurrent.CoroutineScope;
import continuation.Continuation;
import coroutine.CoroutineInfo;
import coroutine.SuspendTask;
import failures.FailureBridge;
import feature.Feature;
import listeners.SuccessListenerAdapter;
import playapi.ApiSpec;
import playapi.ServiceApi;
import runtime.Results;
import runtime.Unit;
import suspension.SuspendState;
import tasks.PendingTask;
import tasks.TaskThreads;

import java.util.ArrayList;
import java.util.List;

@CoroutineInfo(c = "com.belrelor.com.belrelor.welfare.backup.BaseBackupManager$initialize$1", f = "BaseBackupManager.kt", l = {}, m = "invokeSuspend")
public final class BackupInitializer extends SuspendTask implements InputCallback {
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
        SuspendState suspended = SuspendState.COROUTINE_SUSPENDED;
        Results.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        BackupStore backupStore = this.store;
        Context context = this.context;
        RestoreTask restoreTask = new RestoreTask(coroutineScope, backupStore, context);
        backupStore.getClass();
        ApiSpec.Options.None options = ApiSpec.Options.NONE;
        ServiceApi.Settings settings = ServiceApi.Settings.DEFAULT;
        ApiSpec api = BlockClient.API;
        ServiceApi client = new BlockClient(context, api, options, settings);
        RetrieveRequest.Builder requestBuilder = new RetrieveRequest.Builder();
        new ArrayList<>();
        List list = requestBuilder.keys = BiometricUtils.listOf("com.samsung.hwmobile.encrypt.key");
        RetrieveRequest request = new RetrieveRequest(list, false);
        ApiCall.Builder builder = new ApiCall.Builder<>();
        builder.autoResolve = true;
        builder.methodKey = 0;
        builder.features = new Feature[]{BlockFeatures.RETRIEVE};
        builder.runner = new com.google.android.gms.internal.measurement.b0_2(client, request);
        builder.autoResolve = false;
        builder.methodKey = 1668;
        PendingTask task = client.doCall(0, builder.build());
        IvFetchCallback ivFetchCallback = new IvFetchCallback(backupStore, restoreTask);
        SuccessListenerAdapter listener = new SuccessListenerAdapter(5, ivFetchCallback);
        task.getClass();
        task.onSuccess(TaskThreads.MAIN, listener);
        task.onFailure(new FailureBridge(7, restoreTask));
        return Unit.INSTANCE;
    }
}
