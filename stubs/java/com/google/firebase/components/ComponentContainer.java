// Stand-in for firebase-components ComponentContainer (AAR-only): hands out a registered instance.
package com.google.firebase.components;

public interface ComponentContainer {
    <T> T get(Class<T> type);
}
