/*
 * Builds Firebase components that add a library's name and version to the set of
 * LibraryVersionSupplier instances. createComponent fixes the version immediately.
 * createContextComponent defers it until the container can supply a Context.
 */
package app.libversion;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;

public final class LibraryVersions {

    public interface VersionNameProvider<T> {
        String getVersionName(Context context);
    }

    public static Component<?> createComponent(String libraryName, String version) {
        final LibraryVersion libraryVersion = new LibraryVersion(libraryName, version);
        // contributes to the set of library versions
        Component.Builder<LibraryVersionSupplier> builder = Component.intoSetBuilder(LibraryVersionSupplier.class);
        // Every request for this component gets the same instance.
        builder.factory(container -> libraryVersion);
        return builder.build();
    }

    public static Component<?> createContextComponent(String libraryName, VersionNameProvider<Context> versionProvider) {
        Component.Builder<LibraryVersionSupplier> builder = Component.intoSetBuilder(LibraryVersionSupplier.class);
        // Declares Context as required so the container can supply it to the factory's lookup.
        builder.add(Dependency.required(Context.class));
        builder.factory(new LibraryVersionComponent(libraryName, versionProvider));
        return builder.build();
    }
}
