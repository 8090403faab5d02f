package event;

/** Outcome of a permission request, posted by PermissionActivity on the EventBus. */
public final class PermissionResult {
    public final boolean granted;

    public PermissionResult(boolean granted) {
        this.granted = granted;
    }
}
