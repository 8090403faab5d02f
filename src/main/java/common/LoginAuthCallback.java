package common;

import com.belrelor.com.belrelor.welfare.SplashActivity;

import auth.BiometricHelper;

/**
 * The splash screen's biometric check before the auto login: passed, it logs in
 * (SplashActivity.startAutoLogin); cancelled or failed, the start goes on to the login screens.
 */
public final class LoginAuthCallback implements BiometricHelper.Callback {
    public final SplashActivity activity;

    public LoginAuthCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        SplashActivity.startAutoLogin(activity);
    }

    @Override
    public void onFailure(String message) {
        activity.checkPermissionsAndNavigate();
    }
}
