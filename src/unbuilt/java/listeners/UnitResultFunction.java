package listeners;

/**
 * Zero-argument action that does nothing and returns the unit value.
 */
public final class UnitResultFunction extends tc.l_2 implements sc.a_2 {
    public static final UnitResultFunction INSTANCE = new UnitResultFunction(0);

    public UnitResultFunction(int arity) {
        super(arity);
    }

    @Override
    public final Object c() {
        return fc.p_2.a;
    }
}
