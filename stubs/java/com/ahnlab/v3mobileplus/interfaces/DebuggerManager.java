/*
 * Stand-in for a part of the AhnLab V3 Mobile Plus client SDK that the app bundles (obfuscated;
 * served by no registry): the connection to the scanner app's service. The scanner app itself is
 * not on the device here, so connecting answers "not reachable" and no check runs.
 */
package com.ahnlab.v3mobileplus.interfaces;

/** The debugger finding of the scanner: none here (a() is empty), b() passes a report through. */
public final class DebuggerManager {
    private static final DebuggerManager INSTANCE = new DebuggerManager();

    public static DebuggerManager c() {
        return INSTANCE;
    }

    public String a() {
        return "";
    }

    public String b(String report) {
        return report;
    }
}
