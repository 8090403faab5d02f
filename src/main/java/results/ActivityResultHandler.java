package results;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.belrelor.com.belrelor.welfare.application.HppApplication;
import com.belrelor.com.belrelor.welfare.view.AppSettingMemberActivity;

/**
 * R8-merged result callback of the app; kind 10: a login screen opened from the member settings
 * came back, so the auto-login switch shows the stored setting again.
 */
public final class ActivityResultHandler implements ActivityResultCallback<ActivityResult> {
    public final int kind;
    public final Object target;

    public ActivityResultHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        if (kind == 10 && result != null && result.getResultCode() == Activity.RESULT_OK) {
            AppSettingMemberActivity activity = (AppSettingMemberActivity) target;
            activity.binding.appSettingAutoLogin.setChecked(HppApplication.Globals.getConfigValue().isAutoLogin());
        }
    }
}
