// Stand-in for a Firebase internal (Play services OnFailureListener; AAR-only), named as the app's R8-merged handlers call it.
package app.tasks;

public interface OnFailureListener {
    void onFailure(Exception exc);
}
