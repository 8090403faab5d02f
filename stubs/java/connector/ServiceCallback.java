/*
 * Stand-in for a part of the AhnLab V3 Mobile Plus client SDK that the app bundles (obfuscated;
 * served by no registry): the connection to the scanner app's service. The scanner app itself is
 * not on the device here, so connecting answers "not reachable" and no check runs.
 */
package connector;

/** What the scanner service reports back to its client. */
public interface ServiceCallback {
    void onResponse(int responseCode, String subject, String packageName);

    void onScanReport(String packageName, int returnCode, int errorCode, String errorMessage);
}
