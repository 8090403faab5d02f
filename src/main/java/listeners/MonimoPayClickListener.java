/*
 * Click handler for MonimoPayLoginActivity. Mode 0 acts as the back button. Any other mode
 * switches the display language between Korean and English by restarting with the other locale.
 */
package listeners;

import android.content.Intent;
import android.view.View;

import com.samsung.hwmobile.R;
import com.belrelor.com.belrelor.welfare.view.MonimoPayLoginActivity;

import java.util.Locale;

import app.util2.AppUtils;
import kotlin.jvm.internal.Intrinsics;

public final class MonimoPayClickListener implements View.OnClickListener {
    public final int mode;
    public final MonimoPayLoginActivity activity;

    public MonimoPayClickListener(MonimoPayLoginActivity monimoPayLoginActivity, int n) {
        super();
        this.mode = n;
        this.activity = monimoPayLoginActivity;
    }

    @Override
    public final void onClick(View view) {
        MonimoPayLoginActivity this$0 = this.activity;
        switch (this.mode) {
            case 0: {
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                this$0.onBackPressed();
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // The intent targets MonimoPayLoginActivity itself and is handed to
                // restartWithLocale together with the new locale string.
                Intent intent = new Intent(this$0, MonimoPayLoginActivity.class);
                // Toggle between Korean and English
                if (Intrinsics.areEqual(this$0.getBaseContext().getResources().getConfiguration().locale, Locale.KOREA)) {
                    // From Locale.KOREA the English locale string from resources is applied; the
                    // next check compares against a Locale built from that same string.
                    String string = this$0.getString(R.string.locale_ENGLISH);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    AppUtils.restartWithLocale(string, this$0, intent);
                } else if (Intrinsics.areEqual(this$0.getBaseContext().getResources().getConfiguration().locale,
                        new Locale(this$0.getString(R.string.locale_ENGLISH)))) {
                    String string = this$0.getString(R.string.locale_KOREAN);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    AppUtils.restartWithLocale(string, this$0, intent);
                }
                // Locale equality compares language, country and variant, so a locale matching
                // neither check, such as Korean without a country, reaches here with no restart.
                return;
            }
        }
    }
}
