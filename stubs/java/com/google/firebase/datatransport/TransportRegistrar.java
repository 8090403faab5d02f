// Stand-in for a Firebase internal (datatransport TransportRegistrar; AAR-only), named as the app's R8-merged handlers call it.
package com.google.firebase.datatransport;

import app.components.Container;

public final class TransportRegistrar {
    /** The transport factory of the container (none here). */
    public static Object b(Container container) {
        return null;
    }

    public static Object c(Container container) {
        return null;
    }
}
