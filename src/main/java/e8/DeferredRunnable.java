package e8;

import com.belrelor.com.belrelor.welfare.third_party.fido.FidoResponse;
import com.belrelor.com.belrelor.welfare.third_party.fido.FidoResultCode;
import com.belrelor.com.belrelor.welfare.view.FingerLoginActivity;
import com.samsung.hwmobile.R;

import app.common.AlertDialogBuilder;

/**
 * R8-merged runnable of the app: kind 4 shows, on the fingerprint login screen, a FIDO operation
 * that did not succeed: the library's "[code] message" when the result carries one, else the
 * general error message; a cancel shows nothing.
 */
public final class DeferredRunnable implements Runnable {
    public final FidoResponse response;
    public final int kind;
    public final Object target;

    public DeferredRunnable(FidoResponse response, int kind, Object target) {
        this.response = response;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        if (kind == 4) {
            FingerLoginActivity activity = (FingerLoginActivity) target;
            if (response.getResultCode() == FidoResultCode.CANCEL || activity.isFinishing()) {
                return;
            }
            Object message = response.getData().length() > 0 ? response.getData() : Integer.valueOf(R.string.default_error_msg);
            new AlertDialogBuilder.Builder(activity, null, message, Integer.valueOf(R.string.btn_ok), null, null, 498).build().show();
        }
    }
}
