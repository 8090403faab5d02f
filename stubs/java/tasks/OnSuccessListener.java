// Stand-in for Play services' SuccessContinuation (AAR-only), under the name the app's merged
// CallbackAdapter implements: the next step run after a task.
package tasks;

import com.google.android.gms.tasks.Task;

public interface OnSuccessListener {
    Object then(Task task);
}
