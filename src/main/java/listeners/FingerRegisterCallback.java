package listeners;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.belrelor.com.belrelor.welfare.application.HppApplication;
import com.belrelor.com.belrelor.welfare.third_party.fido.FidoAuthenticator;
import com.belrelor.com.belrelor.welfare.third_party.fido.FidoResponse;
import com.belrelor.com.belrelor.welfare.third_party.fido.FidoResultCode;
import com.belrelor.com.belrelor.welfare.view.FingerLoginActivity;
import com.samsung.hwmobile.R;

import e8.DeferredRunnable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import util.PrefHelper;

/**
 * Result of the fingerprint registration on the fingerprint login screen: on success the ids it
 * was registered under are kept, fingerprint login is turned on and the login starts; success
 * with no data is a cancel; any other result is shown by DeferredRunnable on the main thread.
 */
public final class FingerRegisterCallback implements Function1<FidoResponse, Unit> {
    public final FingerLoginActivity activity;
    public final String loginId;
    public final String itgspMbNo;

    public FingerRegisterCallback(FingerLoginActivity activity, String loginId, String itgspMbNo) {
        this.activity = activity;
        this.loginId = loginId;
        this.itgspMbNo = itgspMbNo;
    }

    @Override
    public Unit invoke(FidoResponse response) {
        if (response.getResultCode() == FidoResultCode.SUCCESS) {
            if (response.getData().length() > 0) {
                PrefHelper.putString(HppApplication.Globals.getConfigValue().getPreferences(), "pref_cst_mngt_no_for_new_fido", loginId);
                PrefHelper.putString(HppApplication.Globals.getConfigValue().getPreferences(), "pref_itgsp_mb_no_for_fido", itgspMbNo);
                HppApplication.Globals.getConfigValue().setFingerLogin(true);
                FingerLoginActivity.onFidoAuthenticated(activity, FidoAuthenticator.FINGER_PRINT, loginId, itgspMbNo);
            } else {
                Toast.makeText(activity, activity.getString(R.string.app_fido_cancel), Toast.LENGTH_SHORT).show();
            }
        } else {
            new Handler(Looper.getMainLooper()).postDelayed(new DeferredRunnable(response, 4, activity), 100L);
        }
        return Unit.INSTANCE;
    }
}
