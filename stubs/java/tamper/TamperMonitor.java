/*
 * Stand-in for a part of the AhnLab V3 Mobile Plus client SDK that the app bundles (obfuscated;
 * served by no registry): the connection to the scanner app's service. The scanner app itself is
 * not on the device here, so connecting answers "not reachable" and no check runs.
 */
package tamper;

import app.guard.StatusListener;

public final class TamperMonitor {
    private TamperMonitor() {
    }

    /** The client's connection-state listener. */
    public interface ClientEventListener extends StatusListener {
    }
}
