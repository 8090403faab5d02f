// Stand-in for the Samsung Pass SDK (vendor AAR, no registry serves it; class names as the
// shrunk library left them). There is no Samsung Pass service here: the device reports Pass as
// ready, and licence activation is refused, as the licence stays in force.
package b.i.a.a.a.c;

/** Thrown when Pass can't run on this device; a() tells why (d: the OS needs an update). */
public class i_2 extends Exception {
    public static final int d = 1;
    public static final int VENDOR_NOT_SUPPORTED = 0;
    private final int type;

    public i_2(int type) {
        super("Samsung Pass is not supported");
        this.type = type;
    }

    public int a() { return type; }
}
