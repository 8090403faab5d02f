package listeners;

import android.content.Intent;

import com.belrelor.com.belrelor.welfare.view.FingerLoginActivity;
import com.belrelor.com.belrelor.welfare.view.SCIDLoginActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Answer of the fingerprint option sheet after an ID login: yes opens the fingerprint login screen,
 * no goes on to the main screen.
 */
public final class FingerActionCallback extends Lambda implements Function1 {
    public final SCIDLoginActivity activity;

    public FingerActionCallback(SCIDLoginActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object agreed) {
        if ((Boolean) agreed) {
            activity.startActivity(new Intent(activity, FingerLoginActivity.class));
            activity.finish();
        } else {
            SCIDLoginActivity.handleNextAction(activity, "goMain");
        }
        return Unit.INSTANCE;
    }
}
