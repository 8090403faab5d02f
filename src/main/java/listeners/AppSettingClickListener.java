package listeners;

import android.view.View;

import com.belrelor.com.belrelor.welfare.view.AppSettingMemberActivity;

import app.login.BaseActivity;
import app.util2.AppUtils;

/**
 * Shared click handler for the member settings screen; type 0 is back, any other value opens the
 * store page.
 */
public final class AppSettingClickListener implements View.OnClickListener {
    public final int type;
    public final AppSettingMemberActivity activity;

    public AppSettingClickListener(AppSettingMemberActivity appSettingMemberActivity, int type) {
        this.type = type;
        this.activity = appSettingMemberActivity;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        BaseActivity baseActivity = this.activity;
        switch (type) {
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(baseActivity, "this$0");
                baseActivity.onBackPressed();
                return;
            // Every nonzero type lands here, not only 1.
            default:
                // Opens the store page of the app
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(baseActivity, "this$0");
                // The package name is fixed here, not read from the running app.
                AppUtils.openMarketDetails(baseActivity, "com.samsung.hwmobile", null);
                return;
        }
    }
}
