/*
 * Two-argument callback for SCIDLoginActivity that fills its EditText with one mask character per
 * counted character, given the count and an encData string.
 */
package listeners;

import android.widget.EditText;

import com.belrelor.com.belrelor.welfare.view.SCIDLoginActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SCIDMaskTextUpdater
extends Lambda
implements Function2 {
    public final SCIDLoginActivity activity;
    public final EditText editText;

    public SCIDMaskTextUpdater(SCIDLoginActivity sCIDLoginActivity, EditText editText) {
        super(2);
        this.activity = sCIDLoginActivity;
        this.editText = editText;
    }

    @Override
    public final Object invoke(Object count, Object encData) {
        int intValue = ((Number) count).intValue();
        // encData must be a non-null String; it is checked but does not affect the shown text.
        Intrinsics.checkNotNullParameter((String) encData, "encData");
        // One mask dot per entered character
        String masked = "";
        // A count of 3 yields three mask characters, while zero or a negative count sets the field
        // to empty text.
        for (int i = 0; i < intValue; i++) {
            masked = masked.concat("\u30fb");
        }
        this.editText.setText(masked);
        return Unit.INSTANCE;
    }
}
