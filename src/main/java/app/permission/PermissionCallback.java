package app.permission;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of an ScPermission request. onDenied gets the permissions still refused: an empty list
 * means every one was granted.
 */
public abstract class PermissionCallback {
    /** The permissions PermissionRequestJob asked PermissionActivity for. */
    public List<String> requested = new ArrayList<>();

    public abstract void onDenied(List<String> deniedList);

    /** PermissionActivity's result (through PermissionRequestAction). */
    public void onResult(boolean granted) {
        onDenied(granted ? new ArrayList<String>() : this.requested);
    }
}
