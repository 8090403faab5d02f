package listeners;

import android.widget.Toast;

import com.belrelor.com.belrelor.welfare.application.HppApplication;
import com.belrelor.com.belrelor.welfare.view.AppSettingMemberActivity;
import com.samsung.hwmobile.R;

import app.model.ResultDTO;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import util.PrefHelper;

/**
 * Reply to the auto-login key request of the member settings: a key turns auto login on and is
 * stored; anything else leaves it off with a message.
 */
public final class AutoLoginRequestCallback implements Callback<ResultDTO> {
    public final AppSettingMemberActivity activity;

    public AutoLoginRequestCallback(AppSettingMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call<ResultDTO> call, Throwable t) {
        activity.dismissProgressView("reqAutoLgnKey");
        fail();
    }

    @Override
    public final void onResponse(Call<ResultDTO> call, Response<ResultDTO> response) {
        activity.dismissProgressView("reqAutoLgnKey");
        ResultDTO body = response.body();
        String code = body != null ? String.valueOf(body.getCode()) : "";
        if ((code.equals("3000") || code.equals("98")) && body.getAutoLgnUkeyNm() != null && !body.getAutoLgnUkeyNm().isEmpty()) {
            HppApplication.Globals.getConfigValue().setAutoLogin(true);
            PrefHelper.putString(HppApplication.Globals.getConfigValue().getPreferences(), "pref_auto_lgn_key", body.getAutoLgnUkeyNm());
            activity.binding.appSettingAutoLogin.setChecked(true);
        } else {
            fail();
        }
    }

    private void fail() {
        activity.binding.appSettingAutoLogin.setChecked(false);
        Toast.makeText(activity, activity.getString(R.string.app_auto_login_fail), Toast.LENGTH_SHORT).show();
    }
}
