package app.concurrent;

/**
 * A task run by DelegatingExecutor; its Completer is told when the task has run.
 */
public class ScheduledTask {
    public interface Completer {
        void set(Object value);
    }
}
