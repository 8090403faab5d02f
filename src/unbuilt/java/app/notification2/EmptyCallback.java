package app.notification2;

import x2.o_2;

/**
 * Queue callback that does nothing, used when the request queue is shut down.
 */
public final class EmptyCallback
        implements o_2.b_2 {
    @Override
    public final void apply() {
    }
}
