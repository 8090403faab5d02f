/*
 * Forwards an Intent, or null, to a Kotlin callback. Both branches of deliverResult pass the value
 * unchanged, so the callback must accept null.
 */
package app.dialog;

import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class IntentResultListener {
    public final Function1<Intent, Unit> callback;

    public IntentResultListener(Function1<Intent, Unit> callback) {
        this.callback = callback;
    }

    public final void deliverResult(Intent intent) {
        Function1<Intent, Unit> function1 = this.callback;
        if (intent == null) {
            function1.invoke(null);
        } else {
            function1.invoke(intent);
        }
    }
}
