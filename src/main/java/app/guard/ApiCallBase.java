package app.guard;

/** Told when a verified scan result is complete. */
public interface ApiCallBase {
    void onComplete();
}
