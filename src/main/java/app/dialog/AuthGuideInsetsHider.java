/*
 * Insets callback for the permission guide popup. Given the popup's root view, it switches the
 * window's system bars to the light appearance when the view has an insets controller, and does
 * nothing otherwise. It returns Unit to satisfy the Function1 contract.
 */
package app.dialog;

import android.view.View;
import android.view.WindowInsetsController;

import compat.SystemBarsHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AuthGuideInsetsHider extends Lambda implements Function1 {
    public static final AuthGuideInsetsHider INSTANCE = new AuthGuideInsetsHider(1);

    public AuthGuideInsetsHider(int arity) {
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
