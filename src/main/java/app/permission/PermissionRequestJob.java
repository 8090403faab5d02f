package app.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import kr.co.belrelor.core.permission.PermissionActivity;
import kr.co.belrelor.core.permission.ScPermission;

/**
 * ScPermission's request: the permissions not yet granted are asked for through PermissionActivity,
 * whose result comes back on the EventBus. With nothing left to ask, the callback hears at once.
 */
public final class PermissionRequestJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final ScPermission permission;
    public final List<PermissionReqData> requests;

    public PermissionRequestJob(ScPermission permission, List<PermissionReqData> requests, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.permission = permission;
        this.requests = requests;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((PermissionRequestJob) (Object) create(scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> completion) {
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new PermissionRequestJob(this.permission, this.requests, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        ScPermission scPermission = this.permission;
        Context context = scPermission.context;
        ArrayList<String> denied = new ArrayList<>();
        for (PermissionReqData request : this.requests) {
            if (ContextCompat.checkSelfPermission(context, request.permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(request.permission);
            }
        }
        PermissionCallback callback = scPermission.callback;
        if (denied.isEmpty()) {
            // Nothing to ask: no result will be posted, so the result subscription ends here.
            ((CompositeDisposable) scPermission.disposables.getValue()).dispose();
            if (callback != null) {
                callback.onDenied(denied);
            }
            return kotlin.Unit.INSTANCE;
        }
        if (callback != null) {
            callback.requested = denied;
        }
        Intent intent = new Intent(context, PermissionActivity.class);
        intent.putStringArrayListExtra(PermissionActivity.EXTRA_PERMISSIONS, denied);
        intent.putExtra(PermissionActivity.EXTRA_SKIP_PROMPT, !scPermission.showMessage);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return kotlin.Unit.INSTANCE;
    }
}
