// Stand-in for firebase-components ComponentFactory (AAR-only): makes a component's instance.
package com.google.firebase.components;

public interface ComponentFactory<T> {
    T create(ComponentContainer container);
}
