package listeners;

import android.view.MotionEvent;
import android.view.View;

import com.belrelor.com.belrelor.welfare.application.HppApplication;
import com.belrelor.com.belrelor.welfare.view.AppSettingMemberActivity;

/**
 * Fingerprint switch of the member settings, on a finished touch: turns fingerprint login off
 * (AppSettingResetLambda) when it is on, otherwise registers the fingerprint.
 */
public final class AppSettingTouchListener implements View.OnTouchListener {
    public final AppSettingMemberActivity activity;

    public AppSettingTouchListener(AppSettingMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (event == null || event.getAction() != MotionEvent.ACTION_UP) {
            return false;
        }
        if (HppApplication.Globals.getConfigValue().isFingerLogin()) {
            new AppSettingResetLambda(activity).invoke();
        } else {
            activity.registerFingerprint();
        }
        return true;
    }
}
