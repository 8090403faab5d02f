package listeners;

import com.belrelor.com.belrelor.welfare.view.FingerLoginActivity;

/**
 * Handles a one-argument boolean result; the value is read but ignored, so every outcome sends the
 * finger login screen to splash.
 */
public final class FingerLoginResultHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final FingerLoginActivity activity;

    public FingerLoginResultHandler(FingerLoginActivity fingerLoginActivity) {
        super(1);
        this.activity = fingerLoginActivity;
    }

    @Override
    public final Object invoke(Object result) {
        ((Boolean) result).booleanValue();
        FingerLoginActivity fingerLoginActivity = this.activity;
        // Runs for both true and false results.
        fingerLoginActivity.goToSplash();
        return kotlin.Unit.INSTANCE;
    }
}
