package listeners;

/**
 * Zero-argument action that does nothing and returns the unit value.
 */
public final class UnitResultSupplier extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final UnitResultSupplier INSTANCE = new UnitResultSupplier(0);

    public UnitResultSupplier(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke() {
        return kotlin.Unit.INSTANCE;
    }
}
