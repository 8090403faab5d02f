package listeners;

/**
 * Zero-argument action that does nothing and returns the unit value.
 */
public final class UnitResultFunction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final UnitResultFunction INSTANCE = new UnitResultFunction(0);

    public UnitResultFunction(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke() {
        return kotlin.Unit.INSTANCE;
    }
}
