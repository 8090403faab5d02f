// Stand-in for firebase-components ComponentContainer (AAR-only), as CallbackAdapter names it.
package components;

public interface Emitter {
    <T> T get(Class<T> type);
}
