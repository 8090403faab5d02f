/*
 * Stand-in for a part of the AhnLab V3 Mobile Plus client SDK that the app bundles (obfuscated;
 * served by no registry): the connection to the scanner app's service. The scanner app itself is
 * not on the device here, so connecting answers "not reachable" and no check runs.
 */
package auth;

/** Runs a token check off the main thread. */
public class NativeJavaHook2 implements Runnable {
    private final AuthVerifier verifier;
    private final String token;
    private final AuthVerifier.ResultCallback callback;

    public NativeJavaHook2(AuthVerifier verifier, String token, AuthVerifier.ResultCallback callback) {
        this.verifier = verifier;
        this.token = token;
        this.callback = callback;
    }

    @Override
    public void run() {
        verifier.verify(token, callback);
    }
}
