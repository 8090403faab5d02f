package listeners;

import com.belrelor.com.belrelor.welfare.application.HppApplication;
import com.belrelor.com.belrelor.welfare.view.AppSettingMemberActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import util.PrefHelper;

/**
 * "Turn auto login off?" confirmed on the member settings: auto login is switched off and its
 * key dropped.
 */
public final class AutoLoginOffConfirmListener extends Lambda implements Function0 {
    public final AppSettingMemberActivity activity;

    public AutoLoginOffConfirmListener(AppSettingMemberActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        HppApplication.Globals.getConfigValue().setAutoLogin(false);
        PrefHelper.putString(HppApplication.Globals.getConfigValue().getPreferences(), "pref_auto_lgn_key", "");
        activity.binding.appSettingAutoLogin.setChecked(false);
        return Unit.INSTANCE;
    }
}
