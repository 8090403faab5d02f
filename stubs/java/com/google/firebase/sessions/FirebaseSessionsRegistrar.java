// Stand-in for a Firebase internal (sessions FirebaseSessionsRegistrar; AAR-only), named as the app's R8-merged handlers call it.
package com.google.firebase.sessions;

import app.components.Container;

public final class FirebaseSessionsRegistrar {
    /** The sessions components of the container (none here). */
    public static Object b(Container container) {
        return null;
    }

    public static Object c(Container container) {
        return null;
    }

    public static Object d(Container container) {
        return null;
    }

    public static Object e(Container container) {
        return null;
    }

    public static Object f(Container container) {
        return null;
    }
}
