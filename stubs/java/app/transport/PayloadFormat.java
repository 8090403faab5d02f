// Stand-in for a Firebase internal (transport Encoding; AAR-only), named as the app's R8-merged handlers call it.
package app.transport;

/** A payload encoding by name. */
public final class PayloadFormat {
    public final String name;

    public PayloadFormat(String name) {
        this.name = name;
    }
}
