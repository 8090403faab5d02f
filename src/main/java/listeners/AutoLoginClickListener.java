/*
 * Click handler for the auto-login screen: action 0 is a back press, and any other value runs the
 * auto-login button. That button first requires a secured device, then starts LoginFlow directly
 * when a stored auto-login key exists. When no key exists, it marks the shared config for
 * auto-login and opens whichever login screen the config selects, launched through the activity's
 * resultLauncher so the result returns to AutoLoginActivity.
 */
package listeners;

import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import com.samsung.hwmobile.R;
import com.belrelor.com.belrelor.welfare.application.HppApplication;
import com.belrelor.com.belrelor.welfare.view.AppCardLoginActivity;
import com.belrelor.com.belrelor.welfare.view.AutoLoginActivity;
import com.belrelor.com.belrelor.welfare.view.FingerLoginActivity;
import com.belrelor.com.belrelor.welfare.view.MonimoPayLoginActivity;
import com.belrelor.com.belrelor.welfare.view.SCIDLoginActivity;

import kotlin.jvm.internal.Intrinsics;
import netfunnel.LoginFlow;
import app.util2.AppUtils;
import app.common.AlertDialogBuilder;

public final class AutoLoginClickListener implements View.OnClickListener {
    public final int action;
    public final AutoLoginActivity activity;

    public AutoLoginClickListener(AutoLoginActivity autoLoginActivity, int i) {
        this.action = i;
        this.activity = autoLoginActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                AutoLoginActivity autoLoginActivity = this.activity;
                Intrinsics.checkNotNullParameter(autoLoginActivity, "this$0");
                autoLoginActivity.onBackPressed();
                return;
            }
            default: {
                AutoLoginActivity autoLoginActivity = this.activity;
                Intrinsics.checkNotNullParameter(autoLoginActivity, "this$0");
                // On an unsecured device only a dialog with the lock-screen message and an OK
                // button is shown, and the click ends there.
                if (!AppUtils.isDeviceSecure2(autoLoginActivity)) {
                    new AlertDialogBuilder.Builder(autoLoginActivity, null, Integer.valueOf(R.string.app_setting_auto_login_lock_screen_auto), Integer.valueOf(R.string.btn_ok), null, null, 498).build().show();
                    return;
                }
                // A non-empty stored key goes straight to the login gate. An empty key falls
                // through to choosing a login screen below.
                if (HppApplication.Globals.getConfigValue().getAutoLoginKey().length() > 0) {
                    autoLoginActivity.showProgressView("startNetFunnelLogin");
                    LoginFlow.Holder.INSTANCE.start(autoLoginActivity, LoginFlow.LoginType.LOGIN, new AutoLoginNetFunnelCallback(autoLoginActivity));
                    return;
                }
                // The auto-login flag is written to the shared config before the next login screen
                // is created and launched.
                HppApplication.Globals.getConfigValue().setForAutoLogin(true);
                Intent intent;
                // The flags are tested in a fixed order: fingerprint, then MonimoPay, then app
                // card, with ID login as the fallback. The first true flag wins and only its toast
                // is shown. For example, with both the finger and app-card flags set,
                // FingerLoginActivity opens.
                if (HppApplication.Globals.getConfigValue().isFingerLogin()) {
                    intent = new Intent(autoLoginActivity, FingerLoginActivity.class);
                    String string = autoLoginActivity.getString(R.string.login_type_auto_login_move_finger_login);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    autoLoginActivity.showToast(string);
                } else if (HppApplication.Globals.getConfigValue().isMonimoPayLogin()) {
                    intent = new Intent(autoLoginActivity, MonimoPayLoginActivity.class);
                    String string2 = autoLoginActivity.getString(R.string.login_type_auto_login_move_monimopay_login);
                    Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                    autoLoginActivity.showToast(string2);
                } else if (HppApplication.Globals.getConfigValue().isAppCardLogin()) {
                    intent = new Intent(autoLoginActivity, AppCardLoginActivity.class);
                    String string3 = autoLoginActivity.getString(R.string.login_type_auto_login_move_app_card_login);
                    Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                    autoLoginActivity.showToast(string3);
                } else {
                    intent = new Intent(autoLoginActivity, SCIDLoginActivity.class);
                    String string4 = autoLoginActivity.getString(R.string.login_type_auto_login_move_id_login);
                    Intrinsics.checkNotNullExpressionValue(string4, "getString(...)");
                    autoLoginActivity.showToast(string4);
                }
                // Both extras are added to whichever of the four screens was chosen.
                intent.putExtra("isLoginCheck", true);
                intent.putExtra("isForAuto", true);
                // resultLauncher is a late-initialised field. If it was never assigned, the Kotlin
                // helper throws instead of launching, so it must be registered before this button
                // can be clicked.
                ActivityResultLauncher<Intent> activityResultLauncher = autoLoginActivity.resultLauncher;
                if (activityResultLauncher != null) {
                    activityResultLauncher.launch(intent);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("resultLauncher");
                    throw null;
                }
            }
        }
    }
}
