/*
 * Zero-argument Kotlin function that does nothing and returns Unit; INSTANCE is created once when
 * the class loads and can be shared.
 */
package listeners;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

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
        return Unit.INSTANCE;
    }
}
