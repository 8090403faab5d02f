// Stand-in for a Firebase internal (components ComponentRegistrarProcessor; AAR-only), named as the app's R8-merged handlers call it.
package app.components;

import com.google.firebase.components.ComponentRegistrar;

import java.util.List;

public interface RegistrarProcessor {
    List processRegistrar(ComponentRegistrar registrar);
}
