package listeners;

import android.view.Gravity;
import android.widget.Toast;

import com.belrelor.com.belrelor.welfare.application.HppApplication;
import com.belrelor.com.belrelor.welfare.view.AppSettingMemberActivity;

import app.model.WelfareCommonDTO;

/**
 * Fetches the nFilter key for the member settings screen and keeps it in a static field of the
 * application.
 */
public final class NFilterKeyCallback implements retrofit2.Callback<WelfareCommonDTO> {
    public final AppSettingMemberActivity activity;

    public NFilterKeyCallback(AppSettingMemberActivity appSettingMemberActivity) {
        this.activity = appSettingMemberActivity;
    }

    @Override
    public final void onFailure(retrofit2.Call<WelfareCommonDTO> call, Throwable t) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(call, "call");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(t, "t");
        AppSettingMemberActivity appSettingMemberActivity = this.activity;
        appSettingMemberActivity.getClass();
        try {
            // Any toast still showing is cancelled so messages do not queue.
            Toast toast = appSettingMemberActivity.toast;
            if (toast != null) {
                toast.cancel();
            }
            appSettingMemberActivity.toast = Toast.makeText(appSettingMemberActivity, "nFilter Key를 가져올 수 없습니다. 서버를 확인해 주세요.", Toast.LENGTH_SHORT);
            Toast toast2 = appSettingMemberActivity.toast;
            if (toast2 != null) {
                toast2.setGravity(Gravity.BOTTOM, 0, 0);
            }
            Toast toast3 = appSettingMemberActivity.toast;
            if (toast3 != null) {
                toast3.show();
            }
        } catch (Exception unused) {
        }
    }

    @Override
    public final void onResponse(retrofit2.Call<WelfareCommonDTO> call, retrofit2.Response<WelfareCommonDTO> response) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(call, "call");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(response, "response");
        WelfareCommonDTO body = response.body();
        if (body != null && body.getNFilterKey() != null) {
            // The key goes into the push token field, where the keypad reads it.
            HppApplication.pushToken = String.valueOf(body.getNFilterKey());
        }
    }
}
