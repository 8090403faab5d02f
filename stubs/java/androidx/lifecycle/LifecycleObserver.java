/* Stand-in for androidx.lifecycle.LifecycleObserver (an AAR). */
package androidx.lifecycle;

public interface LifecycleObserver {
}
