package listeners;

/**
 * Zero-argument action that does nothing and returns the unit value.
 */
public final class UnitResultAction extends tc.l_2 implements sc.a_2 {
    public static final UnitResultAction INSTANCE = new UnitResultAction(0);

    public UnitResultAction(int arity) {
        super(arity);
    }

    @Override
    public final Object c() {
        return fc.p_2.a;
    }
}
