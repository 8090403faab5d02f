package listeners;

import com.belrelor.com.belrelor.welfare.application.HppApplication;
import com.belrelor.com.belrelor.welfare.view.MonimoPayLoginActivity;
import com.samsung.hwmobile.R;

import app.common.AlertDialogBuilder;
import app.model.LoginReqDTO;
import app.model.ResultDTO;
import app.util2.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Answer of the Monimo login ("AO"): on success the login is saved, the auto-login key asked for
 * when its box is checked, and the screen returns to its caller or opens the web view; otherwise
 * the server's message is shown.
 */
public final class MonimoPayLoginCallback implements Callback<ResultDTO> {
    public final MonimoPayLoginActivity activity;

    public MonimoPayLoginCallback(MonimoPayLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call<ResultDTO> call, Throwable t) {
        t.printStackTrace();
    }

    @Override
    public final void onResponse(Call<ResultDTO> call, Response<ResultDTO> response) {
        ResultDTO body = response.body();
        if (body == null) {
            return;
        }
        if ("98".equals(body.getCode()) || "3000".equals(body.getCode())) {
            HppApplication.saveLoginInfo(body);
            if (activity.getBinding().checkBoxAutoLogin.isChecked()) {
                LoginReqDTO request = new LoginReqDTO(null, null, AppUtils.getDeviceUuid(activity), null, null, null, null,
                        null, null, null, null, "Y", null, null, body.getCstMngtNo(), null, null, "");
                activity.retrofitService.getAutoLgnUkey(request).enqueue(new MonimoPayAutoLoginCallback(activity));
            }
            if (activity.isLoginCheck) {
                MonimoPayLoginActivity.finishWithResult(activity, true);
            } else {
                activity.goToWebView();
            }
            return;
        }
        new AlertDialogBuilder.Builder(activity, null, String.valueOf(body.getMsg()), Integer.valueOf(R.string.btn_ok),
                null, null, 498).build().show();
    }
}
