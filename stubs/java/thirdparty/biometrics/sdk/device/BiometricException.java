// Stand-in for the vendor biometrics SDK's exception (AAR-only): thrown when the SDK cannot be
// used on this device.
package thirdparty.biometrics.sdk.device;

public class BiometricException extends Exception {

    public BiometricException(String message) {
        super(message);
    }
}
