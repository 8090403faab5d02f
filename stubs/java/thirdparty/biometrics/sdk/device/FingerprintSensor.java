// Stand-in for the device's fingerprint sensor (hardware and its vendor driver): it holds the
// enrolled fingers and answers one identify request per touch, matched when the touching finger
// is enrolled.
package thirdparty.biometrics.sdk.device;

import java.util.HashSet;
import java.util.Set;

public final class FingerprintSensor {

    public interface IdentifyListener {
        void onMatched(int fingerIndex);
        void onNotMatched();
    }

    private static final FingerprintSensor INSTANCE = new FingerprintSensor();

    private final Set<Integer> enrolled = new HashSet<>();
    private IdentifyListener pending;

    public static FingerprintSensor getInstance() {
        return INSTANCE;
    }

    public synchronized void enroll(int fingerIndex) {
        enrolled.add(fingerIndex);
    }

    public synchronized void reset() {
        enrolled.clear();
        pending = null;
    }

    public synchronized boolean hasEnrolledFingerprints() {
        return !enrolled.isEmpty();
    }

    /** Waits for the next touch; a later request replaces an unanswered one. */
    public synchronized void identify(IdentifyListener listener) {
        pending = listener;
    }

    public synchronized boolean isIdentifying() {
        return pending != null;
    }

    /** A finger touches the sensor: answers the waiting identify request, if any. */
    public void touch(int fingerIndex) {
        IdentifyListener listener;
        boolean matched;
        synchronized (this) {
            listener = pending;
            pending = null;
            matched = enrolled.contains(fingerIndex);
        }
        if (listener == null) {
            return;
        }
        if (matched) {
            listener.onMatched(fingerIndex);
        } else {
            listener.onNotMatched();
        }
    }
}
