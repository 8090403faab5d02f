/*
 * Two-argument callback for the lock-number login screen that mirrors the entered PIN length in
 * the pinIcons row. When the length reaches maxPinLength, it reads the keypad's mask value for the
 * editNfilterPw field and shows the startNetFunnelLogin progress view. It then starts LoginFlow in
 * LOGIN mode with a NetFunnelCallback that later passes that value to requestLogin.
 */
package listeners;

import androidx.appcompat.widget.AppCompatEditText;

import com.belrelor.com.belrelor.welfare.view.LockNumberLoginInputActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import netfunnel.LoginFlow;
import app.nfilter.SecureKeypad;

public final class PinFilterCallback extends Lambda implements Function2 {
    public final LockNumberLoginInputActivity activity;

    public PinFilterCallback(LockNumberLoginInputActivity lockNumberLoginInputActivity) {
        super(2);
        this.activity = lockNumberLoginInputActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int intValue = ((Number) obj).intValue();
        Intrinsics.checkNotNullParameter((String) obj2, "encData");
        LockNumberLoginInputActivity lockNumberLoginInputActivity = this.activity;
        lockNumberLoginInputActivity.getClass();
        int i2 = 0;
        // Each icon whose index is below the entered length is selected. For example, a length of
        // 3 with a maximum of 4 selects icons 0 to 2 and clears icon 3, so deleting a digit also
        // clears its dot.
        while (i2 < lockNumberLoginInputActivity.maxPinLength) {
            lockNumberLoginInputActivity.pinIcons.get(i2).setSelected(i2 < intValue);
            i2++;
        }
        // Login starts only when the length equals maxPinLength. Shorter lengths just update the
        // dots.
        if (intValue == lockNumberLoginInputActivity.maxPinLength) {
            SecureKeypad secureKeypad = lockNumberLoginInputActivity.nFilterKeypad;
            // nFilterKeypad must be initialised before the PIN is complete, or this throws.
            if (secureKeypad == null) {
                Intrinsics.throwUninitializedPropertyAccessException("nFilterKeypad");
                throw null;
            }
            AppCompatEditText appCompatEditText = lockNumberLoginInputActivity.getBinding().holderEditLockNumber.editNfilterPw;
            Intrinsics.checkNotNullExpressionValue(appCompatEditText, "editNfilterPw");
            String mask = secureKeypad.getMask(appCompatEditText);
            lockNumberLoginInputActivity.showProgressView("startNetFunnelLogin");
            LoginFlow.Holder.INSTANCE.start(lockNumberLoginInputActivity, LoginFlow.LoginType.LOGIN, new NetFunnelCallback(lockNumberLoginInputActivity, mask));
        }
        return Unit.INSTANCE;
    }
}
