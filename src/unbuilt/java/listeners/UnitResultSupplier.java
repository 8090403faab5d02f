package listeners;

/**
 * Zero-argument action that does nothing and returns the unit value.
 */
public final class UnitResultSupplier extends tc.l_2 implements sc.a_2 {
    public static final UnitResultSupplier INSTANCE = new UnitResultSupplier(0);

    public UnitResultSupplier(int arity) {
        super(arity);
    }

    @Override
    public final Object c() {
        return fc.p_2.a;
    }
}
