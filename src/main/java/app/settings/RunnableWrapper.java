package app.settings;

/**
 * Forwards run and toString to the wrapped runnable, so logs show the delegate.
 */
public final class RunnableWrapper
        implements Runnable {

    public final Runnable delegate;

    public RunnableWrapper(Runnable runnable) {
        this.delegate = runnable;
    }

    @Override
    public final void run() {
        this.delegate.run();
    }

    @Override
    public final String toString() {
        return this.delegate.toString();
    }
}
