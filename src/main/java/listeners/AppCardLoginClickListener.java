/*
 * Click handler on the app-card login screen with two actions chosen by the constructor's integer.
 * Action 0 shows a progress view under the key startNetFunnelLogin and starts LoginFlow in LOGIN
 * mode with an AppCardNetFunnelCallback for this activity. Any other value switches the display
 * language between Korean and English by handing a fresh AppCardLoginActivity intent to
 * AppUtils.restartWithLocale.
 */
package listeners;

import android.content.Intent;
import android.view.View;

import com.samsung.hwmobile.R;
import com.belrelor.com.belrelor.welfare.view.AppCardLoginActivity;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import netfunnel.LoginFlow;
import app.util2.AppUtils;

public final class AppCardLoginClickListener implements View.OnClickListener {
    public final int action;
    public final AppCardLoginActivity activity;

    public AppCardLoginClickListener(AppCardLoginActivity appCardLoginActivity, int i) {
        this.action = i;
        this.activity = appCardLoginActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                AppCardLoginActivity appCardLoginActivity = this.activity;
                Intrinsics.checkNotNullParameter(appCardLoginActivity, "this$0");
                // NetFunnelCallback in this package dismisses a progress view under this same key
                // string, so the show and dismiss keys must stay spelled alike.
                appCardLoginActivity.showProgressView("startNetFunnelLogin");
                LoginFlow.Holder.INSTANCE.start(appCardLoginActivity, LoginFlow.LoginType.LOGIN, new AppCardNetFunnelCallback(appCardLoginActivity));
                return;
            default:
                AppCardLoginActivity appCardLoginActivity2 = this.activity;
                Intrinsics.checkNotNullParameter(appCardLoginActivity2, "this$0");
                Intent intent = new Intent(appCardLoginActivity2, AppCardLoginActivity.class);
                // Locale.KOREA carries both language and country, so only a ko_KR configuration
                // takes this branch and switches to the English locale string.
                if (Intrinsics.areEqual(appCardLoginActivity2.getBaseContext().getResources().getConfiguration().locale, Locale.KOREA)) {
                    String string = appCardLoginActivity2.getString(R.string.locale_ENGLISH);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    AppUtils.restartWithLocale(string, appCardLoginActivity2, intent);
                    return;
                } else if (Intrinsics.areEqual(appCardLoginActivity2.getBaseContext().getResources().getConfiguration().locale, new Locale(appCardLoginActivity2.getString(R.string.locale_ENGLISH)))) {
                    String string2 = appCardLoginActivity2.getString(R.string.locale_KOREAN);
                    Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                    AppUtils.restartWithLocale(string2, appCardLoginActivity2, intent);
                    return;
                } else {
                    // Any locale matching neither test, for example a third language, leaves the
                    // screen as it is.
                    return;
                }
        }
    }
}
