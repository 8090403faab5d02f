/*
 * Handles the server reply to a member app-setting request. On success code "3000" it copies a Y/N
 * value from the body into the global push flag, then sets the push switch on the settings screen
 * to match. Network failures, empty bodies and other codes change nothing.
 */
package listeners;

import android.widget.Switch;

import com.belrelor.com.belrelor.welfare.application.HppApplication;
import com.belrelor.com.belrelor.welfare.view.AppSettingMemberActivity;
import kotlin.jvm.internal.Intrinsics;
import app.model.ApiResponseBody;

public final class AppSettingCallback implements retrofit2.Callback<ApiResponseBody> {
  public final AppSettingMemberActivity activity;

  public AppSettingCallback(AppSettingMemberActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onFailure(retrofit2.Call<ApiResponseBody> call, Throwable t) {
    Intrinsics.checkNotNullParameter(call, "call");
    Intrinsics.checkNotNullParameter(t, "t");
  }

  @Override
  public final void onResponse(retrofit2.Call<ApiResponseBody> call, retrofit2.Response<ApiResponseBody> response) {
    Intrinsics.checkNotNullParameter(call, "call");
    Intrinsics.checkNotNullParameter(response, "response");
    ApiResponseBody body = response.body();
    if (body != null) {
      // Case-sensitive comparison; a null code simply fails to match.
      if (kotlin.text.StringsKt.equals(body.getCode(), "3000", false)) {
        // The push flag takes the body's simple-sign value, so "Y" turns it on and anything else,
        // null included, turns it off.
        HppApplication.Globals.getConfigValue().setPushFlag(kotlin.text.StringsKt.equals(body.getSimpleSignYn(), "Y", false));
        boolean isPushEnabled = HppApplication.Globals.getConfigValue().getPushFlag();
        Switch sw = this.activity.getBinding().appSettingAppNotiAppPushSwitch;
        Intrinsics.checkNotNullExpressionValue(sw, "appSettingAppNotiAppPushSwitch");
        // The switch shows the value read back from the config, not the raw body field.
        AppSettingMemberActivity.setSwitchState(isPushEnabled, sw);
      }
    }
  }
}
