// Stand-in for a Firebase internal (components ComponentRegistrar; AAR-only), named as the app's R8-merged handlers call it.
package com.google.firebase.components;

import java.util.List;

public interface ComponentRegistrar {
    List getComponents();
}
