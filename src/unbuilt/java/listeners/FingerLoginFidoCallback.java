/*
 * Receives a FIDO authentication result for the fingerprint login screen as a one-argument
 * function object and acts on its result code. A success with non-empty data starts a fingerprint
 * login on the activity, carrying the pin fixed at construction. Other codes are posted to the
 * main thread, and each call returns Unit.
 */
package listeners;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.samsung.hwmobile.R;
import com.belrelor.com.belrelor.welfare.application.HppApplication;
import com.belrelor.com.belrelor.welfare.third_party.fido.FidoAuthenticator;
import com.belrelor.com.belrelor.welfare.third_party.fido.FidoResponse;
import com.belrelor.com.belrelor.welfare.third_party.fido.FidoResultCode;
import com.belrelor.com.belrelor.welfare.view.FingerLoginActivity;

import e8.DeferredRunnable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Handles the fingerprint FIDO result; the pin is passed along with the FIDO data to the login
 * request.
 */
public final class FingerLoginFidoCallback
extends Lambda
implements Function1 {
    /**
     * Target of the login request and the deferred result, and also the source of the cancel
     * message text.
     */
    public final FingerLoginActivity activity;
    /**
     * Set once at construction and forwarded unchanged on a successful result.
     */
    public final String pin;

    public FingerLoginFidoCallback(FingerLoginActivity fingerLoginActivity, String string) {
        // Arity 1 matches the single FidoResponse argument that invoke casts and checks.
        super(1);
        this.activity = fingerLoginActivity;
        this.pin = string;
    }

    @Override
    public final Object invoke(Object object) {
        FidoResponse fidoResponse = (FidoResponse)object;
        // Throws here on a null response, before any branch runs.
        Intrinsics.checkNotNullParameter(fidoResponse, "it");
        FidoResultCode fidoResultCode = fidoResponse.getResultCode();
        FingerLoginActivity fingerLoginActivity = this.activity;
        // Every result code except SUCCESS takes the default branch.
        switch (fidoResultCode) {
            default: {
                // Results other than success are handled on the main thread after a 100 ms delay.
                Handler handler = new Handler(Looper.getMainLooper());
                Runnable runnable = new DeferredRunnable(fidoResponse, 4, fingerLoginActivity);
                handler.postDelayed(runnable, 100L);
                break;
            }
            case SUCCESS: {
                fidoResponse.getData();
                // Success with empty data is handled like a cancellation and shows a toast.
                if (fidoResponse.getData() != null && fidoResponse.getData().length() > 0) {
                    FidoAuthenticator fidoAuthenticator = FidoAuthenticator.FINGER_PRINT;
                    String fidoResult = fidoResponse.getData();
                    String string = this.pin;
                    // The FINGER_PRINT authenticator is passed so that the request is tagged with
                    // the authenticator that produced fidoResult.
                    FingerLoginActivity.requestFidoLogin(fingerLoginActivity, fidoAuthenticator, fidoResult, string);
                    break;
                }
                Context context = HppApplication.Companion.getAppContext();
                String string = fingerLoginActivity.getApplication().getString(R.string.app_fido_cancel);
                // Duration 0 is Toast.LENGTH_SHORT, and the toast is shown with the application
                // context.
                Toast.makeText(context, (CharSequence)string, 0).show();
                break;
            }
        }
        // No branch returns a value, so any outcome is only a side effect.
        return Unit.INSTANCE;
    }
}
