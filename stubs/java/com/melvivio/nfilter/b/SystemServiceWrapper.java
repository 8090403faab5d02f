package com.melvivio.nfilter.b;

/* Stands in for the nFilter keypad SDK's system service wrapper (NFilterChar.getSystemService):
 * the screen gets the platform's own service. */
public final class SystemServiceWrapper {
    private SystemServiceWrapper() {
    }

    public static Object wrap(Object service, String name) {
        return service;
    }
}
