// Stand-in for a Firebase internal (components Lazy; AAR-only), named as the app's R8-merged handlers call it.
package app.components;

import java.util.concurrent.Callable;

/** A value made on first use. */
public final class LazyValue<T> {
    private final Callable<T> maker;
    private T value;

    public LazyValue(Callable<T> maker) {
        this.maker = maker;
    }

    public synchronized T get() {
        if (value == null) {
            try {
                value = maker.call();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return value;
    }
}
