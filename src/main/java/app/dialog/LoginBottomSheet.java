/*
 * Wraps a bottom sheet dialog for picking a login method. The login click listeners read its
 * listener field to report the choice and then call dismiss.
 */
package app.dialog;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.samsung.hwmobile.R;

import app.binding.LoginSheetBinding;
import app.notification.Logger;
import kotlin.jvm.internal.Intrinsics;

public final class LoginBottomSheet {
    public LoginSheetBinding binding;
    public final BottomSheetDialog dialog;
    /**
     * Must be set before any login option is tapped, otherwise the click listeners throw
     * UninitializedPropertyAccessException.
     */
    public IntentResultListener listener;

    public LoginBottomSheet(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context, R.style.BottomSheetDialogTheme);
        this.dialog = bottomSheetDialog;
    }

    public final void dismiss() {
        // Any dismiss failure is logged rather than rethrown to the click handler.
        try {
            this.dialog.dismiss();
        } catch (Throwable th) {
            Logger.logError(th);
        }
    }

    public final LoginSheetBinding getBinding() {
        LoginSheetBinding loginSheetBinding = this.binding;
        if (loginSheetBinding != null) {
            return loginSheetBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
