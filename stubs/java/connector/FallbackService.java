/*
 * Stand-in for a part of the AhnLab V3 Mobile Plus client SDK that the app bundles (obfuscated;
 * served by no registry): the connection to the scanner app's service. The scanner app itself is
 * not on the device here, so connecting answers "not reachable" and no check runs.
 */
package connector;

import android.content.Context;

import remote.RemoteService;

/** The connection used when the bound service could not be reached (the scanner's own activity started instead). */
public class FallbackService extends RemoteService {
    public FallbackService(Context context) {
        super(context);
    }
}
