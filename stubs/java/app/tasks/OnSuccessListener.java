// Stand-in for a Firebase internal (Play services SuccessContinuation; AAR-only), named as the app's R8-merged handlers call it.
package app.tasks;

public interface OnSuccessListener {
    Object onSuccess(Task task);
}
