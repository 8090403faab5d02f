package listeners;

import com.belrelor.com.belrelor.welfare.application.HppApplication;
import com.belrelor.com.belrelor.welfare.view.FingerLoginActivity;
import com.samsung.hwmobile.R;

import app.common.AlertDialogBuilder;
import app.model.LoginReqDTO;
import app.model.ResultDTO;
import app.util2.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Answer of the fingerprint login ("AF"): on success the login is saved, the auto-login key asked
 * for when its box is checked, and the screen returns to its caller or opens the web view;
 * otherwise the server's message is shown.
 */
public final class FingerLoginCallback implements Callback<ResultDTO> {
    public final FingerLoginActivity activity;

    public FingerLoginCallback(FingerLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call<ResultDTO> call, Throwable t) {
        activity.dismissProgressView("fingerLogin");
    }

    @Override
    public final void onResponse(Call<ResultDTO> call, Response<ResultDTO> response) {
        activity.dismissProgressView("fingerLogin");
        ResultDTO body = response.body();
        if (body == null) {
            return;
        }
        if ("98".equals(body.getCode()) || "3000".equals(body.getCode())) {
            HppApplication.saveLoginInfo(body);
            if (activity.getBinding().autoLoginCheckBox.isChecked()) {
                activity.showProgressView("reqAutoLgnKey");
                LoginReqDTO request = new LoginReqDTO(null, null, AppUtils.getDeviceUuid(activity), null, null, null, null,
                        null, null, null, null, "Y", null, null, body.getCstMngtNo(), null, null, "");
                activity.retrofitService.getAutoLgnUkey(request).enqueue(new FingerLoginAutoLoginCallback(activity));
            }
            if (activity.getForAuto() || activity.getForSetting()) {
                FingerLoginActivity.returnToCaller(activity, true);
            } else {
                activity.startWebViewActivity();
            }
            return;
        }
        new AlertDialogBuilder.Builder(activity, null, String.valueOf(body.getMsg()), Integer.valueOf(R.string.btn_ok),
                null, null, 498).build().show();
    }
}
