// Stand-in for Play services' result listener (AAR-only), under the name the app's merged
// CallbackAdapter implements: told of a task's value.
package tasks;

public interface OnFailureListener {
    void onFailure(Object value);
}
