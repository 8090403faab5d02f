/*
 * Turns fingerprint login off when invoked. It clears the global finger-login flag, blanks the two
 * stored FIDO identifiers in preferences, unchecks the auto-finger switch and shows a confirmation
 * toast, then returns Unit as a no-argument Kotlin function.
 */
package listeners;

import com.belrelor.com.belrelor.welfare.application.HppApplication;
import com.belrelor.com.belrelor.welfare.view.AppSettingMemberActivity;
import config.AppConfig;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import util.PrefHelper;

public final class AppSettingResetLambda extends Lambda implements Function0 {
  public final AppSettingMemberActivity activity;

  public AppSettingResetLambda(AppSettingMemberActivity activity) {
    super(0);
    this.activity = activity;
  }

  @Override
  public final Object invoke() {
    HppApplication.Globals.getConfigValue().setFingerLogin(false);
    AppConfig config = HppApplication.Globals.getConfigValue();
    // Both keys are overwritten with an empty string, not removed.
    PrefHelper.putString(config.getPreferences(), "pref_cst_mngt_no_for_new_fido", "");
    AppConfig config2 = HppApplication.Globals.getConfigValue();
    PrefHelper.putString(config2.getPreferences(), "pref_itgsp_mb_no_for_fido", "");
    AppSettingMemberActivity activity = this.activity;
    activity.getBinding().appSettingAutoFinger.setChecked(false);
    activity.showToast("지문 설정이 해제되었습니다.");
    return Unit.INSTANCE;
  }
}
