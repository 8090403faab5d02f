package listeners;

import com.belrelor.com.belrelor.welfare.view.FingerLoginActivity;

/**
 * Handles a one-argument boolean result; the value is read but ignored, so every outcome sends the
 * finger login screen to splash.
 */
public final class FingerLoginResultHandler extends tc.l_2 implements sc.l_2 {
    public final FingerLoginActivity activity;

    public FingerLoginResultHandler(FingerLoginActivity fingerLoginActivity) {
        super(1);
        this.activity = fingerLoginActivity;
    }

    @Override
    public final Object k(Object result) {
        ((Boolean) result).booleanValue();
        FingerLoginActivity fingerLoginActivity = this.activity;
        // Runs for both true and false results.
        fingerLoginActivity.goToSplash();
        return fc.p_2.a;
    }
}
