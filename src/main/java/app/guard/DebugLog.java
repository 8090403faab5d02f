package app.guard;

/** Told of a scanner event for the app's package. */
public interface DebugLog {
    void onEvent();
}
