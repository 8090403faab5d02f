/*
 * Asks the user to agree to push notifications after checking the server's stored setting. show
 * inflates the popup, creates the Retrofit service and configures the dialog. It then sends an
 * asynchronous push config request, and ServiceCheckCallback passes that request's true or false
 * result to a local PushPopupShower. The current app version is saved to preferences as soon as
 * the request is queued, not when the answer arrives.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.app.NotificationManagerCompat;
import androidx.databinding.DataBindingUtil;

import com.samsung.hwmobile.R;
import com.belrelor.com.belrelor.welfare.application.HppApplication;

import app.binding.PushConsentBindingBase;
import config.AppConfig;
import util.PrefHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import listener.ActionClickListener;
import app.login.ActivityClickListener;
import app.model.AppService;
import app.model.RetrofitClient;
import app.util2.AppUtils;

public final class PushPopupDialog {
    /**
     * Called with false when the popup is skipped because push is already on.
     */
    public final Function1<Boolean, Unit> callback;
    public PushConsentBindingBase binding;
    public final Dialog dialog;
    /**
     * Created in show from the shared Retrofit client and read only after that assignment.
     */
    public AppService service;

    public PushPopupDialog(Context context, Function1<? super Boolean, Unit> callback) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.callback = (Function1<Boolean, Unit>) callback;
        Dialog dialog2 = new Dialog(context, R.style.AppPopup);
        this.dialog = dialog2;
    }

    /**
     * Throws UninitializedPropertyAccessException until show has inflated the layout.
     */
    public final PushConsentBindingBase getBinding() {
        PushConsentBindingBase pushConsentBindingBase = this.binding;
        if (pushConsentBindingBase != null) {
            return pushConsentBindingBase;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    public final void show() {
        Dialog dialog2 = this.dialog;
        LayoutInflater from = LayoutInflater.from(dialog2.getContext());
        PushConsentBindingBase inflate = (PushConsentBindingBase) DataBindingUtil.inflate(from, R.layout.dialog_app_push_popup, null, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        this.binding = inflate;
        Object create = RetrofitClient.getInstance().create();
        Intrinsics.checkNotNullExpressionValue(create, "create(...)");
        this.service = (AppService) create;
        // The no-title window feature is requested before setContentView, which Android requires.
        dialog2.requestWindowFeature(1);
        dialog2.setContentView(getBinding().getRoot());
        dialog2.setCancelable(true);
        dialog2.setCanceledOnTouchOutside(true);
        View root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        AppUtils.applyWindowInsets(root, 7, PushPopupInsetsHider.INSTANCE);
        // Shows the popup unless push is already agreed and notifications are enabled
        final class PushPopupShower extends Lambda implements Function1 {
            public PushPopupShower() {
                super(1);
            }

            @Override
            public final Object invoke(Object obj) {
                boolean booleanValue = ((Boolean) obj).booleanValue();
                PushPopupDialog owner = PushPopupDialog.this;
                // Both conditions are needed to skip the popup. With agreement but notifications
                // switched off in system settings, the popup still appears. Example: true plus
                // enabled gives callback(false); false, or true with notifications off, shows the
                // popup.
                if (booleanValue) {
                    Context context = HppApplication.Globals.getAppContext();
                    if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
                        owner.callback.invoke(false);
                        return Unit.INSTANCE;
                    }
                }
                // The dialog is configured here, on the response path, so nothing is attached
                // until the server has answered or the request failed.
                owner.getBinding().layoutTitlePopup.titleText.setText(owner.dialog.getContext().getString(R.string.setting_push_agree));
                Window window = owner.dialog.getWindow();
                WindowManager.LayoutParams attributes = window != null ? window.getAttributes() : null;
                if (attributes != null) {
                    attributes.windowAnimations = R.style.CustomDialogAnimationRightLeft;
                }
                // Back presses cannot cancel the popup, though an outside touch still can.
                owner.dialog.setOnKeyListener(new DialogBackKeyListener());
                owner.getBinding().layoutTitlePopup.closeButton.setOnClickListener(new com.google.android.material.datepicker.ScreenClickListener(4, owner));
                owner.getBinding().negativeButton.setOnClickListener(new ActionClickListener(2, owner));
                owner.getBinding().positiveButton.setOnClickListener(new ActivityClickListener(2, owner));
                // Any exception from show is swallowed, leaving the popup hidden.
                try {
                    owner.dialog.show();
                } catch (Throwable th) {
                }
                return Unit.INSTANCE;
            }
        }
        PushPopupShower pushPopupShower = new PushPopupShower();
        try {
            AppService appService = this.service;
            if (appService == null) {
                Intrinsics.throwUninitializedPropertyAccessException("retrofitService");
                throw null;
            }
            // enqueue returns at once; the shower runs later, when the response or failure
            // arrives.
            appService.getPushConfig(HppApplication.Globals.getConfigValue().getUserKey()).enqueue(new ServiceCheckCallback(pushPopupShower));
        } catch (Exception e) {
        }
        // Runs right after enqueue and before the answer, so the version is recorded even if the
        // popup never appears.
        AppConfig configValue = HppApplication.Globals.getConfigValue();
        String str = HppApplication.Companion.getVersion();
        Intrinsics.checkNotNullParameter(str, "value");
        PrefHelper.saveString(configValue.getContext(), "pref_saved_version_for_push_popup", str);
    }
}
