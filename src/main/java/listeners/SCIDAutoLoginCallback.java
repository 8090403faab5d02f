package listeners;

import com.belrelor.com.belrelor.welfare.application.HppApplication;
import com.belrelor.com.belrelor.welfare.view.SCIDLoginActivity;
import com.samsung.hwmobile.R;

import android.widget.Toast;

import app.model.ResultDTO;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The auto-login key issued after an ID login with the auto-login box ticked: it is stored and
 * auto login is switched on.
 */
public final class SCIDAutoLoginCallback implements Callback<ResultDTO> {
    public final SCIDLoginActivity activity;

    public SCIDAutoLoginCallback(SCIDLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ResultDTO> call, Response<ResultDTO> response) {
        ResultDTO body = response.body();
        if (body != null && body.getAutoLgnUkeyNm() != null && !body.getAutoLgnUkeyNm().isEmpty()) {
            HppApplication.Globals.getConfigValue().setAutoLogin(true);
            HppApplication.Globals.getConfigValue().setAutoLoginKey(body.getAutoLgnUkeyNm());
            Toast.makeText(activity, R.string.login_type_auto_login_registered, Toast.LENGTH_SHORT).show();
        }
        activity.dismissProgressView("reqAutoLgnKey");
    }

    @Override
    public void onFailure(Call<ResultDTO> call, Throwable t) {
        activity.dismissProgressView("reqAutoLgnKey");
    }
}
