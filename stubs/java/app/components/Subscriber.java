// Stand-in for a Firebase internal (components ComponentFactory; AAR-only), named as the app's R8-merged handlers call it.
package app.components;

/** Makes a component's instance from the container. */
public interface Subscriber {
    Object create(Container container);
}
