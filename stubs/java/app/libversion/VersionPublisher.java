// Stand-in for a Firebase internal (platforminfo DefaultUserAgentPublisher; AAR-only), named as the app's R8-merged handlers call it.
package app.libversion;

import java.util.Set;

public final class VersionPublisher {
    public final Set<LibraryVersionSupplier> versions;
    public final VersionRegistry registry;

    public VersionPublisher(Set<LibraryVersionSupplier> versions, VersionRegistry registry) {
        this.versions = versions;
        this.registry = registry;
    }

    /** "name/version" of every library, space-separated. */
    public String getUserAgent() {
        StringBuilder sb = new StringBuilder();
        for (LibraryVersionSupplier v : versions) {
            if (sb.length() > 0) sb.append(' ');
            sb.append(v.getLibraryName()).append('/').append(v.getVersion());
        }
        return sb.toString();
    }
}
