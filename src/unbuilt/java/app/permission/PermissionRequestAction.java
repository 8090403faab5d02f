package app.permission;

import base.Unit;

import kr.co.belrelor.core.permission.ScPermission;

import results.PermissionResult;

import disposables.DisposableHolder;

import functions.BooleanCallback;

import internal.Lambda;

public final class PermissionRequestAction extends Lambda implements BooleanCallback {
    public final ScPermission permission;

    public PermissionRequestAction(ScPermission scPermission) {
        super(1);
        this.permission = scPermission;
    }

    @Override
    public final Object invoke(Object obj) {
        PermissionResult permissionResult = (PermissionResult) obj;
        ScPermission scPermission = this.permission;
        ((DisposableHolder) scPermission.disposableHolder.getValue()).dispose();
        PermissionCallback permissionCallback = scPermission.callback;
        // The callback is optional; with none set the result is dropped after cleanup.
        if (permissionCallback != null) {
            permissionCallback.onResult(permissionResult.granted);
        }
        return Unit.INSTANCE;
    }
}
