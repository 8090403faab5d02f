package listeners;

import fc.Unit;
import sc.Function0;
import tc.Lambda;

/**
 * Shared stateless instance; invoking it does nothing and returns Unit.
 */
public final class NoOpUnitAction
extends Lambda
implements Function0 {
    public static final NoOpUnitAction INSTANCE;

    public NoOpUnitAction(int arity) {
        super(arity);
    }

    static {
        NoOpUnitAction noOpUnitAction;
        INSTANCE = noOpUnitAction = new NoOpUnitAction(0);
    }

    @Override
    public final Object invoke() {
        return Unit.a;
    }
}
