package com.melvivio.nfilter;

/* Stands in for the nFilter keypad SDK's session end: forgets the open keypad session. */
public final class SessionCloser {
    public static SessionHandler current;

    private SessionCloser() {
    }

    public static void close() {
        if (current != null) {
            current.release();
            current = null;
        }
    }
}
