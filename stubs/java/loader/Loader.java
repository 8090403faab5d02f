// Stand-in for a Firebase internal deferred step (AAR-only), as CallbackAdapter names it.
package loader;

public final class Loader {
    public interface LoaderCallbacks {
        Object execute();
    }
}
