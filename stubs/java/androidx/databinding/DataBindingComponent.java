// Stand-in for androidx.databinding.DataBindingComponent (AAR-only): the per-binding adapter
// provider; the app's bindings take it without using any adapter.
package androidx.databinding;

public interface DataBindingComponent {
}
