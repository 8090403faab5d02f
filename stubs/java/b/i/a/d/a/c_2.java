// Stand-in for the Samsung Pass SDK (vendor AAR, no registry serves it; class names as the
// shrunk library left them). There is no Samsung Pass service here: the device reports Pass as
// ready, and licence activation is refused, as the licence stays in force.
package b.i.a.d.a;

/** Thrown when the fingerprint identify request can't start. */
public class c_2 extends Exception {
    public c_2(String message) {
        super(message);
    }
}
