/*
 * Insets callback used by AppBottomSheetDialog. For the given root view it fetches the window
 * insets controller and, when one exists, asks SystemBarsHelper for light system bars. A view
 * without a controller is left unchanged, and the Unit return satisfies Function1.
 */
package app.dialog;

import android.view.View;
import android.view.WindowInsetsController;

import compat.SystemBarsHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BottomSheetInsetsHider extends Lambda implements Function1 {
    public static final BottomSheetInsetsHider INSTANCE = new BottomSheetInsetsHider(1);

    public BottomSheetInsetsHider(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        View view = (View) obj;
        Intrinsics.checkNotNullParameter(view, "view");
        WindowInsetsController windowInsetsController = view.getWindowInsetsController();
        if (windowInsetsController != null) {
            SystemBarsHelper.setLightSystemBars(windowInsetsController);
        }
        return Unit.INSTANCE;
    }
}
