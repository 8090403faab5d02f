/*
 * Stand-in for a part of the AhnLab V3 Mobile Plus client SDK that the app bundles (obfuscated;
 * served by no registry): the connection to the scanner app's service. The scanner app itself is
 * not on the device here, so connecting answers "not reachable" and no check runs.
 */
package json;

/** A malformed or mistyped value in the scanner's JSON. */
public class JsonWrapperException extends RuntimeException {
    public JsonWrapperException(String message) {
        super(message);
    }
}
