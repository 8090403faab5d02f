// Stand-in for a Firebase internal (platforminfo GlobalLibraryVersionRegistrar; AAR-only), named as the app's R8-merged handlers call it.
package app.libversion;

import java.util.HashSet;
import java.util.Set;

public final class VersionRegistry {
    public static volatile VersionRegistry instance;
    public final Set<LibraryVersionSupplier> versions = new HashSet<>();
}
