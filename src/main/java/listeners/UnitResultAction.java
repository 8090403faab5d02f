package listeners;

/**
 * Zero-argument action that does nothing and returns the unit value.
 */
public final class UnitResultAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final UnitResultAction INSTANCE = new UnitResultAction(0);

    public UnitResultAction(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke() {
        return kotlin.Unit.INSTANCE;
    }
}
