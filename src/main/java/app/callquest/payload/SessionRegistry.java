package app.callquest.payload;

/**
 * Result a launcher request hands to its callback (TaskRunnable kind 1).
 */
public class SessionRegistry {
}
