// Stand-in for a Firebase internal (dynamiclinks FirebaseDynamicLinkRegistrar; AAR-only), named as the app's R8-merged handlers call it.
package com.google.firebase.dynamiclinks.internal;

import app.components.Container;

public final class FirebaseDynamicLinkRegistrar {
    public static Object a(Container container) {
        return null;
    }
}
