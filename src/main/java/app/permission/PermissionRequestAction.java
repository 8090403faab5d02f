/*
 * One-argument function run with a PermissionResult when a request through ScPermission finishes.
 * It first disposes the ScPermission's CompositeDisposable, then passes the granted flag to the
 * registered callback, if there is one.
 */
package app.permission;

import kotlin.Unit;

import kr.co.belrelor.core.permission.ScPermission;

import event.PermissionResult;

import io.reactivex.disposables.CompositeDisposable;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class PermissionRequestAction extends Lambda implements Function1 {
    public final ScPermission permission;

    public PermissionRequestAction(ScPermission scPermission) {
        super(1);
        this.permission = scPermission;
    }

    @Override
    public final Object invoke(Object obj) {
        PermissionResult permissionResult = (PermissionResult) obj;
        ScPermission scPermission = this.permission;
        ((CompositeDisposable) scPermission.disposables.getValue()).dispose();
        PermissionCallback permissionCallback = scPermission.callback;
        // With no callback set the result is dropped, but disposal above has still run.
        if (permissionCallback != null) {
            permissionCallback.onResult(permissionResult.granted);
        }
        // Function1 must return a value, so Unit stands for no result.
        return Unit.INSTANCE;
    }
}
