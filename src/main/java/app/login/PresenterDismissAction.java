/*
 * A one-argument function that shows the wrapped push popup dialog whatever Boolean it receives,
 * then returns Unit; the argument is only cast, so null or a non-Boolean throws before show.
 */
package app.login;

import app.dialog.PushPopupDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PresenterDismissAction extends Lambda implements Function1 {
    public final PushPopupDialog presenter;

    public PresenterDismissAction(PushPopupDialog presenter) {
        super(1);
        this.presenter = presenter;
    }

    @Override
    public final Object invoke(Object result) {
        boolean it = (Boolean)result;
        this.presenter.show();
        return Unit.INSTANCE;
    }
}
