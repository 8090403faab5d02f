/*
 * Click handler for the app-card login screen whose behaviour is fixed by the integer passed at
 * construction. Action 0 acts as a back press on the activity. Any other value starts
 * authentication on that same activity, using the fixed type "appCard" and the activity's loginId
 * and loginPw fields.
 */
package listeners;

import android.view.View;

import com.belrelor.com.belrelor.welfare.view.AppCardLoginActivity;

import kotlin.jvm.internal.Intrinsics;

public final class AppCardClickListener implements View.OnClickListener {
    public final int action;
    public final AppCardLoginActivity activity;

    public AppCardClickListener(AppCardLoginActivity appCardLoginActivity, int i) {
        this.action = i;
        this.activity = appCardLoginActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                AppCardLoginActivity appCardLoginActivity = this.activity;
                Intrinsics.checkNotNullParameter(appCardLoginActivity, "this$0");
                appCardLoginActivity.onBackPressed();
                return;
            }
            default: {
                AppCardLoginActivity appCardLoginActivity = this.activity;
                Intrinsics.checkNotNullParameter(appCardLoginActivity, "this$0");
                // The credentials are read from the activity when the click happens, not when the
                // listener is built, so edits made after construction are still sent.
                appCardLoginActivity.startAuthentication(appCardLoginActivity, "appCard", appCardLoginActivity.loginId, appCardLoginActivity.loginPw);
                return;
            }
        }
    }
}
