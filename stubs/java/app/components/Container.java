// Stand-in for a Firebase internal (components ComponentContainer; AAR-only), named as the app's R8-merged handlers call it.
package app.components;

import java.util.Set;

/** Hands out the registered instances of a type. */
public interface Container {
    <T> Set<T> getAll(Class<T> type);
}
