/*
 * Requests permission before a receipt is saved on Android versions below API 29, then starts the
 * download. On the main scope it builds a ScPermission for the web view activity and registers a
 * callback. It subscribes a consumer to PermissionResult events from the EventBus and keeps that
 * subscription in the permission's disposables. Finally it launches PermissionRequestJob in the
 * permission's own coroutine context. The download job starts only from the callback, when it
 * reports an empty denied list.
 */
package app.hybrid;

import com.belrelor.com.belrelor.welfare.SCWebViewActivity;

import java.util.List;

import kr.co.belrelor.core.permission.ScPermission;

import app.permission.PermissionCallback;
import app.permission.PermissionReqData;
import app.permission.PermissionRequestAction;
import app.permission.PermissionRequestJob;
import event.EventBus;
import event.PermissionResult;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import app.notification.Logger;

/**
 * 영수증 다운로드 권한 체크.
 */
@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.belrelor.com.belrelor.welfare.hybrid_components.ReceiptDownloadComponent$startReceiptDown$1$1", f = "ReceiptDownloadComponent.kt", l = {}, m = "invokeSuspend")
public final class ReceiptPermissionJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final ReceiptDownloadComponent component;
    public final app.zendatix.ActionArray params;

    public ReceiptPermissionJob(app.zendatix.ActionArray actionArray, ReceiptDownloadComponent component, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.component = component;
        this.params = actionArray;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ReceiptPermissionJob) (Object) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> completion) {
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new ReceiptPermissionJob(this.params, this.component, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspendState = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);

        ReceiptDownloadComponent component = this.component;
        SCWebViewActivity activity = component.activity;
        // Throws at once if the component's activity is null, before any permission object is
        // built.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "context");
        androidx.lifecycle.Lifecycle lifecycle = activity.getLifecycle();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(lifecycle, "<get-lifecycle>(...)");
        ScPermission permission = new ScPermission(activity, lifecycle);
        permission.showMessage = true;
        // One default-constructed PermissionReqData forms the whole request list.
        List permissionReq = kotlin.collections.CollectionsKt.listOf(new PermissionReqData());
        // Copied into a local so the anonymous callback can still use it after this body has
        // returned.
        app.zendatix.ActionArray actions = this.params;
        permission.callback = new PermissionCallback() {
            @Override
            public final void onDenied(List<String> deniedList) {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(deniedList, "deniedList");
                String message = "deniedList : " + deniedList;
                Logger.debug("i", "Permission", message);

                // An empty list means nothing was denied, so [] starts the download on IO. A
                // non-empty list is only logged, and the receipt is not saved.
                if(deniedList.isEmpty()) {
                    app.coroutine.CoroutineUtils.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()),
                            null,
                            new ReceiptDownloadJob(actions, component, null),
                            3);
                }
            }
        };

        // Adding the consumer to the permission's disposables lets it be disposed together with
        // that object's other subscriptions.
        io.reactivex.disposables.CompositeDisposable compositeDisposable = (io.reactivex.disposables.CompositeDisposable) permission.disposables.getValue();
        io.reactivex.Observable observable = EventBus.instance.get(PermissionResult.class);
        PermissionRequestAction permissionRequestAction = new PermissionRequestAction(permission);
        l0.PermissionResultConsumer onResult = new l0.PermissionResultConsumer(12, permissionRequestAction);
        io.reactivex.internal.observers.LambdaObserver consumer = new io.reactivex.internal.observers.LambdaObserver<>(onResult, io.reactivex.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer());
        // Subscribing before the request job is launched means no PermissionResult published for
        // this request can arrive while no consumer is listening.
        observable.subscribe(consumer);
        compositeDisposable.add(consumer);

        app.coroutine.CoroutineUtils.launch(CoroutineScopeKt.CoroutineScope(permission.getCoroutineContext()),
                null,
                new PermissionRequestJob(permission, permissionReq, null),
                3);

        return kotlin.Unit.INSTANCE;
    }
}
