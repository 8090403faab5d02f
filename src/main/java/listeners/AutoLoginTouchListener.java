package listeners;

import android.view.MotionEvent;
import android.view.View;

import com.samsung.hwmobile.R;
import com.belrelor.com.belrelor.welfare.application.HppApplication;
import com.belrelor.com.belrelor.welfare.view.AppSettingMemberActivity;

import analytics.AnalyticsLogger;
import app.model.AppService;
import app.model.LoginReqDTO;
import app.common.AlertDialogBuilder;
import app.util2.AppUtils;

/**
 * Touch handler for the auto login toggle on the member settings screen; it acts on finger lift
 * rather than click.
 */
public final class AutoLoginTouchListener implements View.OnTouchListener {
    public final AppSettingMemberActivity activity;

    public AutoLoginTouchListener(AppSettingMemberActivity appSettingMemberActivity) {
        this.activity = appSettingMemberActivity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        AppSettingMemberActivity appSettingMemberActivity = this.activity;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(appSettingMemberActivity, "this$0");
        Integer action = event != null ? Integer.valueOf(event.getAction()) : null;
        // Only a finished touch (ACTION_UP) toggles auto login
        if (action == null || action.intValue() != MotionEvent.ACTION_UP) {
            // Returning false for other actions leaves the touch to the view's normal handling.
            return false;
        }
        String string = appSettingMemberActivity.getResources().getString(R.string.click_code_app_btn_setting_autologin);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        AnalyticsLogger.logClick(string);
        // Auto login is only offered while a device lock screen is set; otherwise an explanatory
        // dialog is shown.
        if (AppUtils.isLockScreenEnabled(appSettingMemberActivity)) {
            if (HppApplication.Globals.getConfigValue().isAutoLogin()) {
                // When auto login is already on, the touch asks for confirmation to turn it off
                // instead of requesting a new key.
                AlertDialogBuilder.Builder builder = new AlertDialogBuilder.Builder(appSettingMemberActivity, null, Integer.valueOf(R.string.app_setting_auto_login_off), Integer.valueOf(R.string.btn_ok), null, Integer.valueOf(R.string.btn_cancel), 466);
                builder.positiveAction = new AutoLoginOffConfirmListener(appSettingMemberActivity);
                builder.build().show();
                return true;
            }
            // The tag "reqAutoLgnKey" must match the one the response callback dismisses.
            appSettingMemberActivity.showProgressView("reqAutoLgnKey");
            // Only the device DRM number is filled.
            LoginReqDTO loginReqDTO = new LoginReqDTO(null, null, AppUtils.getDeviceUuid(appSettingMemberActivity), null, null, null, null, null, null, null, null, null, null, null, null, null, null, "");
            AppService appService = appSettingMemberActivity.retrofitService;
            if (appService == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("retrofitService");
                // An unset service fails here with an uninitialized-property error, after the
                // progress view is already shown.
                throw null;
            }
            appService.getAutoLgnUkey(loginReqDTO).enqueue(new AutoLoginRequestCallback(appSettingMemberActivity));
            return true;
        }
        new AlertDialogBuilder.Builder(appSettingMemberActivity, null, Integer.valueOf(R.string.app_setting_auto_login_lock_screen), Integer.valueOf(R.string.btn_ok), null, null, 498).build().show();
        return true;
    }
}
