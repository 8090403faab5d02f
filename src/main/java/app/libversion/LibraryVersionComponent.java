/*
 * Component factory that builds a LibraryVersion lazily: create fetches the Context from the
 * container and asks the provider for the version string at that moment.
 */
package app.libversion;

import android.content.Context;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class LibraryVersionComponent implements ComponentFactory {
    public final String libraryName;
    public final LibraryVersions.VersionNameProvider versionProvider;

    public LibraryVersionComponent(String libraryName, LibraryVersions.VersionNameProvider versionProvider) {
        this.libraryName = libraryName;
        this.versionProvider = versionProvider;
    }

    @Override
    public final Object create(ComponentContainer container) {
        // This lookup needs Context declared as a required dependency, as createContextComponent
        // does.
        Context context = container.get(Context.class);
        return new LibraryVersion(this.libraryName, this.versionProvider.getVersionName(context));
    }
}
