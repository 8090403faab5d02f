/*
 * Builds and shows a permission guide popup on demand. The constructor only creates the themed
 * Dialog. show inflates the layout, stores it in binding and only then configures the dialog, so
 * getBinding must not be called before show. The popup can be cancelled by an outside touch, but
 * its key listener swallows the back key, and its close button is hidden. Failures from showing
 * the dialog are logged instead of thrown.
 */
package app.dialog;

import android.app.Dialog;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.samsung.hwmobile.R;

import app.binding.AccessRightsBindingBase;
import app.notification.Logger;
import kotlin.jvm.internal.Intrinsics;
import listener.ActionClickListener;
import app.login.ActivityClickListener;
import app.login.NetworkAwareActivity;
import app.util2.AppUtils;

public final class AuthGuideDialog {
    public AccessRightsBindingBase binding;
    public ActionHolder callbackHolder;
    public final Dialog dialog;

    public AuthGuideDialog(NetworkAwareActivity activity) {
        Dialog dialog2 = new Dialog(activity, R.style.AppPopup);
        this.dialog = dialog2;
    }

    /**
     * Returns the inflated binding, or throws UninitializedPropertyAccessException if show has not
     * run yet.
     */
    public final AccessRightsBindingBase getBinding() {
        AccessRightsBindingBase accessRightsBindingBase = this.binding;
        if (accessRightsBindingBase != null) {
            return accessRightsBindingBase;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    public final void show() {
        LayoutInflater from = LayoutInflater.from(this.dialog.getContext());
        AccessRightsBindingBase inflate = (AccessRightsBindingBase) DataBindingUtil.inflate(from, R.layout.dialog_auth_guide, null, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        this.binding = inflate;
        // Requests a window without a title bar; Android requires this before setContentView.
        this.dialog.requestWindowFeature(1);
        this.dialog.setContentView(getBinding().getRoot());
        this.dialog.setCancelable(true);
        this.dialog.setCanceledOnTouchOutside(true);
        View root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        AppUtils.applyWindowInsets(root, 7, AuthGuideInsetsHider.INSTANCE);
        getBinding().layoutTitlePopup.closeButton.setVisibility(8);
        getBinding().layoutTitlePopup.titleText.setText("접근권한 안내");
        // On API 29 and later the optional storage entry is hidden; the essential call entry below
        // is hidden on every version.
        if (Build.VERSION.SDK_INT >= 29) {
            getBinding().optionalStorageLayout.setVisibility(8);
        }
        getBinding().essentialCallLayout.setVisibility(8);
        Window window = this.dialog.getWindow();
        WindowManager.LayoutParams attributes = window != null ? window.getAttributes() : null;
        if (attributes != null) {
            attributes.windowAnimations = R.style.CustomDialogAnimation400;
        }
        // Consumes the back key so it cannot cancel the popup.
        this.dialog.setOnKeyListener(new BackKeyListener());
        getBinding().layoutTitlePopup.closeButton.setOnClickListener(new ActionClickListener(1, this));
        getBinding().positiveButton.setOnClickListener(new ActivityClickListener(1, this));
        try {
            this.dialog.show();
        } catch (Throwable th) {
            Logger.logError(th);
        }
    }
}
