// Stand-in for firebase-components Component (AAR-only): a provided type, its dependencies and
// the factory that makes it.
package com.google.firebase.components;

import java.util.ArrayList;
import java.util.List;

public final class Component<T> {
    public final Class<T> type;
    public final boolean intoSet;
    public final List<Dependency> dependencies;
    public final ComponentFactory<T> factory;

    private Component(Builder<T> b) {
        this.type = b.type;
        this.intoSet = b.intoSet;
        this.dependencies = b.dependencies;
        this.factory = b.factory;
    }

    public static <T> Builder<T> intoSetBuilder(Class<T> type) {
        Builder<T> b = new Builder<>(type);
        b.intoSet = true;
        return b;
    }

    public static final class Builder<T> {
        final Class<T> type;
        boolean intoSet;
        final List<Dependency> dependencies = new ArrayList<>();
        ComponentFactory<T> factory;

        Builder(Class<T> type) {
            this.type = type;
        }

        public Builder<T> add(Dependency dependency) {
            dependencies.add(dependency);
            return this;
        }

        public Builder<T> factory(ComponentFactory<T> factory) {
            this.factory = factory;
            return this;
        }

        public Component<T> build() {
            return new Component<>(this);
        }
    }
}
