package auth;

import android.app.Activity;
import android.hardware.biometrics.BiometricPrompt;
import android.os.CancellationSignal;

import com.samsung.hwmobile.R;

/**
 * Asks the user for the device biometrics (fingerprint / face) with the platform's prompt before a
 * biometric auto login (SplashActivity.fetchClientListAndNavigate).
 */
public final class BiometricHelper {
    public enum AuthType { LOGIN }

    /** The prompt's outcome. */
    public interface Callback {
        void onSuccess();

        void onFailure(String message);
    }

    private BiometricHelper() {
    }

    public static void authenticate(Activity activity, AuthType type, Callback callback) {
        BiometricPrompt prompt = new BiometricPrompt.Builder(activity)
                .setTitle(activity.getString(R.string.app_name))
                .setNegativeButton(activity.getString(android.R.string.cancel), activity.getMainExecutor(),
                        (dialog, which) -> callback.onFailure(""))
                .build();
        prompt.authenticate(new CancellationSignal(), activity.getMainExecutor(),
                new BiometricPrompt.AuthenticationCallback() {
                    @Override
                    public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                        callback.onSuccess();
                    }

                    @Override
                    public void onAuthenticationError(int errorCode, CharSequence errString) {
                        callback.onFailure(String.valueOf(errString));
                    }
                });
    }
}
