// Stand-in for firebase-components' Dependency (AAR-only): an interface that a component needs the
// container to provide before its factory runs.
package com.google.firebase.components;

public final class Dependency {
    public final Class<?> anInterface;
    public final boolean required;

    private Dependency(Class<?> anInterface, boolean required) {
        this.anInterface = anInterface;
        this.required = required;
    }

    public static Dependency required(Class<?> anInterface) {
        return new Dependency(anInterface, true);
    }
}
