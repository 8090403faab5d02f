// Stand-in for firebase-components Dependency (AAR-only): a type a component needs.
package com.google.firebase.components;

public final class Dependency {
    public final Class<?> type;
    public final boolean required;

    private Dependency(Class<?> type, boolean required) {
        this.type = type;
        this.required = required;
    }

    public static Dependency required(Class<?> type) {
        return new Dependency(type, true);
    }
}
