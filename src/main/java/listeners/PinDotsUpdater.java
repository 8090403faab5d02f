/*
 * Two-argument callback for the app-card PIN screen that receives the entered length and an
 * encData string. It selects the first length PIN icons and clears the rest. When the length
 * reaches maxPinLength, it hides the keypad and shows a short "doLogin" toast.
 */
package listeners;

import android.widget.Toast;

import com.belrelor.com.belrelor.welfare.view.AppCardAutheticationActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.nfilter.SecureKeypad;

public final class PinDotsUpdater extends Lambda implements Function2 {
    public final AppCardAutheticationActivity activity;

    public PinDotsUpdater(AppCardAutheticationActivity appCardAutheticationActivity) {
        super(2);
        this.activity = appCardAutheticationActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int intValue = ((Number) obj).intValue();
        // The second argument must be a non-null String. It is checked here and not used
        // afterwards.
        Intrinsics.checkNotNullParameter((String) obj2, "encData");
        AppCardAutheticationActivity appCardAutheticationActivity = this.activity;
        appCardAutheticationActivity.getClass();
        int i2 = 0;
        while (i2 < appCardAutheticationActivity.maxPinLength) {
            // Example with maxPinLength 6 and a length of 2: icons 0 and 1 are selected and icons
            // 2 to 5 are cleared. pinIcons must hold at least maxPinLength entries, or get throws.
            appCardAutheticationActivity.pinIcons.get(i2).setSelected(i2 < intValue);
            i2++;
        }
        if (intValue == appCardAutheticationActivity.maxPinLength) {
            SecureKeypad secureKeypad = appCardAutheticationActivity.nFilterKeypad;
            // nFilterKeypad is late-initialised, so reaching a full PIN before it is set throws.
            if (secureKeypad == null) {
                Intrinsics.throwUninitializedPropertyAccessException("nFilterKeypad");
                throw null;
            }
            secureKeypad.hide();
            Toast.makeText(appCardAutheticationActivity, "doLogin", Toast.LENGTH_SHORT).show();
        }
        return Unit.INSTANCE;
    }
}
