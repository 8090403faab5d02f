/*
 * Insets callback with the same behaviour as the other insets callbacks in this package. For a
 * non-null view it applies light system bars through the view's insets controller. It skips views
 * that have no controller and returns Unit.
 */
package app.dialog;

import android.view.View;
import android.view.WindowInsetsController;

import compat.SystemBarsHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LoginInsetsHider extends Lambda implements Function1 {
    public static final LoginInsetsHider INSTANCE = new LoginInsetsHider(1);

    public LoginInsetsHider(int arity) {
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
