package listeners;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.belrelor.com.belrelor.welfare.application.HppApplication;
import com.belrelor.com.belrelor.welfare.view.AppSettingMemberActivity;
import com.belrelor.com.belrelor.welfare.view.AppSettingNonMemberActivity;

/**
 * Member settings: type 0 (push guide button, shown while notifications are off) opens the
 * system notification settings of the app; type 1 (title bar) logs out and shows the
 * non-member settings, whose Back then leads to the login screen.
 */
public final class AppSettingSwitchClickListener implements View.OnClickListener {
    public final AppSettingMemberActivity activity;
    public final int type;

    public AppSettingSwitchClickListener(AppSettingMemberActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        if (type == 0) {
            Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
            activity.startActivity(intent);
            return;
        }
        HppApplication.logout(false);
        HppApplication.clearSessionCookies();
        Intent intent = new Intent(activity, AppSettingNonMemberActivity.class);
        intent.putExtra("isLogout", true);
        activity.startActivity(intent);
        activity.finish();
    }
}
