package app.guard;

/** Told whether the scanner service started (onSuccess), failed (onFailure) or timed out (onError). */
public interface StateListener {
    void onSuccess();

    void onFailure();

    void onError();
}
