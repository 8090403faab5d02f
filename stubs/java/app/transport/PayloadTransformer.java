// Stand-in for a Firebase internal (transport Transformer; AAR-only), named as the app's R8-merged handlers call it.
package app.transport;

public interface PayloadTransformer {
    Object apply(Object input);
}
