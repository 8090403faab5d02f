// Stand-in for firebase-components' Component (AAR-only), as CallbackAdapter names it: an instance
// registered in the container.
package components;

public final class Publisher {
    public final Object instance;

    public Publisher(Object instance) {
        this.instance = instance;
    }
}
