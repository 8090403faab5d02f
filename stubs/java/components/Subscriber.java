// Stand-in for firebase-components ComponentFactory (AAR-only), as CallbackAdapter names it.
package components;

public interface Subscriber {
    Object create(Emitter emitter);
}
