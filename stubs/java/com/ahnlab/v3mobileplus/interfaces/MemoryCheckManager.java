/*
 * Stand-in for a part of the AhnLab V3 Mobile Plus client SDK that the app bundles (obfuscated;
 * served by no registry): the connection to the scanner app's service. The scanner app itself is
 * not on the device here, so connecting answers "not reachable" and no check runs.
 */
package com.ahnlab.v3mobileplus.interfaces;

/** The scanner's native memory-map check; without the native library nothing is found (0). */
public final class MemoryCheckManager {
    private static final MemoryCheckManager INSTANCE = new MemoryCheckManager();

    public static MemoryCheckManager a() {
        return INSTANCE;
    }

    public int nativeCheckBaseMemoryMap() {
        return 0;
    }
}
