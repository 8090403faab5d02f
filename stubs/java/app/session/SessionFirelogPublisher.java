package app.session;

import java.util.Random;

import kotlin.coroutines.Continuation;

/**
 * Stand-in for Firebase Sessions' SessionFirelogPublisher (AAR-only): whether a session is logged
 * follows whether session data is collected and the session sampling rate.
 */
public final class SessionFirelogPublisher {
    public final boolean collectionEnabled;
    public final double samplingRate;
    private final Random random = new Random();

    public SessionFirelogPublisher(boolean collectionEnabled, double samplingRate) {
        this.collectionEnabled = collectionEnabled;
        this.samplingRate = samplingRate;
    }

    /** Suspend-style entry: the answer is ready at once, so it is returned as a Boolean. */
    public static Object shouldLogSession(SessionFirelogPublisher publisher, Continuation<?> continuation) {
        return publisher.collectionEnabled && publisher.random.nextDouble() < publisher.samplingRate;
    }
}
