/*
 * Zero-argument Kotlin function with no side effects that only returns Unit; its shared INSTANCE
 * is built once, in the static initializer.
 */
package listeners;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NoOpUnitSupplier
extends Lambda
implements Function0 {
    public static final NoOpUnitSupplier INSTANCE;

    public NoOpUnitSupplier(int arity) {
        super(arity);
    }

    static {
        NoOpUnitSupplier noOpUnitSupplier;
        INSTANCE = noOpUnitSupplier = new NoOpUnitSupplier(0);
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
