package actions;

import android.view.MotionEvent;
import android.view.View;

import com.belrelor.com.belrelor.welfare.application.HppApplication;
import com.belrelor.com.belrelor.welfare.view.AppSettingMemberActivity;

import app.model.PushConfig;
import app.util2.AppUtils;
import listeners.AutoLoginKeyResponseCallback;

/**
 * R8-merged touch listener of the app; mode 1 is the app-push switch of the member settings: on
 * a finished touch it flips the switch and sends the new push agreement to the server.
 */
public final class ActionTouchListener implements View.OnTouchListener {
    public final int mode;
    public final Object target;

    public ActionTouchListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (mode != 1 || event == null || event.getAction() != MotionEvent.ACTION_UP) {
            return false;
        }
        AppSettingMemberActivity activity = (AppSettingMemberActivity) target;
        boolean on = !activity.binding.appSettingAppNotiAppPushSwitch.isChecked();
        activity.binding.appSettingAppNotiAppPushSwitch.setChecked(on);
        String pushYn = on ? "Y" : "N";
        PushConfig config = new PushConfig(AppUtils.getDeviceUuid(activity), pushYn, "A");
        activity.retrofitService.updatePushConfig(config).enqueue(new AutoLoginKeyResponseCallback(config, pushYn));
        HppApplication.Globals.getConfigValue().setPushFlag(on);
        return true;
    }
}
