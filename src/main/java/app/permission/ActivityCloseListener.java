/*
 * Dialog button handler that closes the PermissionActivity it was built with; the dialog and
 * button index are ignored, so every button wired to it behaves the same.
 */
package app.permission;

import android.content.DialogInterface;

import kr.co.belrelor.core.permission.PermissionActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityCloseListener implements DialogInterface.OnClickListener {
    public final PermissionActivity activity;

    public ActivityCloseListener(PermissionActivity permissionActivity) {
        this.activity = permissionActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Reads PermissionActivity's static state so the class is initialized.
        int staticInit = PermissionActivity.STATIC_INIT;
        PermissionActivity permissionActivity = this.activity;
        // Throws a NullPointerException if the listener was built with a null activity, before
        // closeActivity is reached.
        Intrinsics.checkNotNullParameter(permissionActivity, "this$0");
        permissionActivity.closeActivity();
    }
}
