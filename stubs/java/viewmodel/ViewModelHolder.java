// Stand-in for AndroidX's ViewModelStore holder (AAR-only), as CallbackAdapter names it: the
// view models kept by key.
package viewmodel;

import java.util.HashMap;

public final class ViewModelHolder {
    public final HashMap<String, Object> store = new HashMap<>();
}
