package app.dialog;

import android.view.View;
import android.view.WindowInsetsController;

import compat.SystemBarsHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Shared callback that applies light system bars to the view's window.
 */
public final class PushPopupInsetsHider extends Lambda implements Function1 {
    public static final PushPopupInsetsHider INSTANCE = new PushPopupInsetsHider(1);

    public PushPopupInsetsHider(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        View view = (View) obj;
        Intrinsics.checkNotNullParameter(view, "view");
        WindowInsetsController windowInsetsController = view.getWindowInsetsController();
        // A view without a window has no controller, so nothing is changed.
        if (windowInsetsController != null) {
            SystemBarsHelper.setLightSystemBars(windowInsetsController);
        }
        return Unit.INSTANCE;
    }
}
