// Stand-in for androidx.lifecycle.Observer (AAR-only; minimal version for the data bindings).
package androidx.lifecycle;

public interface Observer<T> {
    void onChanged(T value);
}
