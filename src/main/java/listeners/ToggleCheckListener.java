/*
 * Checked-change handler that writes a switch's new state into the auto-login flag of
 * HppApplication's config.
 */
package listeners;

import android.widget.CompoundButton;

import com.belrelor.com.belrelor.welfare.application.HppApplication;

import config.AppConfig;

public final class ToggleCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int type;

    public ToggleCheckListener(int n) {
        super();
        this.type = n;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean bl) {
        switch (this.type) {
            case 0: {
                AppConfig appConfig = HppApplication.Companion.getConfigValue();
                // The flag follows the switch directly: checking turns auto-login on and
                // unchecking turns it off.
                appConfig.setAutoLogin(bl);
                return;
            }
            default: {
                AppConfig appConfig = HppApplication.Companion.getConfigValue();
                appConfig.setAutoLogin(bl);
                return;
            }
        }
    }
}
