// Stand-in for firebase-components' ComponentContainer (AAR-only): hands out the instances of the
// registered components by the interface they provide.
package com.google.firebase.components;

public interface ComponentContainer {
    <T> T get(Class<T> anInterface);
}
