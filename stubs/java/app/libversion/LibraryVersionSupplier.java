package app.libversion;

/**
 * Stand-in for firebase-common's platforminfo LibraryVersion base (AAR-only): a library's name
 * and version.
 */
public abstract class LibraryVersionSupplier {
    public abstract String getLibraryName();

    public abstract String getVersion();
}
