// Stand-in for a Firebase internal (a function interface pair; AAR-only), named as the app's R8-merged handlers call it.
package app.func;

public final class Functions {
    public interface Mapper {
        Object apply(Object input);
    }

    public interface Transformer {
        Object apply(Object input);
    }
}
