/* Stand-in for androidx.lifecycle.LifecycleOwner (an AAR). */
package androidx.lifecycle;

public interface LifecycleOwner {
    Lifecycle getLifecycle();
}
