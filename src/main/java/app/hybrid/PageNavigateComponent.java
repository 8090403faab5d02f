/*
 * Holds the activity and the debounce timestamp that PageNavigateCoroutine uses, and decides which
 * login screen to start.
 */
package app.hybrid;

import android.app.Activity;
import android.content.Intent;

import com.belrelor.com.belrelor.welfare.application.HppApplication;
import com.belrelor.com.belrelor.welfare.view.AutoLoginActivity;
import com.belrelor.com.belrelor.welfare.view.FingerLoginActivity;
import com.belrelor.com.belrelor.welfare.view.SCIDLoginActivity;

/**
 * A component through which the page moves within the app for events that occur in the web.
 */
public final class PageNavigateComponent {

    /**
     * Milliseconds of the last accepted navigation. It starts at 0, so the first request always
     * passes the two-second check.
     */
    public long lastNavigationTime;

    public final Activity activity;

    public final PageNavigateCoroutine navigateCoroutine;

    public PageNavigateComponent(Activity activity) {
        this.activity = activity;
        navigateCoroutine = new PageNavigateCoroutine(this, null);
    }

    /**
     * Picks one screen in priority order: auto login if it is enabled, otherwise finger login if
     * it is enabled, otherwise SCIDLoginActivity. Nothing starts when the activity is null.
     */
    public static final void startLoginActivity(PageNavigateComponent $this) {
        boolean autoLogin = HppApplication.Globals.getConfigValue().isAutoLogin();
        Activity activity = $this.activity;
        Intent intent = autoLogin ? new Intent(activity, AutoLoginActivity.class)
                : HppApplication.Globals.getConfigValue().isFingerLogin() ? new Intent(activity, FingerLoginActivity.class)
                : new Intent(activity, SCIDLoginActivity.class);
        if (activity != null) {
            activity.startActivity(intent);
        }
    }
}
