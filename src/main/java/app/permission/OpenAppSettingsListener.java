/*
 * Dialog button handler that sends the user to the system app-details settings screen for this
 * app, so a permission can be granted there. The intent is started through the activity's
 * settingsLauncher field, not startActivity.
 */
package app.permission;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import kr.co.belrelor.core.permission.PermissionActivity;

import kotlin.jvm.internal.Intrinsics;

public final class OpenAppSettingsListener implements DialogInterface.OnClickListener {
    public final PermissionActivity activity;

    public OpenAppSettingsListener(PermissionActivity permissionActivity) {
        this.activity = permissionActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Reads PermissionActivity's static state so the class is initialized.
        int staticInit = PermissionActivity.STATIC_INIT;
        PermissionActivity permissionActivity = this.activity;
        // Throws a NullPointerException on a null activity before any intent is built.
        Intrinsics.checkNotNullParameter(permissionActivity, "this$0");
        // The package URI is built from the activity's own package name, so the settings screen
        // always opens for this app, whichever button was pressed.
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", permissionActivity.getPackageName(), null));
        permissionActivity.settingsLauncher.launch(intent);
    }
}
