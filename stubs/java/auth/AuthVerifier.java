/*
 * Stand-in for a part of the AhnLab V3 Mobile Plus client SDK that the app bundles (obfuscated;
 * served by no registry): the connection to the scanner app's service. The scanner app itself is
 * not on the device here, so connecting answers "not reachable" and no check runs.
 */
package auth;

/** Checks the scanner's signed result token; this stand-in has no key to check it with and answers "-2" (not verified). */
public class AuthVerifier {
    public interface ResultCallback {
        void onResult(String resultCode);
    }

    public void verify(String token, ResultCallback callback) {
        callback.onResult("-2");
    }
}
