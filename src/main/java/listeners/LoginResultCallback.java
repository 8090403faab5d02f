package listeners;

import android.widget.Toast;

import com.belrelor.com.belrelor.welfare.application.HppApplication;
import com.belrelor.com.belrelor.welfare.view.SCIDLoginActivity;
import com.samsung.hwmobile.R;

import app.common.AlertDialogBuilder;
import app.model.LoginReqDTO;
import app.model.ResultDTO;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The ID/password login reply: codes "3000" and "98" save the login and go on (back to the screen
 * that asked for a login check, to the fingerprint or lock-number setup it was opened for, or to the
 * main web view); any other code shows the server's message and the user stays on the login screen.
 */
public final class LoginResultCallback implements Callback<ResultDTO> {
    public final SCIDLoginActivity activity;
    public final LoginReqDTO request;

    public LoginResultCallback(SCIDLoginActivity activity, LoginReqDTO request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void onResponse(Call<ResultDTO> call, Response<ResultDTO> response) {
        activity.dismissProgressView("idPwLogin");
        ResultDTO body = response.body();
        if (body == null) {
            Toast.makeText(activity, R.string.app_login_fail, Toast.LENGTH_SHORT).show();
            return;
        }
        String code = String.valueOf(body.getCode());
        if (code.equals("3000") || code.equals("98")) {
            HppApplication.saveLoginInfo(body);
            HppApplication.setTmsSetting();
            // With the auto-login box ticked, a key for this device is asked for as well.
            if (activity.binding.checkBoxFirst.isChecked()) {
                SCIDLoginActivity.requestAutoLogin(activity);
            }
            // A login asked for by another screen returns there; one opened to set up fingerprint
            // login or a lock number goes on to that step, any other to the main web view.
            if (activity.isLoginCheck) {
                SCIDLoginActivity.finishWithResult(activity, true);
            } else {
                SCIDLoginActivity.handleNextAction(activity, activity.isForFinger ? "finger"
                        : activity.isForLockNum() ? "lockNumber" : "goMain");
            }
        } else {
            new AlertDialogBuilder.Builder(activity, null, String.valueOf(body.getMsg()), Integer.valueOf(R.string.btn_ok), null, null, 498).build().show();
        }
    }

    @Override
    public void onFailure(Call<ResultDTO> call, Throwable t) {
        activity.dismissProgressView("idPwLogin");
        Toast.makeText(activity, R.string.app_login_fail, Toast.LENGTH_SHORT).show();
    }
}
