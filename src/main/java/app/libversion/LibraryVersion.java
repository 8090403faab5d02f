/*
 * Immutable value that pairs a library name with a version string; both are required to be
 * non-null.
 */
package app.libversion;

import androidx.activity.StringOutlines;

public final class LibraryVersion extends LibraryVersionSupplier {
    public final String libraryName;
    public final String version;

    public LibraryVersion(String libraryName, String version) {
        if (libraryName == null) {
            throw new NullPointerException("Null libraryName");
        }
        this.libraryName = libraryName;
        if (version == null) {
            throw new NullPointerException("Null version");
        }
        this.version = version;
    }

    @Override
    public final String getLibraryName() {
        return this.libraryName;
    }

    @Override
    public final String getVersion() {
        return this.version;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Equality accepts any LibraryVersionSupplier and compares through its getters, so another
        // implementation with the same name and version counts as equal.
        if (!(o instanceof LibraryVersionSupplier)) {
            return false;
        }
        LibraryVersionSupplier other = (LibraryVersionSupplier) o;
        return this.libraryName.equals(other.getLibraryName()) && this.version.equals(other.getVersion());
    }

    @Override
    public final int hashCode() {
        // Mixes the two hash codes with the multiplier 1000003. int multiplication wraps, so with
        // both hash codes 0 the result is 1000003 squared wrapped to -721379959.
        return ((this.libraryName.hashCode() ^ 1000003) * 1000003) ^ this.version.hashCode();
    }

    @Override
    public final String toString() {
        return StringOutlines.appendAndBuild(new StringBuilder("LibraryVersion{libraryName=").append(this.libraryName).append(", version="), this.version, "}");
    }
}
